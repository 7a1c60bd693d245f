/*
 * Shared base for the search-result tabs, connecting the list template to the SearchResultView
 * callbacks. It supplies a linear layout, a custom refresh header, always-on load-more and the
 * loading status view. It also holds the presenter and adapter fields that subclasses fill lazily.
 * Each instance is registered on the default event bus in onCreate and unregistered in onDestroy,
 * which is what lets subclass @Subscriber methods fire.
 */
package com.cyvaza.belriza.jya_search.searchresult.fragments;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.refresh.MageRefreshHeader;

import com.syvelio.ui.adapters.CJ_AdapterForFragment;
import com.syvelio.ui.template.list.list001.ListTemplate001;
import com.cyvaza.belriza.jya_framework.refresh.JY_RefreshHeader;
import com.cyvaza.belriza.jya_framework.utils.ListStatusUtil;
import com.cyvaza.belriza.jya_search.searchresult.SearchResultPresenter;
import com.cyvaza.belriza.jya_search.searchresult.SearchResultView;

import org.simple.eventbus.EventBus;

/**
 * 页面:搜索结果
 */
public abstract class ResultUserListFragment extends ListTemplate001 implements SearchResultView {

    @Override
    public void onInitViews() {
        ListStatusUtil.setupDefaultStatusViews(this);
    }

    /**
     * Redraws every row; the adapter field is only set in a subclass's createAdapter, so this must
     * not run before that.
     */
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public MageRefreshHeader createRefreshHeader() {
        return new JY_RefreshHeader(getActivity());
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Redraws a single row, which SearchedUserHolder uses after a message send succeeds.
     */
    public void refreshItem(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void dismissLoading() {
        // The status key must match the one set in showLoading, or the loading view stays on
        // screen.
        removeStatus("cj_page_status_loading");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 订阅eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the register call in onCreate so the bus does not keep
        // delivering to a destroyed fragment.
        super.onDestroy();
        // 取消订阅eventbus
        EventBus.getDefault().unregister(this);

    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void showLoading() {
        showLoadingStatus();
        setStatusTemplate("cj_page_status_loading");
    }

    /**
     * 检测List是否为空，为空时重新加载
     */
    public abstract void reloadIfEmpty();

    public abstract void loadIfNotInitialized();

    /**
     * Left null here; each subclass's getPresenter creates it on first use.
     */
    public SearchResultPresenter presenter;

    /**
     * Assigned in the subclass's createAdapter and used by refreshList and refreshItem.
     */
    public CJ_AdapterForFragment adapter;
}
