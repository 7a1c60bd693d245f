/*
 * Base activity for a screen with a collapsing header above a nested-scrolling content area.
 * onCreate sets one fixed layout and looks up each region by id. It then hands the regions to the
 * abstract setup hooks in a set order: coordinator, fixed header, collapsing view, scroll
 * container, scroll parent. After the hooks it registers an app bar offset listener that turns
 * each offset into onExpanded, onCollapsed or setCollapseProgress, and last it calls
 * adjustHeaderMargins. The view fields are private and set only in onCreate, so subclasses reach
 * them through the hook arguments.
 */
package syvelio.app.base.template.coordinator;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import syvelio.app.base.R;
import syvelio.app.base.util.StatusBarUtils;
import syvelio.app.base.template.universal.ABUniversalActivity;
import syvelio.mage.util.DensityUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ABTCoordinatorCollapsingTitleNestedScrollActivity extends ABUniversalActivity {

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
     * 标题是否适合手机状态栏
     */
    protected abstract boolean isHeaderAdjustable();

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
     * 该函数将调整头部各个子容器的位置
     */
    public void adjustHeaderMargins() {

        // When isHeaderAdjustable returns false the method does nothing, and the placeholder and
        // fixed header keep the margins and heights given by the layout file.
        if (isHeaderAdjustable()) {

            // Both views are pushed down by the value StatusBarUtils.getStatusBarHeight returns
            // for this activity.
            int paddingTop = StatusBarUtils.getStatusBarHeight((Context) getActivity());
            // A single height, from DensityUtils.dpToPx with 40.0F, is given to both views, so
            // they get identical top margin and height.
            int height = DensityUtils.dpToPx(getActivity(), 40.0F);

            // The cast succeeds only while the placeholder's parent in the layout produces
            // FrameLayout.LayoutParams; any other parent type throws ClassCastException here. The
            // edited params are set back so the view is laid out again with them.
            FrameLayout.LayoutParams lpPlaceholder = (FrameLayout.LayoutParams) titlePlaceholder.getLayoutParams();
            lpPlaceholder.topMargin = paddingTop;
            lpPlaceholder.height = height;
            titlePlaceholder.setLayoutParams(lpPlaceholder);

            // This runs after setupFixedHeader, so a top margin or height the subclass put on this
            // container there is overwritten.
            FrameLayout.LayoutParams lpHeaderContainer = (FrameLayout.LayoutParams) collapsingFixedHeaderContainer.getLayoutParams();
            lpHeaderContainer.topMargin = paddingTop;
            lpHeaderContainer.height = height;
            collapsingFixedHeaderContainer.setLayoutParams(lpHeaderContainer);

        }
    }

    /**
     * Lookups come first so each hook receives the view found for its id; the offset listener and
     * the margin pass follow the hooks.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置布局
        setContentView(R.layout.abt_coordinator_collapsing_header_nested_scroll);

        // 核心布局
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_main);

        // 头部
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_layout);

        // 头部下方的固定区域
        collapsingFixedHeaderContainer = (FrameLayout) findViewById(R.id.collapsing_fixed_header_container);

        // 头部
        collapsingViewContainer = (FrameLayout) findViewById(R.id.collapsing_view_container);

        // 滚动容器
        scrollContainer = (NestedScrollView) findViewById(R.id.scroll_container);
        scrollContainerParent = (FrameLayout) findViewById(R.id.scroll_container_parent);

        // 标题占位符
        titlePlaceholder = (Toolbar) findViewById(R.id.title_placeholder);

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
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // An offset of 0 means the app bar is fully expanded.
                if (verticalOffset == 0) {
                    onExpanded();
                } else if (verticalOffset == -appBarLayout.getTotalScrollRange()) {
                    // Fully collapsed is an offset of minus the total scroll range; both end
                    // states go to their own callbacks and skip setCollapseProgress.
                    onCollapsed();
                } else {


                    // 进度回调
                    float progress = (Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange()) * 1.0f;
                    // For a scroll range of 300 and an offset of -75, progress is 0.25 and
                    // setCollapseProgress receives 0.75, so the value falls as the header
                    // collapses. The ends 1.0 and 0.0 arrive as onExpanded and onCollapsed instead
                    // of through this call.
                    setCollapseProgress(1 - progress);

                }

            }
        });

        // 调整头部所有区域的间距
        adjustHeaderMargins();

    }
}
