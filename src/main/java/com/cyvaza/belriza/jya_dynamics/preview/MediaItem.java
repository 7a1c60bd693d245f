/*
 * Holds one media entry's local thumbnail and video paths along with its cover and remote URLs.
 * All four fields default to null and the setters store values without checks.
 */
package com.cyvaza.belriza.jya_dynamics.preview;

public class MediaItem {
    String  thumbPath;
    String  videoPath;
    String  coverUrl;
    String  remoteUrl;

    public String getVideoPath() {
        return videoPath;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }
}
