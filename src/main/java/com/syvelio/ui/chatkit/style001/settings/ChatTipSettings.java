/*
 * Holds the tip style values under a Style001Settings parent: spacing, a list of integer items,
 * and background and line colors.
 */
package com.syvelio.ui.chatkit.style001.settings;

import android.graphics.Color;

import java.util.ArrayList;

import com.syvelio.ui.chat.config.ConfigBase;

/**
 * 提示信息的设置
 */
public class ChatTipSettings extends ConfigBase<Style001Settings>
{

    /**
     * 间距
     */
    private int spacing = 5;

    /**
     * 提醒信息列表
     */
    private ArrayList<Integer> items = new ArrayList<Integer>();


    /**
     * Tip background color, yellow by default like lineColor.
     */
    private int backgroundColor = Color.YELLOW;

    /**
     * 分割线的颜色配置
     */
    private int lineColor = Color.YELLOW;


    public ChatTipSettings(Style001Settings parent)
    {
        super(parent);
    }

    public int getSpacing()
    {
        return spacing;
    }

    public ArrayList<Integer> getItems()
    {
        return items;
    }

    public int getLineColor()
    {
        return lineColor;
    }

    public int getBackgroundColor()
    {
        return backgroundColor;
    }

    /**
     * The null check guards against the list being replaced; as initialized, the list is empty, so
     * this returns false until items are added to the list that getItems returns.
     */
    public boolean hasItems()
    {
        return items != null && items.size() > 0;
    }

}
