package com.syvelio.ui.refreshui;

import androidx.annotation.NonNull;

import syvelio.framework.refresh.MageRefreshHeader;
import syvelio.framework.refresh2.SmartRefreshLayout;
import syvelio.framework.refresh2.api.RefreshLayout;
import syvelio.framework.refresh2.listener.OnRefreshListener;

import com.syvelio.ui.refresh.header2.SmartRefreshHeaderCompat;

/**
 * 列表的下拉刷新：把宿主的刷新头部放进 SmartRefreshLayout，下拉时回调宿主的 onRefresh，
 * 宿主加载结束后调用 finishRefresh 收起头部。
 */
public class RefreshHelper {

    private ChatKitStyleHost host;

    private SmartRefreshLayout refreshLayout;

    // 是否正在下拉刷新
    private boolean refreshing;

    public RefreshHelper(@NonNull ChatKitStyleHost host, @NonNull SmartRefreshLayout refreshLayout) {
        this.host = host;
        this.refreshLayout = refreshLayout;

        // 宿主的刷新头部
        MageRefreshHeader header = host.createRefreshHeader();
        if (header != null)
            refreshLayout.setRefreshHeader(new SmartRefreshHeaderCompat(header));

        // 下拉刷新交给宿主
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                if (RefreshHelper.this.host != null) {
                    refreshing = true;
                    RefreshHelper.this.host.onRefresh();
                }
            }
        });
    }

    /**
     * 结束下拉刷新；正在下拉刷新时，告诉宿主刷新已经结束、列表已经重新加载
     */
    public void finishRefresh() {
        if (refreshLayout == null)
            return;
        refreshLayout.finishRefresh();
        if (refreshing) {
            refreshing = false;
            host.onRefreshFinished();
            host.onLoadComplete();
        }
    }

    /**
     * 释放对宿主和刷新控件的引用
     */
    public void release() {
        if (refreshLayout != null)
            refreshLayout.setOnRefreshListener(null);
        refreshLayout = null;
        host = null;
    }

}
