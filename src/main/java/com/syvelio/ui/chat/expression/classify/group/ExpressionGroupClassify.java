/*
 * Expression category of type 0, built from a name and description, holding an ordered list of
 * ExpressionItem entries, a grid column count that starts at 3 and an optional delete item.
 * addItem hands each item the group's name and description before appending it. getItems returns
 * the live list, so changes made through it show up in getItem and getChildCount.
 */
package com.syvelio.ui.chat.expression.classify.group;

import androidx.annotation.NonNull;

import com.syvelio.ui.chat.expression.classify.ExpressionClassify;

import java.util.ArrayList;

public class ExpressionGroupClassify extends ExpressionClassify {

    // =====================================
    // 属性

    // 表情组介绍文本
    private String description;

    // 当前选中的表情项
    private int selectedIndex = -1;

    // 预定义的删除表情
    private ExpressionItem deleteItem;

    private int columnCount = 3;

    private ArrayList<ExpressionItem> items;

    public ExpressionGroupClassify(@NonNull String groupName, @NonNull String groupDescription) {
        setType(0);
        setName(groupName);
        setDescription(groupDescription);
        items = new ArrayList<>();
    }

    public void addItem(ExpressionItem item) {
        item.setGroupName(getName());
        item.setGroupDescription(getDescription());
        items.add(item);
    }

    /**
     * A position outside 0 to getChildCount() - 1 makes ArrayList throw IndexOutOfBoundsException.
     */
    public ExpressionItem getItem(int position) {
        return items.get(position);
    }

    public int getChildCount() {
        return items.size();
    }

    // =====================================
    // 工具方法

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public ArrayList<ExpressionItem> getItems() {
        return items;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    // 新建一个删除图标
    public void createDeleteItem(String iconName) {
        // The path comes from getRootDir, which ends in a slash when non-empty: root "emoji" and
        // "del.png" give "emoji/del.png". Set the root dir first, since a null root yields
        // "nulldel.png".
        deleteItem = new ExpressionItem("[DELETE]",
                getRootDir() + iconName);
    }

    public ExpressionItem getDeleteItem() {
        return deleteItem;
    }
}
