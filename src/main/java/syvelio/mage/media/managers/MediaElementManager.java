package syvelio.mage.media.managers;

import syvelio.framework.view.media.callback.MediaPreviewListener;
import syvelio.mage.media.beans.MediaElement;
import syvelio.mage.media.helpers.MediaSelectionHelper;
import syvelio.mage.media.options.MediaElementOptions;

import java.util.ArrayList;

/**
 * 当前相簿中的多媒体元素，以及它们的勾选
 */
public class MediaElementManager {

    private static MediaElementManager instance;

    // 当前加载的元素
    private final ArrayList<MediaElement> elements = new ArrayList<>();

    // 元素参数，未设置时为null
    private MediaElementOptions options;

    // 预览界面的监听
    private MediaPreviewListener previewListener;

    private MediaElementManager() {
    }

    public static MediaElementManager getInstance() {
        if (instance == null) {
            instance = new MediaElementManager();
        }
        return instance;
    }

    public MediaElementOptions getOptions() {
        return options;
    }

    public int getElementCount() {
        return elements.size();
    }

    public MediaElement getElement(int index) {
        return elements.get(index);
    }

    /**
     * 切换列表中某个位置的元素的勾选
     */
    public void toggleCheck(int position) {
        toggleSelected(getElement(position));
    }

    /**
     * 已选的取消，未选的加到已选列表的末尾
     */
    public void toggleSelected(MediaElement element) {
        ArrayList<MediaElement> selections = MediaSelectionHelper.getInstance().getSelections();
        if (!selections.remove(element)) {
            selections.add(element);
        }
    }

    public void setPreviewListener(MediaPreviewListener listener) {
        this.previewListener = listener;
    }
}
