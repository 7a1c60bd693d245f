/*
 * Callback that receives a bottom button's info in place of the dialog's default jump handling.
 */
package com.cyvaza.belriza.jya_framework.layer.listener;

import com.cyvaza.belriza.jya_framework.interceptor.beans.JY_ButtonInfo;

/**
 * 按钮点击事件的监听接口
 */
public interface ButtonClickListener {
    void onButtonClick(JY_ButtonInfo buttonBean);
}
