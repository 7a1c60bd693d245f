/*
 * Activity template that builds a collapsing app bar page with a pull-to-refresh list and hands
 * each container to a subclass hook. onCreate sets the layout, looks up the views, runs the bind
 * hooks, asks for a refresh header and footer, then registers an app bar offset listener, applies
 * the title inset and configures the refresh layout last. The offset listener turns the app bar's
 * vertical offset into three signals: expanded, collapsed, or a progress value between them.
 * Refresh and load-more callbacks come back to this activity, so a subclass implements them as
 * well as the abstract hooks.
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
import syvelio.framework.refresh2.SmartRefreshLayout;
import syvelio.framework.refresh2.api.RefreshHeader;
import syvelio.framework.refresh2.api.RefreshFooter;
import syvelio.framework.refresh2.listener.OnLoadMoreListener;
import syvelio.framework.refresh2.listener.OnRefreshListener;
import syvelio.mage.util.DensityUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ABTCoordinatorCollapsingTitleRefreshLoadMoreActivity extends ABUniversalActivity implements OnRefreshListener, OnLoadMoreListener
{

    // =======================================
    //
    //           Fields
    //
    // ===================================

    private CoordinatorLayout coordinatorLayout;

    private RecyclerView recyclerView;

    /**
     * Set up once by configureRefreshLayout, which also registers this activity as its refresh and
     * load-more listener.
     */
    private SmartRefreshLayout refreshLayout;

    private FrameLayout scrollContainerParent;

    private AppBarLayout appBarLayout;

    private CollapsingToolbarLayout collapsingToolbarLayout;

    private FrameLayout collapsingViewContainer, collapsingFixedHeader,refreshFixedHeader;

    private Toolbar titlePlaceholder;

    /**
     * Holds the result of createHeader, which is null by default; configureRefreshLayout installs
     * it only when non-null and otherwise leaves the layout's header as it is.
     */
    private RefreshHeader header;

    private RefreshFooter footer;

    // =======================================
    //
    //           Private methods
    //
    // ===================================

    private void configureRefreshLayout()
    {

        // 创建加载更多控件
        if (footer != null)
            refreshLayout.setRefreshFooter(footer);

        // 创建刷新头
        if (header != null)
            refreshLayout.setRefreshHeader(header);

        // 设置背景色
        refreshLayout.setPrimaryColorsId(android.R.color.white, android.R.color.white);

        // 设置摩擦率
        refreshLayout.setDragRate(0.5f);

        // 回弹时间为300毫秒
        refreshLayout.setReboundDuration(300);

        // 刷新头的高度
        refreshLayout.setHeaderHeight(100f);

        // 加载更多高度
        refreshLayout.setFooterHeight(50f);

        // 刷新头的最大拉动距离
        refreshLayout.setHeaderMaxDragRate(2f);

        // 加载更多最大拉动距离
        refreshLayout.setFooterMaxDragRate(2f);

        // 刷新头最小拉动多少，才能触发
        refreshLayout.setHeaderTriggerRate(1f);

        // 加载更多最小拉动多少，才能触发
        refreshLayout.setFooterTriggerRate(1f);

        // 加载更多默认是否允许
        refreshLayout.setEnableLoadMore(true);

        // 允许越界刷新
        refreshLayout.setEnableOverScrollDrag(true);

        // 是否自动刷新
        if (shouldAutoRefresh())
            refreshLayout.autoRefresh();

        // 设置回调
        refreshLayout.setOnRefreshListener(this);
        // Both callbacks go to this activity, so a concrete subclass must supply onRefresh and
        // onLoadMore from the two listener interfaces.
        refreshLayout.setOnLoadMoreListener(this);

    }

    /**
     * 为title container应用沉浸式状态栏效果
     */
    public void applyTitleInset()
    {
        // When the subclass turns the inset off, neither bar's layout params are touched;
        // otherwise the title placeholder and the fixed header get the same top margin and height.
        if (!isTitleInsetEnabled())
            return;

        // The status bar height becomes the top margin, so both bars start just below the status
        // bar.
        int statusbarHeight = StatusBarUtils.getStatusBarHeight((Context) getActivity());

        // Both bars are 40 dp tall, converted to pixels for the layout params.
        int titlebarHeight = DensityUtils.dpToPx(getActivity(), 40f);

        // 为固定占位的toolbar加上校正
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titlePlaceholder.getLayoutParams();
        // The cast assumes the placeholder sits inside a FrameLayout in this layout; another
        // parent type would throw ClassCastException.
        layoutParams.topMargin = statusbarHeight;
        layoutParams.height = titlebarHeight;
        // The params are set back on the view so the new margin and height trigger a layout pass.
        titlePlaceholder.setLayoutParams(layoutParams);

        // 为collapsing header的固定exittitlebar加上校正
        FrameLayout.LayoutParams exittitlebarLayoutParams = (FrameLayout.LayoutParams) collapsingFixedHeader.getLayoutParams();
        // The fixed header gets the same values as the placeholder, so the two stay aligned under
        // the status bar.
        exittitlebarLayoutParams.topMargin = statusbarHeight;
        exittitlebarLayoutParams.height = titlebarHeight;
        collapsingFixedHeader.setLayoutParams(exittitlebarLayoutParams);
    }

    // ===================================
    //
    //   Activity methods
    //
    // =======================================

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Every lookup below depends on this layout; findViewById called before it returns null.
        setContentView(R.layout.abt_coordinator_collapsing_refresh_loadmore_recycler_view);

        coordinatorLayout = findViewById(R.id.coordinator_main);
        appBarLayout = findViewById(R.id.appbar_layout);
        collapsingToolbarLayout = findViewById(R.id.collapsing_layout);
        collapsingFixedHeader = findViewById(R.id.collapsing_fixed_header_container);
        collapsingViewContainer = findViewById(R.id.collapsing_view_container);
        recyclerView = findViewById(R.id.abt_coordinator_recycler_view);
        scrollContainerParent = findViewById(R.id.scroll_container_parent);
        titlePlaceholder = findViewById(R.id.title_placeholder);
        refreshLayout = findViewById(R.id.abt_page_refresh);
        refreshFixedHeader = findViewById(R.id.abt_page_refresh_fixed_header);

        // The bind hooks run before the offset listener, the inset and the refresh setup, so a
        // subclass fills its containers before any of those take effect.
        bindCoordinator(coordinatorLayout);
        bindFixedHeader(collapsingFixedHeader);
        bindCollapsingView(collapsingViewContainer);
        bindRecyclerView(recyclerView);
        bindScrollContainer(scrollContainerParent);
        bindRefreshFixedHeader(refreshFixedHeader);

        // 创建刷新头
        header = createHeader();
        // Both header and footer must be assigned before configureRefreshLayout runs, because that
        // method reads these fields.
        footer = createFooter();

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener()
        {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
            {
                // The offset is 0 when fully expanded and minus the total scroll range when fully
                // collapsed, so both exact ends go to onExpanded or onCollapsed rather than
                // onCollapseProgress. A zero scroll range also lands here, so the division below
                // never divides by zero.
                if (verticalOffset == 0)
                {
                    // Expanded
                    onExpanded();
                }
                else if (verticalOffset == -appBarLayout.getTotalScrollRange())
                {
                    // Collapsed
                    onCollapsed();
                }
                else
                {
                    // 滑动中
                    float scrollRange = appBarLayout.getTotalScrollRange();

                    // 滑动的百分比 0≤scrolledProgress≤1
                    float scrolledProgress = (Math.abs(verticalOffset) * 1.0f) / scrollRange * 1.0f;

                    // The progress is inverted so that 1 means expanded. With a scroll range of
                    // 200 and an offset of -50, scrolledProgress is 0.25 and onCollapseProgress
                    // receives 0.75.
                    onCollapseProgress(1 - scrolledProgress);
                }
            }
        });

        // 为头部添加一个适当偏移
        applyTitleInset();

        // 系列化刷新控件
        configureRefreshLayout();
    }

    // ===============================
    //
    //   implements abstract methods
    //
    // ==================================

    /**
     * 折叠过程中触发的监听
     *
     * @param progress 折叠进度，进度范围为：1~0
     */
    public abstract void onCollapseProgress(float progress);

    /**
     * 在这里给定协调器的相关内容
     *
     * @param coordinatorLayout 协调布局容器
     */
    public abstract void bindCoordinator(CoordinatorLayout coordinatorLayout);

    /**
     * 绑定固定在题头下的header，比如搜索框
     *
     * @param fixedHeaderLayout 固定header的容器
     */
    public abstract void bindFixedHeader(FrameLayout fixedHeaderLayout);

    /**
     * 折叠容器内要显示的内容，比如轮播广告条
     *
     * @param collapsingViewContainer 折叠容器
     */
    public abstract void bindCollapsingView(FrameLayout collapsingViewContainer);

    /**
     * 在此处通过重写，设置RecyclerView
     * @param recyclerView 列表控件
     */
    public abstract void bindRecyclerView(RecyclerView recyclerView);

    /**
     * Called once from onCreate, after bindRecyclerView, with the scroll container frame.
     */
    public abstract void bindScrollContainer(FrameLayout scrollContainer);

    /**
     * 是否应该有状态栏和title的offset效果
     *
     * @return true则应用状态栏和title的offset效果
     */
    protected abstract boolean isTitleInsetEnabled();

    /**
     * 是否应该自动刷新，默认进入页面就自动刷新，那么重写该方法，返回false即可。
     *
     * @return 默认是true，进入页面自动刷新
     */
    public boolean shouldAutoRefresh()
    {
        // Read only once, inside configureRefreshLayout at the end of onCreate; returning false
        // skips the automatic refresh on entry.
        return true;
    }

    /**
     * 什么时候滑动到顶部，可以设置标题和状态栏的颜色
     */
    public abstract void onCollapsed();

    /**
     * 初始进入页面，标头在展开的状态下，可以设置状态栏文字和标题的颜色
     */
    public abstract void onExpanded();

    // ===================================
    //
    //   implements default methods
    //
    // ==================================

    /**
     * 在此处返回刷新控件的头，没有则返回null
     *
     * @return 返回刷新头
     */
    public RefreshHeader createHeader()
    {
        // When this returns null, configureRefreshLayout does not call setRefreshHeader.
        return null;
    }

    /**
     * 返回刷新控件的尾部，可以作为加载更多控件使用
     *
     * @return 返回刷新尾
     */
    public RefreshFooter createFooter()
    {
        // When this returns null, configureRefreshLayout does not call setRefreshFooter.
        return null;
    }

    /**
     * 在此处绑定放在刷新布局固定header
     *
     * @param refreshFixedHeader 被包裹在刷新布局内的固定header
     */
    public void bindRefreshFixedHeader(FrameLayout refreshFixedHeader)
    {

    }
}
