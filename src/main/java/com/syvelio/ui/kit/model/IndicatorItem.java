package com.syvelio.ui.kit.model;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

/**
 * 工具面板里的一个工具：图标、名称、名称颜色，以及是否选中（选中的工具带一个红点）
 */
public class IndicatorItem {

    // 图标
    private int iconResId;

    // 名称
    private String name;

    // 名称颜色
    private int textColor;

    // 是否选中
    private boolean selected;

    public IndicatorItem(@DrawableRes int iconResId, String name, @ColorInt int textColor) {
        this.iconResId = iconResId;
        this.name = name;
        this.textColor = textColor;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getName() {
        return name;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
