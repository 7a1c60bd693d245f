/*
 * Adapter whose final position is an empty placeholder view. Every other position is handed to the
 * subclass's createItemViewHolder and bindItemViewHolder.
 */
package syvelio.framework.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 支持加载更多的Adapter，最后一项为加载更多的位置
 */
public abstract class MageAdapterForActivityLoadMore<T> extends MageAdapterForActivity<T> {

    @Override
    public int getItemViewType(int position) {

        // Whatever getItemCount returns, its last index is the placeholder: with a count of 5,
        // position 4 gets -765 and positions 0 to 3 get -876.
        if (position == getItemCount() - 1)
            return -765;
        else
            return -876;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The placeholder row binds nothing.
        if (getItemViewType(position) == -765)
            return;

        bindItemViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Uses a bare View in an anonymous holder, since RecyclerView.ViewHolder is abstract.
        if (viewType == -765)
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };

        return createItemViewHolder(parent, viewType);

    }

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    protected MageAdapterForActivityLoadMore(@NonNull Activity host) {

        super(host);

    }

}
