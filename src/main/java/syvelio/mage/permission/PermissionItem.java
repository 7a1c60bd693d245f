/*
 * Holds one permission string, which getName returns for group matching.
 */
package syvelio.mage.permission;

public class PermissionItem {

    private String name;

    public PermissionItem(String name, String desc) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
