package com.cyvaza.belriza.jya_framework.feature.upload;

/**
 * 头像上传回调
 */

public interface UploadCallback {

    /**
     * 上传成功
     */
    void onPhotoUploaded(String avatarURL);

    /**
     * 上传失败
     */
    void onPhotoUploadFailed(String errorMsg);

}
