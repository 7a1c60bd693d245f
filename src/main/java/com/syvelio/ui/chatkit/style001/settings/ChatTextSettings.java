/*
 * Holds the input-box text style values under a Style001Settings parent, layered on TextConfig. It
 * adds a hint color, an alpha, a second text color, size and background color, a display text, a
 * visibility flag and a cursor resource, each read through a getter.
 */
package com.syvelio.ui.chatkit.style001.settings;

import android.graphics.Color;

import com.syvelio.ui.chat.config.TextConfig;

/**
 * 输入框样式设置
 */
public class ChatTextSettings extends TextConfig<ChatTextSettings, Style001Settings>
{
    /**
     * 输入框提示文字颜色
     */
    private int hintColor = Color.GRAY;

    /**
     * 输入框的透明度
     */
    private int alpha = 100;

    /**
     * 输入框文字颜色
     */
    private int textColor2 = Color.WHITE;

    /**
     * 输入框文字大小
     */
    private int textSize2;

    /**
     * 输入框提示文字
     */
    private String text;

    /**
     * 输入框背景颜色
     */
    private int backgroundColor2 = Color.WHITE;

    /**
     * 是否显示，默认不显示
     */
    private boolean visible = false;

    /**
     * 输入框光标的图片资源，-1 表示用系统默认的光标
     */
    private int cursorRes = -1;


    public ChatTextSettings(Style001Settings parent)
    {
        super(parent);
    }

    public int getHintColor()
    {
        return hintColor;
    }

    /**
     * Starts at 100; nothing in this class limits the range.
     */
    public int getAlpha()
    {
        return alpha;
    }

    public int getTextColor2()
    {
        return textColor2;
    }

    /**
     * Null until a text is assigned.
     */
    public String getText()
    {
        return text;
    }

    /**
     * 0 until assigned, because the field has no initializer.
     */
    public int getTextSize2()
    {
        return textSize2;
    }

    public int getBackgroundColor2()
    {
        return backgroundColor2;
    }

    public boolean isVisible()
    {
        return visible;
    }

    /**
     * Callers compare this with -1 to tell whether a custom cursor is set.
     */
    public int getCursorRes()
    {
        return cursorRes;
    }
}
