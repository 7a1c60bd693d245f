/*
 * Holds the panel style values for one Style001Settings parent: layout type, column count, divider
 * color, several display texts, an adapter template and a list of view types. Every value is read
 * through a getter, and each field keeps the default set here until it is assigned.
 */
package com.syvelio.ui.chatkit.style001.settings;

import android.graphics.Color;
import android.util.Pair;

import java.util.ArrayList;

import syvelio.framework.adapter.template.AdapterTemplate;

import com.syvelio.ui.chat.config.ConfigBase;

/**
 * 面板样式设置
 */
public class ChatPanelSettings extends ConfigBase<Style001Settings>
{

    /**
     * 布局类型
     */
    private int type = -1;

    /**
     * 每行列数
     */
    private int columns = -1;

    /**
     * 分割线颜色
     */
    private int dividerColor = Color.GRAY;

    /**
     * 提示文字
     */
    private String hint;

    /**
     * 提示文字
     */
    private String hintText;

    /**
     * 标题文字
     */
    private String title;

    /**
     * 适配器模板
     */
    private AdapterTemplate adapter;

    /**
     * 错误提示文字
     */
    private String errorText;

    /**
     * 样式对应的View类型
     */
    private ArrayList<Pair<Integer, Class>> itemTypes = new ArrayList<>();

    /**
     * The parent goes to ConfigBase, and the field initializers above run right after that call.
     */
    public ChatPanelSettings(Style001Settings parent)
    {
        super(parent);
    }

    /**
     * Starts at -1, as columns does, until a value is assigned.
     */
    public int getType()
    {
        return type;
    }

    public ArrayList<Pair<Integer, Class>> getItemTypes()
    {
        // The live list: view types are added to it.
        return itemTypes;
    }

    public int getColumns()
    {
        return columns;
    }

    public int getDividerColor()
    {
        return dividerColor;
    }

    public String getTitle()
    {
        return title;
    }

    /**
     * Kept apart from getHint, since hint and hintText are two separate fields.
     */
    public String getHintText()
    {
        return hintText;
    }

    public String getHint()
    {
        return hint;
    }

    public String getErrorText()
    {
        return errorText;
    }

    /**
     * Null until an adapter template is assigned.
     */
    public AdapterTemplate getAdapter()
    {
        return adapter;
    }
}
