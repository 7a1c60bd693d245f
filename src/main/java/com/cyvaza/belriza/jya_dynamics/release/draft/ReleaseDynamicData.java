package com.cyvaza.belriza.jya_dynamics.release.draft;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态时提交的数据：文字、待上传的文件，以及上传后得到的图片或视频的 id
 */
public class ReleaseDynamicData {

    // 动态文字
    private String content = "";
    // 待上传的文件，按上传顺序
    private final List<DynamicDraft> items = new ArrayList<>();
    // 图片 id 数组，如 [101,102]
    private String photoJson = "";
    // 视频封面和视频的 id，如 {"pid":101,"vid":102}
    private String videoJson = "";

    public void setContent(String content) {
        this.content = content;
    }

    public List<DynamicDraft> getItems() {
        return items;
    }

    public void setPhotoJson(String photoJson) {
        this.photoJson = photoJson;
    }

    public void setVideoJson(String videoJson) {
        this.videoJson = videoJson;
    }

    public String getMessage() {
        return content;
    }

    public String getPhotoId() {
        return photoJson;
    }

    public String getVideo() {
        return videoJson;
    }

    /**
     * No user is @-mentioned from the release screen.
     */
    public String getAtUid() {
        return "";
    }

    /**
     * The release screen posts no link.
     */
    public String getLink() {
        return "";
    }

    /**
     * The location row does not pick a place yet, so none is sent.
     */
    public String getLocation() {
        return "";
    }
}
