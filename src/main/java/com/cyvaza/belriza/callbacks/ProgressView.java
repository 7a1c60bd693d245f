/*
 * A contract for a view that reports loading state: status codes with an optional message, a
 * progress value, toast text, and showing or dismissing a loading indicator.
 */
package com.cyvaza.belriza.callbacks;

/**
 * 加载状态
 *
 */

public interface ProgressView {
    /**
     * 显示状态
     */
     void showStatus(int status);

    /**
     * 显示状态,并传递相关提示信息
     */
     void showStatusWithMessage(int status, String msg);

    /**
     * 设置进度
     */
     void setProgress(int status);

     void showToast(String msg);

     void dismissLoading();

     void showLoading();
}
