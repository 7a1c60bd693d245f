/*
 * Callback the list layouts invoke when their load-more wrapper fires.
 */
package com.syvelio.ui.template.list.callback;

public interface LoadMoreListener {

    /**
     * 触发加载更多时回调
     */
    void onLoadMore();

}
