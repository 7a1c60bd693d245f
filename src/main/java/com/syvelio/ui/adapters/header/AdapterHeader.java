package com.syvelio.ui.adapters.header;

/**
 * 列表头部的描述：头部使用的视图类型，以及承载它的ViewHolder的Class。
 * 头部占据列表最前面的位置，它的ViewHolder以null数据绑定，自己去读取需要展示的内容。
 */
public class AdapterHeader {

    // 头部的视图类型
    private int viewType;

    // 头部的ViewHolder类，需要有 public static int LAYOUT_ID
    private Class holderClass;

    public AdapterHeader(int viewType, Class holderClass) {
        this.viewType = viewType;
        this.holderClass = holderClass;
    }

    public int getViewType() {
        return viewType;
    }

    public Class getHolderClass() {
        return holderClass;
    }

}
