/*
 * Base activity with a collapsing header above a RecyclerView. onCreate sets the layout, finds
 * each region by id, and calls the hooks for the coordinator, fixed header, collapsing view,
 * RecyclerView and scroll parent in that order. An app bar offset listener then maps each offset
 * to onExpanded, onCollapsed or setCollapseProgress, and adjustHeaderMargins runs last. The
 * collapsing toolbar layout and the RecyclerView can also be read through getters once onCreate
 * has run.
 */
package syvelio.app.base.template.coordinator;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.app.base.R;
import syvelio.app.base.util.StatusBarUtils;
import syvelio.app.base.template.universal.ABUniversalActivity;
import syvelio.mage.util.DensityUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ABTCoordinatorCollapsingTitleRecyclerViewActivity extends ABUniversalActivity {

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
    private RecyclerView recyclerView;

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
     * 对RecyclerView进行设置
     *
     * @param recyclerView RecyclerView
     */
    public abstract void setupRecyclerView(RecyclerView recyclerView);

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

        // No change unless isHeaderAdjustable returns true.
        if (isHeaderAdjustable()) {

            // Both views are moved down by the value StatusBarUtils.getStatusBarHeight gives for
            // this activity.
            int paddingTop = StatusBarUtils.getStatusBarHeight((Context) getActivity());
            // The height applied to both views comes from DensityUtils.dpToPx with 40.0F.
            int height = DensityUtils.dpToPx(getActivity(), 40.0F);

            // The parent of the placeholder must hand out FrameLayout.LayoutParams, or the cast
            // fails; the params are set back so the new values take effect.
            FrameLayout.LayoutParams lpPlaceholder = (FrameLayout.LayoutParams) titlePlaceholder.getLayoutParams();
            lpPlaceholder.topMargin = paddingTop;
            lpPlaceholder.height = height;
            titlePlaceholder.setLayoutParams(lpPlaceholder);

            // setupFixedHeader has already run, so whatever margin and height the subclass gave
            // this container are replaced.
            FrameLayout.LayoutParams lpHeaderContainer = (FrameLayout.LayoutParams) collapsingFixedHeaderContainer.getLayoutParams();
            lpHeaderContainer.topMargin = paddingTop;
            lpHeaderContainer.height = height;
            collapsingFixedHeaderContainer.setLayoutParams(lpHeaderContainer);

        }

    }

    /*
    获取CollapsingToolbarLayout
     */
    public CollapsingToolbarLayout getCollapsingToolbarLayout() {
        // Null until onCreate has looked it up.
        return collapsingToolbarLayout;
    }

    /*
    获取核心视图RecyclerView
     */
    public RecyclerView getRecyclerView() {
        // The same RecyclerView passed to setupRecyclerView; null before onCreate.
        return recyclerView;
    }

    /**
     * Views are found before any hook is called; the listener and the margin pass follow the
     * hooks.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置布局
        setContentView(R.layout.abt_coordinator_collapsing_header_recycler_view);

        // 核心布局
        coordinatorLayout = findViewById(R.id.coordinator_main);

        // 头部
        appBarLayout =  findViewById(R.id.appbar_layout);
        // The generic findViewById takes its type from the field, so a view of another type under
        // this id throws ClassCastException on assignment.
        collapsingToolbarLayout =  findViewById(R.id.collapsing_layout);

        // 头部下方的固定区域
        collapsingFixedHeaderContainer =  findViewById(R.id.collapsing_fixed_header_container);

        // 头部
        collapsingViewContainer =  findViewById(R.id.collapsing_view_container);

        // 滚动容器
        recyclerView =  findViewById(R.id.abt_coordinator_recycler_view);
        scrollContainerParent =  findViewById(R.id.scroll_container_parent);

        // 标题占位符
        titlePlaceholder =  findViewById(R.id.title_placeholder);

        // 设置核心布局
        setupCoordinator(coordinatorLayout);

        // 设定固定区域
        setupFixedHeader(collapsingFixedHeaderContainer);

        // 设定头部的内容
        setupCollapsingView(collapsingViewContainer);

        // 设定滚动容器
        setupRecyclerView(recyclerView);

        // 设定滚动容器父容器
        setupScrollParent(scrollContainerParent);

        // 处理偏移和位移的监听
        // 头部布局监听变化
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Offset 0 is full expansion.
                if (verticalOffset == 0) {
                    onExpanded();
                } else if (verticalOffset == -appBarLayout.getTotalScrollRange()) {
                    // An offset of minus the total scroll range is full collapse; neither end
                    // state calls setCollapseProgress.
                    onCollapsed();
                } else {


                    // 进度回调
                    float progress = (Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange()) * 1.0f;
                    // For a range of 160 and an offset of -40, progress is 0.25 and the subclass
                    // receives 0.75, so the value drops toward 0 as the header collapses.
                    setCollapseProgress(1 - progress);

                }

            }
        });

        // 调整头部所有区域的间距
        adjustHeaderMargins();

    }
}
