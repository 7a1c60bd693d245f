/*
 * Vertical LinearLayout that inflates a list template containing a SmartRefreshLayout and a
 * RecyclerView, and builds a PageStatusHelper over that inflated root. Callers configure it
 * through setters. setLoadMoreEnable and setLoadMoreBehavior belong before setRecyclerViewAdapter,
 * because the adapter setter reads the flag at call time to decide between wrapping the adapter
 * for load-more and setting it directly. Refresh support exists only after setRefreshUiBehavior
 * creates a RefreshHelper, and refresh() requires that helper. Page status calls are forwarded to
 * the PageStatusHelper.
 */
package com.syvelio.ui.template.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.layout.listener.StatusViewChangeListener;
import syvelio.framework.loadmore.LoadMoreAdapter;
import syvelio.framework.loadmore.LoadMoreWrapper;
import syvelio.framework.refresh2.SmartRefreshLayout;

import com.syvelio.ui.R;
import com.syvelio.ui.pagestatus.PageStatusHelper;
import com.syvelio.ui.refreshui.ChatKitStyleHost;
import com.syvelio.ui.refreshui.RefreshHelper;
import com.syvelio.ui.template.base.BaseTemplateView;
import com.syvelio.ui.template.list.callback.LoadMoreListener;

@SuppressWarnings("WeakerAccess")
public class ListTemplateLayout
        extends LinearLayout {

    /**
     * 根View
     */
    private View rootView;

    /**
     * 布局动态加载器
     */
    private LayoutInflater inflater;

    /**
     * SmartRefreshLayout用于下拉刷新的控件
     */
    private SmartRefreshLayout refreshLayout;

    /**
     * RecyclerView列表
     */
    private RecyclerView recyclerView;

    /**
     * 列表绑定的适配器
     */
    private RecyclerView.Adapter adapter;

    /**
     * 列表的加载更多适配器
     */
    private LoadMoreAdapter loadMoreAdapter;

    /**
     * 是否启用加载更多
     */
    private boolean loadMoreEnabled;

    /**
     * 列表的加载更多行为
     */
    private LoadMoreListener loadMoreBehavior;

    /**
     * 负责列表页面的刷新功能
     */
    private RefreshHelper refreshPresenter;

    /**
     * 负责列表页面的页面状态
     */
    private PageStatusHelper pageStatusPresenter;

    /**
     * All three constructors run the same init, so the inflated content and helpers exist whether
     * the view is created in code or from XML.
     */
    public ListTemplateLayout(Context context) {
        super(context);
        init(context);
    }

    public ListTemplateLayout(Context context,
                              @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListTemplateLayout(Context context,
                              @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setCurrentStatusTemplate(@NonNull String status) {
        pageStatusPresenter.showStatus(status);
    }

    /**
     * 获取当前状态模版
     *
     * @return
     */
    public String getCurrentStatusTemplate() {
        return pageStatusPresenter.getStatus();
    }

    /**
     * 获取加载更多适配器
     *
     * @return
     */
    public LoadMoreAdapter getLoadMoreAdapter() {
        // Null until setRecyclerViewAdapter has run with load-more enabled; it stays null if the
        // adapter was set directly.
        return loadMoreAdapter;
    }

    /**
     * 获取页面状态控制力
     *
     * @return
     */
    public PageStatusHelper getPageStatusPresenter() {
        return pageStatusPresenter;
    }

    /**
     * 获取列表控件
     *
     * @return
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 设置布局管理器
     *
     * @param layoutManager
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        // Independent of whether the adapter is wrapped; the list needs a layout manager before it
        // can lay out items.
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 将列表设置加载更多触发行为
     *
     * @param loadMoreBehavior
     */
    public void setLoadMoreBehavior(LoadMoreListener loadMoreBehavior) {
        // Only stored here; nothing is invoked until the load-more wrapper reports an event.
        this.loadMoreBehavior = loadMoreBehavior;
    }

    /**
     * 设置是否启用加载更多
     *
     * @param enable
     */
    public void setLoadMoreEnable(boolean enable) {
        // Affects only later setRecyclerViewAdapter calls; changing it afterwards does not rewrap
        // or unwrap an adapter that is already installed.
        this.loadMoreEnabled = enable;
    }

    /**
     * 为列表设置适配器
     *
     * @param adapter
     */
    public void setRecyclerViewAdapter(RecyclerView.Adapter adapter) {

        // Holds the caller's unwrapped adapter in both branches.
        this.adapter = adapter;

        // 根据是否支持加载更多功能，为列表设置不同适配器
        if (loadMoreEnabled) {

            LoadMoreWrapper wrapper = LoadMoreWrapper.with(adapter);
            // The no-more footer starts off; callers can change it later through
            // getLoadMoreAdapter.
            wrapper.setShowNoMoreEnabled(false);
            wrapper.setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore(LoadMoreAdapter.Enabled event) {
                    // The listener field is read on each event, so a behavior set after the
                    // adapter still takes effect, and a null one makes the event a no-op.
                    if (loadMoreBehavior != null) {
                        loadMoreBehavior.onLoadMore();
                    }
                }
            });
            // The returned adapter is kept so callers can control load-more state through
            // getLoadMoreAdapter.
            loadMoreAdapter = wrapper.into(recyclerView);

        } else {
            // Without load-more, the caller's adapter goes straight onto the list, and
            // loadMoreAdapter keeps whatever value an earlier call gave it.
            recyclerView.setAdapter(adapter);
        }

    }

    /**
     * 设置下拉刷新UI功能
     *
     * @param refreshBehavior
     */
    public void setRefreshUiBehavior(ChatKitStyleHost refreshBehavior) {
        // Each call builds a new RefreshHelper over the same refresh layout and replaces the
        // stored one; refresh() depends on this having been called.
        refreshPresenter = new RefreshHelper(refreshBehavior, refreshLayout);
    }

    /**
     * 设置页面状态切换监听器
     *
     * @param callback
     */
    public void setStatusTemplateChangeListener(final StatusViewChangeListener callback) {
        pageStatusPresenter.setStatusChangeListener(callback);
    }

    /**
     * 初始化布局
     *
     * @param context
     */
    private void init(Context context) {

        // 设置容器方向为纵向
        setOrientation(LinearLayout.VERTICAL);

        inflater = LayoutInflater.from(context);
        // The root is inflated against this layout without attaching, so the XML's layout params
        // are resolved for a LinearLayout parent and applied when addView runs.
        rootView = inflater.inflate(R.layout.cjt_template_list_001, this, false);

        // 设置页面状态模板控制力
        pageStatusPresenter = new PageStatusHelper(rootView);

        // 设置列表内容
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        // 设置下拉刷新UI元素
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_refresh);

        // Added last, after the helper and both child references have been taken from rootView.
        addView(rootView);

    }

    // -------------------------------------------------------------------------
    // 公共方法区

    /**
     * 未设置下拉刷新UI功能时抛出异常
     */
    public void refresh() {
        // When a helper exists, the call made is finishRefresh, so this ends the refresh state
        // held by the helper.
        if (refreshPresenter == null) {
            throw new RuntimeException("未初始化刷新Presenter");
        } else {
            if(refreshPresenter!=null){
                refreshPresenter.finishRefresh();
            }
        }
    }

    /**
     * 隐藏由状态码决定的页面状态
     *
     * @param status
     */
    public void removeStatus(@NonNull String status) {
        pageStatusPresenter.removeStatus(status);
    }

    /**
     * 以自定义模板的视图显示一个页面状态
     */
    public void showStatusWithView(String status, BaseTemplateView statusTemplate) {
        // Registers the template's already inflated root under the key; if the template has not
        // called inflateLayout, a null view is passed.
        pageStatusPresenter.addStatusView(status, statusTemplate.getRootView());
    }

}
