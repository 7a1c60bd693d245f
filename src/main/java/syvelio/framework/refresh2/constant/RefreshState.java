package syvelio.framework.refresh2.constant;

/**
 * 刷新布局的状态
 */
public enum RefreshState {
    // 静止
    None,
    // 下拉中，松手不会刷新
    PullDownToRefresh,
    // 下拉中，松手即刷新
    ReleaseToRefresh,
    // 正在刷新
    Refreshing,
    // 刷新完成，正在回弹
    RefreshFinish,
    // 上拉中，松手不会加载
    PullUpToLoad,
    // 上拉中，松手即加载
    ReleaseToLoad,
    // 正在加载更多
    Loading,
    // 加载完成，正在回弹
    LoadFinish
}
