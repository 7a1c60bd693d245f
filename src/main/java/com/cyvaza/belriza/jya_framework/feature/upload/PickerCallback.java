package com.cyvaza.belriza.jya_framework.feature.upload;

/**
 * 头像照片挑选回调
 */

public interface PickerCallback {

    /**
     * 挑选成功，返回图片文件路径
     */
    void onPickSuccess(String file);

    /**
     * 挑选失败，返回错误提示。
     */
    void onPickFailed(String errorMsg);

}
