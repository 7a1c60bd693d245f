package syvelio.framework.refresh2.listener;

import androidx.annotation.NonNull;

import syvelio.framework.refresh2.api.RefreshLayout;

/**
 * 刷新回调
 */
public interface OnRefreshListener {

    /**
     * 开始刷新，完成后调用refreshLayout.finishRefresh()
     */
    void onRefresh(@NonNull RefreshLayout refreshLayout);

}
