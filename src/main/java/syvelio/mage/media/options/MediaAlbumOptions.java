/*
 * Holds album selection options. The only stored state is the single-media confirm flag, which
 * starts as false and is read through its getter.
 */
package syvelio.mage.media.options;

/**
 * 相簿参数
 */
public class MediaAlbumOptions {

    public @interface SelectionType {
    }

    // 只选一个媒体时是否需要再点确认
    private boolean singleMediaConfirm = false;

    public MediaAlbumOptions() {

    }

    public int getMaxCount() {
        throw null;
    }

    public int getSelectionType() {
        throw null;
    }

    public boolean isShowCamera() {
        throw null;
    }

    /**
     * 只选一个媒体时是否需要再点确认
     */
    public boolean isSingleMediaConfirm() {
        return singleMediaConfirm;
    }
}
