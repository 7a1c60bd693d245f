/*
 * Base fragment that inflates a collapsing header above a ViewPager and an indicator region.
 * onCreateView finds the views on the inflated root and registers this fragment as the pager's
 * page listener. It then calls the coordinator, fixed header and collapsing view hooks, installs
 * an app bar offset listener, adjusts the header margins and returns the root. Offsets become
 * onExpanded, onCollapsed or setCollapseProgress calls, and page selections become onPageChanged
 * calls; pager scroll events are ignored.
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
import androidx.viewpager.widget.ViewPager;

import syvelio.app.base.R;
import syvelio.app.base.util.StatusBarUtils;
import syvelio.app.base.template.universal.ABUniversalFragment;
import syvelio.mage.util.DensityUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ABTCoordinatorCollapsingTitlePagerFragment extends ABUniversalFragment implements ViewPager.OnPageChangeListener {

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
     * 滑页所用的ViewPager
     */
    private ViewPager viewPager;

    /**
     * 页签容器
     */
    private FrameLayout indicatorContainer;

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
     * 有滑页切换会回调此函数。
     *
     * @param itemIndex 当前切换的页
     */
    public abstract void onPageChanged(int itemIndex);

    /**
     * 标题是否适合手机状态栏
     */
    protected abstract boolean isHeaderAdjustable();

    /**
     * Every view is looked up on rootView because the fragment has no view of its own until this
     * method returns.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Not attached to container here; the fragment host attaches the returned view.
        View rootView = inflater.inflate(R.layout.abt_coordinator_collapsing_header_pager, container, false);

        // 核心布局
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinator_main);

        // 头部
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.appbar_layout);
        collapsingToolbarLayout = (CollapsingToolbarLayout) rootView.findViewById(R.id.collapsing_layout);

        // 头部下方的固定区域
        collapsingFixedHeaderContainer = (FrameLayout) rootView.findViewById(R.id.collapsing_fixed_header_container);

        // 头部
        collapsingViewContainer = (FrameLayout) rootView.findViewById(R.id.collapsing_view_container);

        // 选项卡
        indicatorContainer = (FrameLayout) rootView.findViewById(R.id.indicator_container);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        // Registered before any hook runs, so selections the pager reports from here on reach
        // onPageChanged.
        viewPager.addOnPageChangeListener(this);

        // 标题占位符
        titlePlaceholder = (Toolbar) rootView.findViewById(R.id.title_placeholder);

        // 设置核心布局
        setupCoordinator(coordinatorLayout);

        // 设定固定区域
        setupFixedHeader(collapsingFixedHeaderContainer);

        // 设定头部的内容
        setupCollapsingView(collapsingViewContainer);

        // 处理偏移和位移的监听
        // 头部布局监听变化
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Offset 0: header fully expanded.
                if (verticalOffset == 0) {
                    onExpanded();
                } else if (verticalOffset == -appBarLayout.getTotalScrollRange()) {
                    // Offset equal to minus getTotalScrollRange: header fully collapsed.
                    onCollapsed();
                } else {


                    // 进度回调
                    float progress = (Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange()) * 1.0f;
                    // With a range of 400 and an offset of -100, progress is 0.25 and 0.75 is
                    // passed on; this branch only sees positions between the two ends.
                    setCollapseProgress(1 - progress);

                }

            }
        });

        // 调整头部所有区域的间距
        adjustHeaderMargins();

        // By now the hooks, both listeners and the margin pass have all run.
        return rootView;
    }

    /**
     * Empty; the interface requires it.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Forwards the selected page index unchanged.
        onPageChanged(position);

    }

    /**
     * Empty; scroll state is not used.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 该函数将调整头部各个子容器的位置
     */
    public void adjustHeaderMargins() {

        // Does nothing when isHeaderAdjustable is false.
        if (isHeaderAdjustable()) {

            // Top margin taken from StatusBarUtils.getStatusBarHeight for the host activity.
            int paddingTop = StatusBarUtils.getStatusBarHeight((Context) getActivity());
            // A single 40.0F value converted by DensityUtils.dpToPx sets the height of both views.
            int height = DensityUtils.dpToPx(getActivity(), 40.0F);

            // The placeholder's parent must supply FrameLayout.LayoutParams or this cast throws
            // ClassCastException; setLayoutParams applies the changed margin and height.
            FrameLayout.LayoutParams lpPlaceholder = (FrameLayout.LayoutParams) titlePlaceholder.getLayoutParams();
            lpPlaceholder.topMargin = paddingTop;
            lpPlaceholder.height = height;
            titlePlaceholder.setLayoutParams(lpPlaceholder);

            // Runs after setupFixedHeader, so the margin and height the subclass gave this
            // container are replaced here.
            FrameLayout.LayoutParams lpHeaderContainer = (FrameLayout.LayoutParams) collapsingFixedHeaderContainer.getLayoutParams();
            lpHeaderContainer.topMargin = paddingTop;
            lpHeaderContainer.height = height;
            collapsingFixedHeaderContainer.setLayoutParams(lpHeaderContainer);

        }

    }
}
