/*
 * Input text settings: an enabled flag, text, background and hint colors, and limitTotal. The
 * defaults are true, black, white, black and -1, and this class offers only getters for them.
 */
package com.syvelio.ui.chatkit.style002.settings;

import android.graphics.Color;

import com.syvelio.ui.chat.config.ConfigBase;

public class ChatKitTextStyle
        extends ConfigBase<ChatKitStyle>
{

    // 是否启用
    private boolean enabled = true;

    // 文字颜色 和 背景颜色
    private int textColor = Color.BLACK;
    private int backgroundColor = Color.WHITE;
    private int hintColor = Color.BLACK;

    // 图片选择器的强调色，-1 表示用选择器的默认颜色
    private int limitTotal = -1;

    // ---------------------------------------------------
    //
    // 构造方法
    //
    // ---------------------------------------------------

    public ChatKitTextStyle(ChatKitStyle settings) {
        super(settings);
    }

    // ---------------------------------------------------
    //
    // 函数
    //
    // ---------------------------------------------------

    public int getHintColor() {
        return hintColor;
    }

    /**
     * textColor and hintColor share the default Color.BLACK, so the hint looks the same as typed
     * text unless one of them is changed.
     */
    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getLimitTotal() {
        return limitTotal;
    }
}
