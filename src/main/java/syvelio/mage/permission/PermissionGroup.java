/*
 * Groups related Android permission strings under one display name and icon resource, so a caller
 * can map a requested permission to the group that holds it. Items keep the order they are added
 * in and are searched one by one by exact name.
 */
package syvelio.mage.permission;

import java.util.ArrayList;

public class PermissionGroup {

    private String name;

    private ArrayList<PermissionItem> items;

    /**
     * Drawable resource id, which stays 0 until setIconRes is called.
     */
    private int iconRes;

    public PermissionGroup(String name) {
        this.name = name;
        this.items = new ArrayList<>();
    }

    public PermissionGroup(String groupId, String name) {
        this.name = name;
        this.items = new ArrayList<>();
    }

    public void addItem(PermissionItem item) {
        this.items.add(item);
    }

    public String getName() {
        return this.name;
    }

    public void setIconRes(int res) {
        this.iconRes = res;
    }

    public int getIconRes() {
        return this.iconRes;
    }

    public boolean containsPermission(String permission) {
        for (PermissionItem item : items) {
            if (item.getName().equals(permission))
                return true;
        }
        return false;
    }
}
