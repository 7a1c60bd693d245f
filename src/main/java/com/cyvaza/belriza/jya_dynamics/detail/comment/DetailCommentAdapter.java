/*
 * Shows the shared CommentCache in a RecyclerView hosted by a fragment. The row count and each
 * row's data are read from the cache at bind time, so comments the presenter adds appear once the
 * list is told to refresh.
 */
package com.cyvaza.belriza.jya_dynamics.detail.comment;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.adapter.MageAdapterForFragment;

import com.cyvaza.belriza.jya_dynamics.detail.cache.CommentCache;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicCommentBean;

/**
 * 动态详情页 评论RecyclerView 的适配器
 */

public class DetailCommentAdapter extends MageAdapterForFragment<DynamicCommentBean> {

    public DetailCommentAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getItemCount() {
        return CommentCache.getInstance().getSize();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position indexes straight into the cache, so the count and the bound data always come
        // from the same list.
        if (holder instanceof DetailCommentViewHolder) {
            ((DetailCommentViewHolder) holder).setData(CommentCache.getInstance().get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new DetailCommentViewHolder(getFragment(), inflateView(parent, DetailCommentViewHolder.LAYOUT_ID));
    }
}
