package syvelio.framework.refresh2.api;

/**
 * 刷新尾部，用于加载更多
 */
public interface RefreshFooter extends RefreshInternal {
}
