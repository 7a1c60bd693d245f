/*
 * Shows a dynamic's praise list in a vertical RecyclerView and redraws it when other code changes
 * PraiseCache and posts tagged EventBus events. The views are set in initViews, and the adapter in
 * onActivityCreated, which also registers for the events. The handlers only notify the adapter and
 * never edit the cache themselves.
 */
package com.cyvaza.belriza.jya_dynamics.detail.fragments;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.detail.cache.PraiseCache;
import com.cyvaza.belriza.jya_dynamics.detail.praise.DetailPraiseAdapter;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PraiseInfoFragment extends DetailBaseFragment {

    private RecyclerView praiseList;

    private DetailPraiseAdapter praiseAdapter;

    @Override
    protected void initViews() {
        praiseList = (RecyclerView) findViewById(R.id.recycler_view_praises);
        praiseList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jya_dynamic_fragment_praises;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        praiseAdapter = new DetailPraiseAdapter(this);
        praiseList.setAdapter(praiseAdapter);
    }

    /**
     * 刷新全部数据
     */
    @Override
    public void refreshList() {
        // Before onActivityCreated there is no adapter yet; it is then built on the cache's rows.
        if (praiseAdapter != null) praiseAdapter.notifyDataSetChanged();
    }

    /**
     * 删除点赞
     */
    @Subscriber(tag = "DynamicDetailActivity.comment.praise.remove")
    public void removePraise(int position) {
        // The cache must already have shrunk before this event, since the size below is read as
        // the post-removal count. For example, 3 praises down to 2 with position 1 rebinds one
        // row, and removing the last praise leaves the position equal to the size, so no range is
        // rebound.
        praiseAdapter.notifyItemRemoved(position);
        if (position != PraiseCache.getInstance().getSize()) {
            praiseAdapter.notifyItemRangeChanged(position, PraiseCache.getInstance().getSize() - position);
        }
    }

    /**
     * 新增点赞
     */
    @Subscriber(tag = "DynamicDetailActivity.comment.praise.add")
    public void addPraise(int position) {
        // As with removal, the new praise must already be in the data at this position.
        praiseAdapter.notifyItemInserted(position);
    }

}
