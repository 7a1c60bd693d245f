package syvelio.framework.activity.behavior.common;

import androidx.annotation.StringRes;

/**
 * Activity涵盖了一些基础通用功能
 */
public interface CommonBehavior {


    /**
     * 输出一段提示文本
     *
     * @param stringResId 提示文本的资源编号
     * @param toastType   提示文本类型
     */
    void showToast(@StringRes int stringResId, @ToastType int toastType);

    /**
     * 输出一段提示文本
     *
     * @param message   提示文本
     * @param toastType 提示文本类型
     */
    void showToast(String message, @ToastType int toastType);

    /**
     * Returns the text for the given string resource id.
     */
    String getStringRes(@StringRes int resId);

    /**
     * Toast类型
     */
    @interface ToastType {
    }

}
