package syvelio.mage.media.beans;

/**
 * 相簿(一个包含多媒体文件的文件夹)
 */
public class MediaAlbum {

    // 相簿ID(文件夹的bucket id)
    private String id;

    // 相簿显示的名称
    private String displayName;

    public MediaAlbum(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
