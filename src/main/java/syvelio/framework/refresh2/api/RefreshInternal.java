package syvelio.framework.refresh2.api;

import android.view.View;

import androidx.annotation.NonNull;

import syvelio.framework.refresh2.constant.RefreshState;

/**
 * 刷新头部和尾部共同的回调
 */
public interface RefreshInternal {

    /**
     * 放入刷新布局中的视图
     */
    @NonNull
    View getView();

    /**
     * 设置主题颜色
     */
    void setPrimaryColors(int... colors);

    /**
     * 被放入刷新布局时回调
     *
     * @param height    高度
     * @param maxDragHeight 最大拖动高度
     */
    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    /**
     * 拖动或回弹时回调
     *
     * @param isDragging 是否在手指拖动
     * @param percent    拖动距离和高度的比例
     * @param offset     拖动距离
     */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /**
     * 松手触发刷新(加载)时回调
     */
    void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /**
     * 开始刷新(加载)动画时回调
     */
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /**
     * 刷新(加载)结束时回调
     *
     * @return 结束动画需要的时间(毫秒)，之后布局回弹
     */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    /**
     * 状态改变时回调
     */
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

}
