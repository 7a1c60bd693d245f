package syvelio.framework.refresh2.api;

import syvelio.framework.refresh2.constant.RefreshState;

/**
 * 刷新布局的接口，传给刷新头部、尾部和回调
 */
public interface RefreshLayout {

    /**
     * 结束刷新
     */
    void finishRefresh();

    /**
     * 结束加载更多
     */
    void finishLoadMore();

    /**
     * 当前状态
     */
    RefreshState getState();

}
