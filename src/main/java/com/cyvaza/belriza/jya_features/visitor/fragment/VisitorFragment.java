/*
 * Shows visitors in a refreshable, pageable list whose rows come straight from the shared
 * VisitorCache. setupListeners creates the presenter and starts the first load, so refresh,
 * load-more and loadContent depend on it having run. Refresh calls loadVisitors(true) and the
 * other loads pass false. refreshContent redraws from the cache and clears the visitor red-dot
 * flag.
 */
package com.cyvaza.belriza.jya_features.visitor.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.refresh.MageRefreshHeader;

import com.syvelio.ui.adapters.CJ_AdapterForFragment;
import com.syvelio.ui.template.list.list001.ListTemplate001;
import com.cyvaza.belriza.jya_features.visits.VisitorPresenter;
import com.cyvaza.belriza.jya_features.visits.VisitorView;
import com.cyvaza.belriza.jya_features.visitor.cache.VisitorCache;
import com.cyvaza.belriza.jya_features.visitor.holder.VisitorViewHolder;
import com.cyvaza.belriza.jya_framework.refresh.JY_RefreshHeader;
import com.cyvaza.belriza.jya_framework.utils.ListStatusUtil;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;

/**
 * 页面名称：访客
 */

public class VisitorFragment extends ListTemplate001 implements VisitorView {

    private VisitorPresenter presenter;

    private CJ_AdapterForFragment adapter;

    @Override
    public void onInitViews() {
        ListStatusUtil.setupDefaultStatusViews(this);
    }

    @Override
    public MageRefreshHeader createRefreshHeader() {
        return new JY_RefreshHeader(getActivity());
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // One view type, 0, matching the single holder registered below.
        adapter = new CJ_AdapterForFragment(this){
            @Override
            public int getViewType(int pos) {
                return 0;
            }
        };

        // The adapter reads the singleton cache directly, so cache changes appear once
        // notifyDataSetChanged runs.
        adapter.setDataSource(VisitorCache.getInstance());
        adapter.registerViewHolder(0, VisitorViewHolder.class);
        adapter.build();
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onRefresh() {
        // 刷新
        presenter.loadVisitors(true);

    }

    @Override
    public void onLoadMore() {
        // 没有更多数据时不再加载
        if (!VisitorCache.getInstance().isEnabled()) {
            disableLoadMore();
            return;
        }
        // 加载更多
        presenter.loadVisitors(false);
    }

    public void refreshContent() {

        if (SharedPrefsHelper.getWhoLookMe()) {
            // The flag is cleared before the broadcast, so a flag that was set once sends it once.
            SharedPrefsHelper.setWhoLookMe(false);
            Intent intent = new Intent("com.cyvaza.abroad.action.bottom.red.dot");
            intent.putExtra("go", "100500");
            // When the fragment is detached, getActivity is null and the broadcast is skipped,
            // though the flag is already cleared.
            if (getActivity() != null) {
                getActivity().sendBroadcast(intent);
            }
        }
        if (!VisitorCache.getInstance().isEnabled()) {
            disableLoadMore();
        }
        // Needs createAdapter to have run, since adapter is set only there.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadContent() {

        // The cache is emptied before the load, so the list starts over.
        VisitorCache.getInstance().reset();
        presenter.loadVisitors(false);

    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }


    @Override
    public void setupListeners() {
        presenter = new VisitorPresenter(this);
        presenter.loadVisitors(false);
    }

    @Override
    public void showLoading() {
        showLoadingStatus();
        setStatusTemplate("cj_page_status_loading");
    }

    @Override
    public void dismissLoading() {
        removeStatus("cj_page_status_loading");
    }

}
