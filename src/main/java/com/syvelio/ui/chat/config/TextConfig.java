/*
 * Text styling for a titled element: a null title and subtitle, text size 30, gray text and
 * subtitle colors, and a white background and tint. The class has only getters, so each getter
 * returns these defaults. Callers must therefore handle a null title and a null subtitle.
 */
package com.syvelio.ui.chat.config;

import android.graphics.Color;

public class TextConfig<T1,T2> extends ConfigBase<T2>{

    /**
     * 标题
     * */
    private String title = null;

    /**
     * 副标题
     * */
    private String subtitle = null;

    /**
     * 文字大小
     * */
    private int textSize = 30;

    /**
     * 文字颜色
     * */
    private int textColor = Color.GRAY;

    /**
     * 副标题颜色
     * */
    private int subtitleColor = Color.GRAY;

    /**
     * 背景色
     * */
    private int backgroundColor = Color.WHITE;

    /**
     * 着色的颜色
     * */
    private int tintColor = Color.WHITE;

    public TextConfig(T2 data) {
        super(data);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getSubtitleColor() {
        return subtitleColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public String getTitle() {
        return title;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTintColor() {
        return tintColor;
    }
}
