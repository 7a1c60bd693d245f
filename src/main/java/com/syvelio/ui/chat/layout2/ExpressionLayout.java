/*
 * Plain mutable holder for an expression grid's view, row and column counts, item padding, item
 * size and icon string, with no logic linking them.
 */
package com.syvelio.ui.chat.layout2;

import android.view.View;

public class ExpressionLayout
{
    private View view;

    /**
     * No setter checks its value; each int starts at 0 and view and icon start at null until set.
     */
    private int columns;

    private int rows;

    private int itemPadding;

    private int itemSize;

    private String icon;

    public int getColumns() {
        return columns;
    }

    public int getRows() {
        return rows;
    }

    public String getIcon() {
        return icon;
    }

    public int getItemPadding() {
        return itemPadding;
    }

    public int getItemSize() {
        return itemSize;
    }

    public View getView() {
        return view;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setItemPadding(int itemPadding) {
        this.itemPadding = itemPadding;
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    public void setView(View view) {
        this.view = view;
    }
}
