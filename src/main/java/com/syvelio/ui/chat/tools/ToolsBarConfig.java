/*
 * Holds the tools bar's background colour resource and the ordered list of items that
 * ToolsBarPanel lays out on pages.
 */
package com.syvelio.ui.chat.tools;

import com.syvelio.ui.R;

import java.util.ArrayList;

public class ToolsBarConfig
{

    private int barColor = R.color.chat_kit_tools_bar_bg;

    private ArrayList<ToolsBarItem> items = new ArrayList<>();

    public int getBarColor()
    {
        return barColor;
    }

    public void setBarColor(int barColor)
    {
        this.barColor = barColor;
    }

    public void addItem(ToolsBarItem item)
    {
        items.add(item);
    }

    public int getItemCount()
    {
        return items.size();
    }

    public ToolsBarItem getItem(int position)
    {
        // Position must be from 0 to getItemCount() - 1, or ArrayList.get throws
        // IndexOutOfBoundsException.
        return items.get(position);
    }

}
