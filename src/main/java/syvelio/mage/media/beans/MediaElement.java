package syvelio.mage.media.beans;

import syvelio.mage.media.helpers.MediaSelectionHelper;

import java.io.File;

/**
 * 多媒体元素(一张图片或一段视频)
 */
public class MediaElement {

    // 媒体库中的ID
    private long id;

    // 所在相簿的ID
    private String bucketId;

    // 文件路径
    private String path;

    // 文件类型，例如 image/gif、video/mp4
    private String mimeType;

    // 视频时长(毫秒)
    private long duration;

    public MediaElement(long id, String bucketId, String path, String mimeType, long duration) {
        this.id = id;
        this.bucketId = bucketId;
        this.path = path;
        this.mimeType = mimeType;
        this.duration = duration;
    }

    public long getId() {
        return id;
    }

    public String getBucketId() {
        return bucketId;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public boolean isGif() {
        return "image/gif".equals(mimeType);
    }

    /**
     * 文件还在磁盘上才是合法的元素
     */
    public boolean isValid() {
        return path != null && new File(path).exists();
    }

    public String getErrorMessage() {
        return isValid() ? null : "文件不存在";
    }

    /**
     * 只有合法的元素才能被勾选
     */
    public boolean isCheckable() {
        return isValid();
    }

    /**
     * 是否已被勾选
     */
    public boolean isSelected() {
        return MediaSelectionHelper.getInstance().getSelections().contains(this);
    }

    /**
     * 在已选列表中的序号，从1开始；未选中时为0
     */
    public int getCheckedNum() {
        return MediaSelectionHelper.getInstance().getSelections().indexOf(this) + 1;
    }
}
