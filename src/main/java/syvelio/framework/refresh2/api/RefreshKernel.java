package syvelio.framework.refresh2.api;

/**
 * 刷新布局的内核，初始化时交给刷新头部和尾部
 */
public interface RefreshKernel {

    /**
     * 获取所属的刷新布局
     */
    RefreshLayout getRefreshLayout();

}
