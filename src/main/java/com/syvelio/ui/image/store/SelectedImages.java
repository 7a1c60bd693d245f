/*
 * Process-wide static list of SelectedImage shared by every caller. The camera path in ImagePicker
 * clears it and fills it, and callers receive the list itself through getItems.
 */
package com.syvelio.ui.image.store;

import java.util.ArrayList;

import com.syvelio.ui.image.model.SelectedImage;

public class SelectedImages {

    private static ArrayList<SelectedImage> items = new ArrayList<>();

    public static void clear() {
        items.clear();
    }

    public static void remove(SelectedImage path) {
        // SelectedImage does not override equals, so this removes only the same object instance,
        // not another item with the same name.
        items.remove(path);
    }

    public static void add(SelectedImage path) {
        items.add(path);
    }

    /**
     * Matches by name rather than by object identity, so a new SelectedImage with an already
     * selected path counts as present.
     */
    public static boolean containsPath(SelectedImage item) {

        for (SelectedImage selItem : items) {
            if (item.getName().equals(selItem.getName())) {
                return true;
            }
        }
        return false;
    }

    public static int size() {
        return items.size();
    }

    //注意一定是返回对象
    public static ArrayList<SelectedImage> getItems() {
        return SelectedImages.items;
    }

}
