/*
 * Lists the replies under one comment in one of two modes. When collapsed it shows at most three
 * rows, and the third row is a "show more" row. When expanded it shows every reply. View type 1
 * builds a reply row that gets the DeletePresenter, and type 2 builds the "show more" row.
 */
package com.cyvaza.belriza.jya_dynamics.detail.comment;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.adapter.MageAdapterForFragment;

import com.cyvaza.belriza.jya_dynamics.presenter.DeletePresenter;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicCommentBean;

import java.util.ArrayList;

/**
 * 动态详情页 回复RecyclerView 的适配器
 */

public class DetailReplyAdapter extends MageAdapterForFragment<DynamicCommentBean> {

    private DeletePresenter listener;

    /**
     * Starts collapsed. setShowAll only changes the flag, so the caller has to refresh the list
     * afterwards.
     */
    private boolean showAll = false;

    public DetailReplyAdapter(@NonNull Fragment fragment, @NonNull ArrayList<DynamicCommentBean> beans, DeletePresenter listener) {
        super(fragment, beans);
        this.listener = listener;
    }

    /**
     * 设置是否全部显示
     */
    public void setShowAll(boolean state) {
        this.showAll = state;
    }

    @Override
    public int getItemCount() {
        // When collapsed the count is capped at three. For example, 5 replies give 3 rows, and 2
        // replies give 2 rows with no "show more" row.
        if (!showAll) {
            if (items.size() < 3) {
                return items.size();
            }
            return 3;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (showAll) {
            return 1;
        } else {
            // Only position 2 becomes the "show more" row. It exists only when at least three
            // items are present, and even exactly three make row 2 a "show more" row.
            switch (position) {
                case 2:
                    return 2;
                default:
                    return 1;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!showAll) {
            if (holder instanceof DetailReplyMoreViewHolder) {
                ((DetailReplyMoreViewHolder) holder).setData(items.get(position - 1));
            }
            if (holder instanceof DetailReplyViewHolder) {
                ((DetailReplyViewHolder) holder).setData(items.get(position));
            }
        } else {
            if (holder instanceof DetailReplyViewHolder) {
                ((DetailReplyViewHolder) holder).setData(items.get(position));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 builds the "show more" row, and that row gets no listener.
        if (viewType == 1) {
            return new DetailReplyViewHolder(getFragment(), inflateView(parent, DetailReplyViewHolder.LAYOUT_ID), listener);
        }
        return new DetailReplyMoreViewHolder(getFragment(), inflateView(parent, DetailReplyMoreViewHolder.LAYOUT_ID));
    }
}
