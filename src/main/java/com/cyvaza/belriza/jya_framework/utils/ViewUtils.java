package com.cyvaza.belriza.jya_framework.utils;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * View 工具
 */
public class ViewUtils {

    /**
     * 移除全局布局监听
     */
    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }
}
