/*
 * Holds a view holder class, its layout resource id and the view type it is registered under.
 */
package syvelio.framework.adapter.b;

/**
 * 映射ViewHolder相关参数
 */
public class ViewHolderMapping {

    // ViewHolder的Class
    private Class viewHolderClass;

    // ViewHolder依托的布局文件
    private int layoutResId;

    // 映射的类型
    private int viewType;

    public Class getViewHolderClass() {
        return viewHolderClass;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public int getViewType() {
        return viewType;
    }

}
