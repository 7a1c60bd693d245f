/*
 * Base RecyclerView adapter holding the item list that subclasses read through getItem. None of
 * these methods notify the adapter, so callers must trigger the RecyclerView refresh after
 * changing the data.
 */
package syvelio.framework.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * MageAdapter 是Adapter的基类
 */
public abstract class MageAdapter<T> extends RecyclerView.Adapter {

    /**
     * 数据列表
     */
    protected ArrayList<T> items = new ArrayList<T>();

    public MageAdapter() {
    }

    public MageAdapter(@NonNull ArrayList items) {

        this.setItems(items);

    }

    public void clear() {

        this.items.clear();

    }

    /**
     * @see #items
     **/
    public void addAll(ArrayList<T> list) {

        items.addAll(list);

    }

    /**
     * 设置一组新的数据内容
     */
    public void setItems(ArrayList<T> items) {

        // Keeps the caller's list itself, so later clear or addAll calls also change that list.
        this.items = items;

    }

    /**
     * 获取Model
     */
    public T getItem(int position) {

        return items.get(position);

    }

}
