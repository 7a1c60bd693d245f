package syvelio.framework.refresh2.api;

/**
 * 刷新头部
 */
public interface RefreshHeader extends RefreshInternal {
}
