package syvelio.framework.refresh2.listener;

import androidx.annotation.NonNull;

import syvelio.framework.refresh2.api.RefreshLayout;

/**
 * 加载更多回调
 */
public interface OnLoadMoreListener {

    /**
     * 开始加载更多，完成后调用refreshLayout.finishLoadMore()
     */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);

}
