/*
 * Base activity showing a collapsing header above a ViewPager of fragment pages with an indicator
 * region. onCreate sets the layout, finds each view by id, and calls the coordinator, fixed header
 * and collapsing view hooks. It then installs an app bar offset listener that reports expansion,
 * collapse and progress, adjusts header margins, and only then builds the pages. setupPages copies
 * the list from getPageItems into pageItems, creates an adapter over that list, registers this
 * activity as the page listener, moves to getInitialPage and gives the same list to
 * setupIndicator. Page selections are forwarded to onPageChanged; the scroll callbacks do nothing.
 */
package syvelio.app.base.template.coordinator;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import syvelio.app.base.R;
import syvelio.app.base.util.StatusBarUtils;
import syvelio.app.base.template.pager.FragmentArgs;
import syvelio.app.base.template.pager.adapters.ABTFragmentPagerAdapter;
import syvelio.app.base.template.pager.adapters.ABTFragmentStatusPagerAdapter;
import syvelio.app.base.template.universal.ABUniversalActivity;
import syvelio.mage.util.DensityUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;

public abstract class ABTCoordinatorCollapsingTitlePagerActivity extends ABUniversalActivity implements ViewPager.OnPageChangeListener {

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
     * 用于填充ViewPager的列表
     */
    private ArrayList<FragmentArgs> pageItems;

    /**
     * 页签容器
     */
    private FrameLayout indicatorContainer;

    /**
     * 页面适配器
     */
    private PagerAdapter pagerAdapter;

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
     * 将所有的页面的Fragment数组传递过来
     *
     * @return 返回需要显示页面的集合
     */
    public abstract ArrayList<FragmentArgs> getPageItems();

    /**
     * 返回true时使用ABTFragmentPagerAdapter，返回false时使用ABTFragmentStatusPagerAdapter
     *
     * @return 是否使用ABTFragmentPagerAdapter
     */
    public boolean usesFragmentPagerAdapter() {
        // Default choice for createPagerAdapter; a subclass returns false here to get
        // ABTFragmentStatusPagerAdapter instead.
        return true;
    }

    /**
     * 设定初始化界面的页面索引
     *
     * @return 初始化索引
     */
    public abstract int getInitialPage();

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
     * 设置页面
     *
     * @param itemList 需要传递的页面集合
     */
    private void setupPages(ArrayList<FragmentArgs> itemList) {

        // pageItems is created on first use and items are appended to it, so a null itemList still
        // leaves a non-null, empty list for the adapter and the indicator.
        if (pageItems == null) pageItems = new ArrayList<>();
        if (itemList != null) pageItems.addAll(itemList);

        // 创建并设置适配器
        pagerAdapter = createPagerAdapter();
        // createPagerAdapter reads pageItems, which is why the list is filled before this call.
        viewPager.setAdapter(pagerAdapter);

        // 对滑页设定监听
        viewPager.addOnPageChangeListener(this);

        // 设定初始化页签
        int initPage = getInitialPage();
        // The page listener is already registered, so a selection this call reports is forwarded
        // to onPageChanged. ViewPager clamps the index to the adapter's page range.
        viewPager.setCurrentItem(initPage);

        // 选项卡
        setupIndicator(indicatorContainer, viewPager, pageItems);
    }

    /*
    创建适配器
     */
    public PagerAdapter createPagerAdapter() {
        // Both adapters receive this activity, the support fragment manager and the same pageItems
        // list that setupIndicator later gets. A subclass overriding this method bypasses
        // usesFragmentPagerAdapter.
        if (usesFragmentPagerAdapter())
            return new ABTFragmentPagerAdapter(this, getSupportFragmentManager(), pageItems);
        else
            return new ABTFragmentStatusPagerAdapter(this, getSupportFragmentManager(), pageItems);
    }

    /**
     * 设置滑页指示器
     *
     * @param indicatorContainer 滑页指示器的容器
     * @param viewPager          viewPager
     * @param pageList           页面集合
     */
    public abstract void setupIndicator(FrameLayout indicatorContainer, ViewPager viewPager, ArrayList<FragmentArgs> pageList);

    /**
     * 该函数将调整头部各个子容器的位置
     */
    public void adjustHeaderMargins() {

        // Skipped entirely when isHeaderAdjustable returns false.
        if (isHeaderAdjustable()) {

            // Top margin for the placeholder and fixed header: the value
            // StatusBarUtils.getStatusBarHeight returns for this activity.
            int paddingTop = StatusBarUtils.getStatusBarHeight((Context) getActivity());
            // Height shared by both views, computed by DensityUtils.dpToPx from 40.0F.
            int height = DensityUtils.dpToPx(getActivity(), 40.0F);

            // The casts require both parents to supply FrameLayout.LayoutParams; each view gets
            // its edited params back through setLayoutParams so the change is laid out.
            FrameLayout.LayoutParams lpPlaceholder = (FrameLayout.LayoutParams) titlePlaceholder.getLayoutParams();
            lpPlaceholder.topMargin = paddingTop;
            lpPlaceholder.height = height;
            titlePlaceholder.setLayoutParams(lpPlaceholder);

            // Because adjustHeaderMargins runs after setupFixedHeader, this overwrites the top
            // margin and height the subclass set on the container.
            FrameLayout.LayoutParams lpHeaderContainer = (FrameLayout.LayoutParams) collapsingFixedHeaderContainer.getLayoutParams();
            lpHeaderContainer.topMargin = paddingTop;
            lpHeaderContainer.height = height;
            collapsingFixedHeaderContainer.setLayoutParams(lpHeaderContainer);

        }

    }

    /**
     * The pages are set up last, after the header hooks, the offset listener and the margin pass.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置布局
        setContentView(R.layout.abt_coordinator_collapsing_header_pager);

        // 核心布局
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_main);

        // 头部
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_layout);

        // 头部下方的固定区域
        collapsingFixedHeaderContainer = (FrameLayout) findViewById(R.id.collapsing_fixed_header_container);

        // 头部
        collapsingViewContainer = (FrameLayout) findViewById(R.id.collapsing_view_container);

        // 选项卡
        indicatorContainer = (FrameLayout) findViewById(R.id.indicator_container);
        // Found here but left unconfigured until setupPages runs at the end of onCreate.
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        // 标题占位符
        titlePlaceholder = (Toolbar) findViewById(R.id.title_placeholder);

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

                // An offset of 0 is the fully expanded header.
                if (verticalOffset == 0) {
                    onExpanded();
                } else if (verticalOffset == -appBarLayout.getTotalScrollRange()) {
                    // Minus the total scroll range is the fully collapsed header.
                    onCollapsed();
                } else {


                    // 进度回调
                    float progress = (Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange()) * 1.0f;
                    // Example: range 240, offset -60 gives progress 0.25 and a callback value of
                    // 0.75; full expansion and full collapse never reach this call.
                    setCollapseProgress(1 - progress);

                }

            }
        });

        // 调整头部所有区域的间距
        adjustHeaderMargins();

        // 设置页面
        setupPages(getPageItems());
    }

    /**
     * Required by ViewPager.OnPageChangeListener; the pager's scroll progress is ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Passes the newly selected page index straight to the subclass.
        onPageChanged(position);

    }

    /**
     * Scroll state changes are ignored as well.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
