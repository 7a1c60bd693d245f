/*
 * Appearance settings for a page indicator: a background color, selected and normal colors,
 * selected and normal dot drawables, an add icon, and loop and auto-play flags. The class has only
 * getters, so every value stays at its initializer. The constructor only passes data to
 * ConfigBase.
 */
package com.syvelio.ui.chat.config;

import android.graphics.Color;

import com.syvelio.ui.R;

public class IndicatorConfig<T1,T2> extends ConfigBase<T2> {

    /**
     * 背景颜色
     * */
    private int backgroundColor = Color.WHITE;

    /**
     * 选中颜色
     * */
    private int selectedColor = Color.WHITE;

    /**
     * 正常颜色
     * */
    private int normalColor = Color.GRAY;

    /**
     * 选中图标
     * */
    private int selectedDotRes = R.drawable.ci_white_radius;

    /**
     * 正常图标
     * */
    private int normalDotRes = R.drawable.ci_black_radius;

    /**
     * 添加图标
     * */
    private int addIconRes = R.drawable.ic_add_black_48dp;

    /**
     * 循环
     * */
    private boolean loop = false;

    /**
     * 是否自动播放
     * */
    private boolean autoPlay = false;

    public IndicatorConfig(T2 data) {
        super(data);
    }

    public int getAddIconRes() {
        return addIconRes;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectedDotRes() {
        return selectedDotRes;
    }

    public int getNormalDotRes() {
        return normalDotRes;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Both loop and autoPlay default to false here, while GridConfig's autoPlay defaults to true.
     */
    public boolean isLoop() {
        return loop;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }
}
