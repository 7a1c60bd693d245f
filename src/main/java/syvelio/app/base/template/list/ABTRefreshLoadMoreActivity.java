/*
 * Page-status activity template whose normal-state view is a pull-to-refresh list surrounded by
 * four optional frames. createNormalView inflates the layout and looks up the refresh layout, the
 * recycler view and the frames. It then runs the bind hooks and asks the subclass for a header,
 * footer, adapter and layout manager, wires the list and configures the refresh layout. Whenever
 * the page switches to the normal status, startRefresh asks for another refresh. With
 * shouldAutoRefresh left at true, a refresh is therefore requested both while the view is built
 * and on each later switch to normal.
 */
package syvelio.app.base.template.list;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import syvelio.app.base.R;
import syvelio.app.base.listeners.ABRecyclerViewItemListener;
import syvelio.app.base.template.status.ABTPageStatusActivity;
import syvelio.framework.layout.PageStatusLayout;
import syvelio.framework.refresh2.SmartRefreshLayout;
import syvelio.framework.refresh2.api.RefreshHeader;
import syvelio.framework.refresh2.api.RefreshFooter;
import syvelio.framework.refresh2.listener.OnLoadMoreListener;
import syvelio.framework.refresh2.listener.OnRefreshListener;
import syvelio.mage.log.Logger;

/**
 * Subclasses must supply the adapter and layout manager and handle the refresh and load-more
 * callbacks, because the refresh layout is pointed at this activity.
 */
public abstract class ABTRefreshLoadMoreActivity extends ABTPageStatusActivity implements OnRefreshListener, OnLoadMoreListener
{

    // ==============================
    //
    //  Fields
    //
    // ==============================

    private RefreshHeader header;

    private RefreshFooter footer;

    /**
     * Taken from createAdapter and used only to feed the recycler view.
     */
    private RecyclerView.Adapter adapter;

    private RecyclerView.LayoutManager layoutManager;

    /**
     * Null until createNormalView has run; startRefresh dereferences it, so that method must not
     * be called before the normal view exists.
     */
    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private FrameLayout fixedHeader, fixedFooter, refreshFixedHeader, mainContainer;


    // ==============================
    //
    //  Private methods
    //
    // ==============================

    private View createContentView()
    {
        // Because the inflation root is null, layout_ attributes on the root element of this
        // layout are not applied.
        View contentView = LayoutInflater.from(this).inflate(R.layout.abt_refresh_and_load_more, null);

        // Each cast assumes the view with that id has the listed type in this layout; a mismatch
        // throws ClassCastException.
        refreshLayout = (SmartRefreshLayout) findView(contentView, R.id.abt_page_refresh);

        recyclerView = (RecyclerView) findView(contentView, R.id.abt_page_recycler_view);

        fixedHeader = (FrameLayout) findView(contentView, R.id.abt_page_fixed_header);

        fixedFooter = (FrameLayout) findView(contentView, R.id.abt_page_fixed_footer);

        refreshFixedHeader = (FrameLayout) findView(contentView, R.id.abt_page_refresh_fixed_header);

        mainContainer = (FrameLayout) findView(contentView, R.id.abt_refresh_main_container);

        // The frame hooks run before header, footer, adapter and layout manager are created, so
        // frame content is set up first.
        bindFixedHeader(fixedHeader);

        bindFixedFooter(fixedFooter);

        bindRefreshFixedHeader(refreshFixedHeader);

        bindMainContainer(mainContainer);

        // 创建刷新头
        header = createHeader();

        // 创建脚
        footer = createFooter();

        // 创建适配器
        adapter = createAdapter();

        // 创建放局管理器
        layoutManager = createLayoutManager();

        // 系列化recycler view
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        // This runs after header and footer are assigned above, because configureRefreshLayout
        // reads both fields.
        configureRefreshLayout();

        // The scroll listener only logs the percent it is given; its state callback does nothing.
        recyclerView.addOnScrollListener(new ABRecyclerViewItemListener(3)
        {
            @Override
            public void onChildScrolled(int distance, float percent)
            {
                Logger.log("XXX","显示的比例为："+percent);
            }

            @Override
            public void onChildScrollStateChanged(int newState)
            {

            }
        });

        return contentView;
    }

    /**
     * 配置刷新控件
     */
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
        // Both callbacks target this activity, which is why the class implements both listener
        // interfaces.
        refreshLayout.setOnLoadMoreListener(this);
    }

    // ==============================
    //
    //  Override methods
    //
    // ==============================

    @Override
    public View createNormalView(PageStatusLayout pageStatusLayout)
    {
        // Each call inflates a fresh content view and reassigns every view field to the new views.
        return createContentView();
    }

    @Override
    public void onStatusViewShow(String event, View eventObject)
    {
        // Every switch to the normal status requests a refresh here, which startRefresh gates on
        // shouldAutoRefresh. A null event throws.
        if (event.equals("page_status_normal"))
            startRefresh();
    }

    // ==============================
    //
    //  Pull methods
    //
    // ==============================

    /**
     * 开始刷新
     */
    public void startRefresh()
    {
        // Checks shouldAutoRefresh first, like the fragment version.
        if (shouldAutoRefresh())
            refreshLayout.autoRefresh();
    }

    /**
     * 从写这个方法，就能设置recycler view 是横向滚动还是纵向滚动
     *
     * @return 返回 LinearLayoutManager.VERTICAL或者LinearLayoutManager.HORIZONTAL实例
     */
    public abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * 在此处返回刷新控件的头，没有则返回null
     *
     * @return 返回刷新头
     */
    public RefreshHeader createHeader()
    {
        return null;
    }

    /**
     * 在此处生成列表control 的adapter
     *
     * @return 返回adapter
     */
    public abstract RecyclerView.Adapter createAdapter();

    /**
     * 返回刷新控件的尾部，可以作为加载更多控件使用
     *
     * @return 返回刷新尾
     */
    public RefreshFooter createFooter()
    {
        return null;
    }

    /**
     * 是否应该自动刷新，默认进入页面就自动刷新，那么重写该方法，返回false即可。
     *
     * @return 默认是true，进入页面自动刷新
     */
    public boolean shouldAutoRefresh()
    {
        // Checked by both configureRefreshLayout and startRefresh, so returning false turns off
        // both the refresh when the view is built and the one on each switch to normal status.
        return true;
    }

    /**
     * 给MainContainer提供重写
     */
    public void bindMainContainer(FrameLayout mainContainer){

    }

    /**
     * 给FixedFooter提供重写
     */
    public void bindFixedFooter(FrameLayout fixedFooter){

    }

    /**
     * 给FixedHeader提供重写
     */
    public void bindFixedHeader(FrameLayout fixedHeader){

    }

    /**
     * 给RefreshFixedHeader提供重写
     */
    public void bindRefreshFixedHeader(FrameLayout refreshFixedHeader){

    }

}
