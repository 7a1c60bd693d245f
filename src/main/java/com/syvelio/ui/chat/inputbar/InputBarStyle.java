/*
 * Holds display settings for the input bar, mostly Android resource ids that the text and voice
 * bars resolve when they build their views. It also carries a hint string, a background for the
 * edit field and an expression type. Defaults come from the field initializers and the setters
 * change them. Nothing is applied until a bar reads the values.
 */
package com.syvelio.ui.chat.inputbar;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

import com.syvelio.ui.R;

/**
 * 消息输入框 UI 的样式配置
 */

public class InputBarStyle {

    /**
     * 表情类型，0 为默认类型
     */
    private int inputType = 0;

    /**
     * 输入框的背景色
     */
    private int backgroundColor = R.color.chat_kit_input_bar_bg;

    /**
     * 图标的颜色
     */
    private int iconColor = R.color.chat_kit_input_bar_icon_color;

    /**
     * 输入框 Text 的颜色
     */
    private int textColor = R.color.chat_kit_input_bar_text_color;

    /**
     * 输入框 HintText 的颜色
     */
    @DrawableRes
    private int hintColor = R.color.chat_kit_input_bar_text_hint_color;

    /**
     * 输入框 HintText 的默认文字
     */
    private String hintText = "Typing something...";

    /**
     * 输入框背景
     */
    private Drawable editBackground = new ColorDrawable(Color.TRANSPARENT);

    /**
     * A color resource id, not an ARGB value, because the bars pass it to setBackgroundResource.
     */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Expects a color resource id, because the bars resolve it through Resources.getColor when
     * they tint icons.
     */
    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
    }

    /**
     * A color resource id, which the bars pass to the chat kit's colorOf before applying it.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setHintColor(int hintColor) {
        this.hintColor = hintColor;
    }

    public int getIconColor() {
        return iconColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getHintColor() {
        return hintColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Returns the same Drawable instance on every call, so every text bar built from this style
     * gets that one object as its edit background.
     */
    public Drawable getEditBackground() {
        return editBackground;
    }

    /**
     * The field is private and has no setter, so this returns 0 for this class. TextInputBar uses
     * 0 to pick the buildExpressionText overload that takes no type argument.
     */
    public int getInputType() {
        return inputType;
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }
}
