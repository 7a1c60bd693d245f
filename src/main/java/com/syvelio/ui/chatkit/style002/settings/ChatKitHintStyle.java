package com.syvelio.ui.chatkit.style002.settings;

import android.graphics.Color;

import com.syvelio.ui.chat.config.TextConfig;

/**
 * Send button settings. sendBackgroundRes is the background resource, where -1 keeps the layout's. text
 * is null by default, and TextView shows that as empty.
 */
public class ChatKitHintStyle
        extends TextConfig<ChatKitHintStyle, ChatKitStyle> {

    // 发送按钮背景
    private int sendBackgroundRes = -1;

    // 发送按钮文字
    private String text;

    // 发送按钮文字颜色
    private int hintColor = Color.GRAY;

    // ---------------------------------------------------
    //
    // 构造方法
    //
    // ---------------------------------------------------

    public ChatKitHintStyle(ChatKitStyle settings) {
        super(settings);
    }

    // ---------------------------------------------------
    //
    // get方法
    //
    // ---------------------------------------------------

    public int getSendBackgroundRes() {
        return sendBackgroundRes;
    }

    public String getText() {
        return text;
    }

    public int getHintColor() {
        return hintColor;
    }
}
