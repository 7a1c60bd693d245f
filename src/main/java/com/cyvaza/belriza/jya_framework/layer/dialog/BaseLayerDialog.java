/*
 * Common Dialog parent for intercept layers; LayerManager stores its current layer as this type.
 */
package com.cyvaza.belriza.jya_framework.layer.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 拦截层对话框的基类
 */
public class BaseLayerDialog extends Dialog {

    /**
     * 构造方法
     */
    public BaseLayerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

}
