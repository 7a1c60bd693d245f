package syvelio.framework.refresh2.internal;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import syvelio.framework.refresh2.api.RefreshInternal;
import syvelio.framework.refresh2.api.RefreshKernel;
import syvelio.framework.refresh2.api.RefreshLayout;
import syvelio.framework.refresh2.constant.RefreshState;

/**
 * 刷新头部和尾部的基类：默认不处理各个回调；可以包装另一个视图，包装的视图放入刷新布局
 */
public abstract class InternalAbstract extends RelativeLayout implements RefreshInternal {

    // 被包装的视图
    protected View wrappedView;

    protected InternalAbstract(@NonNull View wrappedView) {
        super(wrappedView.getContext());
        this.wrappedView = wrappedView;
    }

    @NonNull
    @Override
    public View getView() {
        return wrappedView == null ? this : wrappedView;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

}
