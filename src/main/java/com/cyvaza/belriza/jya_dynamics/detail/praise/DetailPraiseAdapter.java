/*
 * Shows the praise entries of a dynamic in a RecyclerView. Item count and items come from the
 * shared PraiseCache singleton, not from a list held by this adapter. Each row is inflated from
 * DetailPraiseViewHolder's layout and bound by its position, so the cache must be filled before
 * the adapter is notified.
 */
package com.cyvaza.belriza.jya_dynamics.detail.praise;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.adapter.MageAdapterForFragment;

import com.cyvaza.belriza.jya_dynamics.detail.cache.PraiseCache;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicPraiseBean;

/**
 * 动态详情-点赞列表的Adapter
 */
public class DetailPraiseAdapter extends MageAdapterForFragment<DynamicPraiseBean> {

    public DetailPraiseAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getItemCount() {
        // The count is read live from the cache, so any change to the cache must be followed by an
        // adapter notification, or RecyclerView binds positions that no longer match.
        return PraiseCache.getInstance().getSize();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflateView(viewGroup, DetailPraiseViewHolder.LAYOUT_ID);
        return new DetailPraiseViewHolder(getFragment(), view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Only DetailPraiseViewHolder rows are bound; a holder of any other type is left as it is.
        if (viewHolder instanceof DetailPraiseViewHolder) {
            ((DetailPraiseViewHolder) viewHolder).setData(PraiseCache.getInstance().get(i));
        }
    }
}
