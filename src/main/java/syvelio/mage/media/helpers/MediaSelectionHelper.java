package syvelio.mage.media.helpers;

import syvelio.mage.media.beans.MediaElement;

import java.util.ArrayList;

/**
 * 已选多媒体元素，按勾选的先后顺序保存
 */
public class MediaSelectionHelper {

    private static MediaSelectionHelper instance;

    private final ArrayList<MediaElement> selections = new ArrayList<>();

    private MediaSelectionHelper() {
    }

    public static MediaSelectionHelper getInstance() {
        if (instance == null) {
            instance = new MediaSelectionHelper();
        }
        return instance;
    }

    public int getSelectedCount() {
        return selections.size();
    }

    public ArrayList<MediaElement> getSelections() {
        return selections;
    }
}
