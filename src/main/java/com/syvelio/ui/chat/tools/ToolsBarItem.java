/*
 * A tool entry of id, label and icon resource, with no setters. The no-argument constructor leaves
 * id 0, icon -1 and an empty label.
 */
package com.syvelio.ui.chat.tools;

public class ToolsBarItem
{

    private int itemId;

    private int iconRes = -1;

    private String label = "";

    public ToolsBarItem()
    {

    }

    public int getItemId()
    {
        return itemId;
    }

    public int getIconRes()
    {
        return iconRes;
    }

    public String getLabel()
    {
        return label;
    }

    public ToolsBarItem(int itemId, String label, int iconRes)
    {
        this.itemId = itemId;
        this.label = label;
        this.iconRes = iconRes;
    }

}
