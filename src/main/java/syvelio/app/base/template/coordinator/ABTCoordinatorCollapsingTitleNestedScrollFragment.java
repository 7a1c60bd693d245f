/*
 * Base fragment that builds a collapsing header over a nested-scrolling area when its view is
 * created. onCreateView inflates one layout without attaching it, finds each region on the
 * inflated root, and passes them to the abstract hooks in this order: coordinator, fixed header,
 * collapsing view, scroll container, scroll parent. It then listens to the app bar offset, routing
 * full expansion, full collapse and every position between them to onExpanded, onCollapsed and
 * setCollapseProgress. Finally it runs adjustHeaderMargins and returns the root.
 */
package syvelio.app.base.template.coordinator;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import syvelio.app.base.R;
import syvelio.app.base.util.StatusBarUtils;
import syvelio.app.base.template.universal.ABUniversalFragment;
import syvelio.mage.util.DensityUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ABTCoordinatorCollapsingTitleNestedScrollFragment extends ABUniversalFragment {

    /**
     * 整个代码的核心布局
     */
    private CoordinatorLayout coordinatorLayout;

    /**
     * 头
     */
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * 内容
     */
    private NestedScrollView scrollContainer;

    /**
     * 滚动容器的父布局
     */
    private FrameLayout scrollContainerParent;

    /**
     * collapsible 视图容器
     */
    private FrameLayout collapsingViewContainer;

    /**
     * fixed header 容器
     */
    private FrameLayout collapsingFixedHeaderContainer;

    /**
     * 标题占位符
     */
    private Toolbar titlePlaceholder;

    /**
     * 每当发生头的位移改变的时候调用此函数，进度从 1.0-0.0
     *
     * @param progress 进度。
     */
    public abstract void setCollapseProgress(float progress);

    /**
     * 头部展开
     */
    public abstract void onExpanded();

    /**
     * 头部折叠
     */
    public abstract void onCollapsed();

    /**
     * 设定固定顶部的容器
     */
    public abstract void setupFixedHeader(FrameLayout collapsingFixedHeaderContainer);

    /**
     * 设置 Collapsible 的内容视图
     *
     * @param collapsingViewContainer 第二区域的根布局
     */
    public abstract void setupCollapsingView(FrameLayout collapsingViewContainer);

    /**
     * 对CoordinatorLayout进行设置
     *
     * @param coordinator 核心布局
     */
    public abstract void setupCoordinator(CoordinatorLayout coordinator);

    /**
     * 对内容容器进行处理
     *
     * @param scrollContainer 第三区域的内容容器
     */
    public abstract void setupScrollContainer(NestedScrollView scrollContainer);

    /**
     * 设置滚动容器的父容器
     *
     * @param scrollContainerParent 第三区域的父容器
     */
    public abstract void setupScrollParent(FrameLayout scrollContainerParent);

    /**
     * All lookups use rootView, since the fragment's own view is not set until this method
     * returns.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment host adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.abt_coordinator_collapsing_header_nested_scroll, container, false);

        // 核心布局
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinator_main);

        // 头部
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.appbar_layout);
        collapsingToolbarLayout = (CollapsingToolbarLayout) rootView.findViewById(R.id.collapsing_layout);

        // 头部下方的固定区域
        collapsingFixedHeaderContainer = (FrameLayout) rootView.findViewById(R.id.collapsing_fixed_header_container);

        // 头部
        collapsingViewContainer = (FrameLayout) rootView.findViewById(R.id.collapsing_view_container);

        // 滚动容器
        scrollContainer = (NestedScrollView) rootView.findViewById(R.id.scroll_container);
        scrollContainerParent = (FrameLayout) rootView.findViewById(R.id.scroll_container_parent);

        // 标题占位符
        titlePlaceholder = (Toolbar) rootView.findViewById(R.id.title_placeholder);

        // 设置核心布局
        setupCoordinator(coordinatorLayout);

        // 设定固定区域
        setupFixedHeader(collapsingFixedHeaderContainer);

        // 设定头部的内容
        setupCollapsingView(collapsingViewContainer);

        // 设定滚动容器
        setupScrollContainer(scrollContainer);

        // 设定滚动容器父容器
        setupScrollParent(scrollContainerParent);

        // 处理偏移和位移的监听
        // 头部布局监听变化
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Called by the app bar on each offset change; verticalOffset runs from 0 when
            // expanded down to minus getTotalScrollRange when collapsed.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                if (verticalOffset == 0) {
                    onExpanded();
                } else if (verticalOffset == -appBarLayout.getTotalScrollRange()) {
                    onCollapsed();
                } else {


                    // 进度回调
                    float progress = (Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange()) * 1.0f;
                    // Worked: a scroll range of 200 and an offset of -50 give progress 0.25 and a
                    // callback value of 0.75. Because the two ends took the earlier branches, only
                    // positions between them reach this call.
                    setCollapseProgress(1 - progress);

                }

            }
        });

        // 调整头部所有区域的间距
        adjustHeaderMargins();

        // Hooks, listener and margins are all in place before the root is handed back to the host.
        return rootView;
    }

    /**
     * 标题是否适合手机状态栏
     */
    public abstract boolean isHeaderAdjustable();

    /**
     * 该函数将调整头部各个子容器的位置
     */
    public void adjustHeaderMargins() {

        // Returns without change when isHeaderAdjustable is false, leaving the layout file's
        // margins and heights.
        if (isHeaderAdjustable()) {

            // The top margin for both views is the value StatusBarUtils.getStatusBarHeight returns
            // for the host activity.
            int paddingTop = StatusBarUtils.getStatusBarHeight((Context) getActivity());
            // DensityUtils.dpToPx with 40.0F supplies one height used by both views.
            int height = DensityUtils.dpToPx(getActivity(), 40.0F);

            // Requires the placeholder's parent to supply FrameLayout.LayoutParams, otherwise the
            // cast throws; writing the params back with setLayoutParams makes the new margin and
            // height take effect.
            FrameLayout.LayoutParams lpPlaceholder = (FrameLayout.LayoutParams) titlePlaceholder.getLayoutParams();
            lpPlaceholder.topMargin = paddingTop;
            lpPlaceholder.height = height;
            titlePlaceholder.setLayoutParams(lpPlaceholder);

            // Called after setupFixedHeader, so this replaces any top margin or height the
            // subclass gave the fixed header container.
            FrameLayout.LayoutParams lpHeaderContainer = (FrameLayout.LayoutParams) collapsingFixedHeaderContainer.getLayoutParams();
            lpHeaderContainer.topMargin = paddingTop;
            lpHeaderContainer.height = height;
            collapsingFixedHeaderContainer.setLayoutParams(lpHeaderContainer);

        }

    }
}
