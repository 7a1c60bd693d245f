/*
 * Holds the settings shared by expression categories: a type number, an icon given as a local
 * resource ID or a URL, a name, a selected flag, a page grid of rows by columns, and a root
 * directory for the category's files. Type and icon ID start at -1, which the classify holders
 * test to mean no local icon. Subclasses fill the fields through the setters.
 */
package com.syvelio.ui.chat.expression.classify;

import syvelio.mage.util.StringUtils;

public abstract class ExpressionClassify {

    public @interface ExpressionType {
    }

    // =====================================
    // 属性

    // 表情分类的类型
    private int type = -1;

    // 表情分类的本地EMOJI图标ID
    private int iconResId = -1;

    // 表情分类的网络图标地址
    private String iconUrl = null;

    // 表情分类的名称
    private String name;

    // 表情分类是否选中，默认未选中
    private boolean selected = false;

    // 每页的列数
    private int columns;

    // 根目录，记录当前子项相关的所有文件的根目录
    private String rootDir;

    // 每页的行数
    private int rows;


    // 设置表情分类的类型
    public void setType(int type) {
        this.type = type;
    }

    // 设置每页的列数
    public void setColumns(int columns) {
        this.columns = columns;
    }

    // 设置每页的行数
    public void setRows(int rows) {
        this.rows = rows;
    }

    // 获取表情分类的类型
    public int getType() {
        return type;
    }

    // 获取每页的列数
    public int getColumns() {
        return columns;
    }

    // 获取根目录，非空时保证以 "/" 结尾
    public String getRootDir() {
        // The slash is added once and stored back into the field, so later calls find it already
        // there; for example "emoji/base" becomes "emoji/base/". A null or empty root is returned
        // unchanged.
        if (!StringUtils.isEmpty(rootDir) && !rootDir.endsWith("/")) {
            rootDir = rootDir + "/";
        }
        return rootDir;
    }

    // 获取每页的行数
    public int getRows() {
        return rows;
    }

    // 获取表情分类是否选中，默认未选中
    public boolean isSelected() {
        return selected;
    }

    // =====================================
    // 工具方法

    // 获取表情分类的本地EMOJI图标ID
    public int getIconResId() {
        return iconResId;
    }

    // 设置表情分类的名称
    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    // 设置表情分类的网络图标地址
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }


    // 设置根目录，记录当前子项相关的所有文件的根目录
    public void setRootDir(String rootDir) {
        this.rootDir = rootDir;
    }

    // 设置表情分类是否选中，默认未选中
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
