package com.cyvaza.belriza.jya_framework.feature.upload;

/**
 * 准备上传照片的视图回调
 */

public interface UploadViewCallback {

    /**
     * 上传成功，返回新的头像地址
     */
    void onUploadPhotoSuccess(String avatarURL);

    /**
     * 挑选或上传失败
     */
    void onUploadPhotoFail(String errorMsg);

    /**
     * 开始上传时显示加载状态
     */
    void needShowLoading();

}
