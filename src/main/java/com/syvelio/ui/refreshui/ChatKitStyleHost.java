package com.syvelio.ui.refreshui;

import android.content.Context;

import syvelio.framework.refresh.MageRefreshHeader;

/**
 * 下拉刷新的宿主：提供刷新头部和上下文，并接收刷新、加载更多等回调。
 * 列表模板（ListTemplate001/002、ListTemplateLayout）和聊天模板的消息列表都以它为宿主。
 */
public interface ChatKitStyleHost {

    /**
     * 宿主的上下文
     */
    Context getContext();

    /**
     * 创建下拉刷新的头部
     */
    MageRefreshHeader createRefreshHeader();

    /**
     * 下拉刷新触发
     */
    void onRefresh();

    /**
     * 加载更多触发
     */
    default void onLoadMore() {
    }

    /**
     * 下拉刷新之后加载更早的历史消息
     */
    default void loadHistoryMessages() {
    }

    /**
     * 下拉刷新结束
     */
    default void onRefreshFinished() {
    }

    /**
     * 一次加载完成，加载更多重新按宿主的设定启用
     */
    default void onLoadComplete() {
    }

    /**
     * 没有更多数据
     */
    default void onNoMoreData() {
    }

}
