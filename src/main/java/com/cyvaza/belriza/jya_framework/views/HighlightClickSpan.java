/*
 * Span that draws its text in a fixed color without underline, and fills its background with the
 * highlight color while its pressed flag is set. The movement method in JY_TextViewWithClickSpan
 * flips that flag, and the next redraw picks it up here.
 */
package com.cyvaza.belriza.jya_framework.views;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 类的介绍：支持高亮状态的ClickSpan
 */
public abstract class HighlightClickSpan extends ClickableSpan {

    /**
     * 文本颜色
     */
    private int textColor;
    /**
     * 高亮背景颜色
     */
    private int highlightColor;

    /**
     * 是否按下了
     */
    private boolean pressed;

    /**
     * 是否有背景色块
     */
    private boolean hasBackground = true;

    /**
     * 构造方法
     */
    public HighlightClickSpan(int textColor, int textType, int highlightColor) {
        super();
        this.textColor = textColor;
        this.highlightColor = highlightColor;
        hasBackground = true;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(textColor);
        if (hasBackground) {
            // A bgColor of 0 is fully transparent, so an unpressed span shows no block.
            ds.bgColor = pressed ? highlightColor : 0;
        }
        ds.setUnderlineText(false);
    }
}
