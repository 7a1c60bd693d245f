/*
 * Base RecyclerView holder that keeps a row's root view and its bound item and fixes the binding
 * order. Subclasses find their views once, and each later setData stores the item and then calls
 * onSetDataFinish followed by loadData. Resource lookups and image loading are left abstract so
 * that subclasses can use either an activity or a fragment as their context.
 */
package syvelio.framework.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 视图处理器的基类
 */
abstract public class MageBaseViewHolder<T> extends RecyclerView.ViewHolder
{

    /**
     * 保存每个ViewHolder的Item数据
     */
    private T data;

    /**
     * 保存视图的根布局
     */
    protected View rootView;

    /**
     * 初始化
     */
    public MageBaseViewHolder(@NonNull View rootView)
    {
        super(rootView);

        this.rootView = rootView;
    }

    /**
     * 通过ID找View
     */
    public <V extends View> V findViewById(@IdRes int id)
    {
        // The generic return type lets callers assign without a cast, but the type is unchecked,
        // so a wrong view type fails with ClassCastException at the assignment; an unknown id
        // yields null.
        return rootView.findViewById(id);
    }


    /**
     * 查找视图，声明成抽象类，让子类去实现自己的查询
     */
    public abstract void findViews();


    /**
     * 当获取了当前数据集中属于该ViewHolder的Item数据之后，先调用该方法
     * 对于主要页面框架的ViewHolder，例如头布局啊之类的，可以在这个时候进行树的搭建
     */
    public void onSetDataFinish()
    {
    }


    /**
     * 加载布局，属于查找视图后的操作
     */
    public abstract void loadData();


    /**
     * 获取数据
     */
    public T getData()
    {
        // null until the first setData call.
        return data;
    }


    /**
     * 获取ViewHolder对应的Item视图的根布局
     */
    public View getItemView()
    {
        return rootView;
    }


    /**
     * 设置数据
     */
    public void setData(T data)
    {
        // The item is stored first so both hooks read the new value through getData;
        // onSetDataFinish runs before loadData so anything it builds is ready when the views are
        // filled.
        this.data = data;
        onSetDataFinish();
        loadData();
    }


    /**
     * Implemented by the activity and fragment subclasses against their own context.
     */
    public abstract String getString(@StringRes int resourceID);

    public abstract int getColor(@ColorRes int resourceID);

    public abstract void loadImage(@NonNull ImageView imageView, @NonNull String urlOrPath);
}
