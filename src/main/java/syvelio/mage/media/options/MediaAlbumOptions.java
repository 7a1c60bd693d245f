package syvelio.mage.media.options;

/**
 * 相簿参数
 */
public class MediaAlbumOptions {

    /**
     * Marker annotation for selection types; it declares no members.
     */
    public @interface SelectionType {
    }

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
}
