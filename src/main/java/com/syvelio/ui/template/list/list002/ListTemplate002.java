/*
 * Base list screen that inflates its layout in onCreateView and builds a RecyclerView from
 * subclass hooks, calling createLayoutManager, createAdapter, setTopSpace, initAdapterData and
 * initListeners in that order. When isLoadMoreEnabled returns true, the adapter is wrapped with a
 * load-more footer. The subclass drives that footer's state through onLoadComplete, setNoMoreData
 * and onLoadFailed, and the footer's trigger calls back into onLoadMore. The text and message
 * methods all go through the PageStatusHelper held in inputBar, and both helpers are released in
 * onDestroyView.
 */
package com.syvelio.ui.template.list.list002;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.loadmore.LoadMoreAdapter;
import syvelio.framework.loadmore.LoadMoreWrapper;
import syvelio.framework.refresh2.SmartRefreshLayout;

import com.syvelio.ui.R;
import com.syvelio.ui.pagestatus.PageStatusHelper;
import com.syvelio.ui.refreshui.ChatKitStyleHost;
import com.syvelio.ui.refreshui.RefreshHelper;
import com.syvelio.ui.template.base.BaseTemplateView;
import com.syvelio.ui.template.list.ListTemplate;

public abstract class ListTemplate002 extends ListTemplate implements ChatKitStyleHost {

    private FrameLayout topSpace;

    private RecyclerView recyclerView;

    private SmartRefreshLayout smartRefresh;

    /**
     * Created in initViews. The text and message methods below use it without a null check, so
     * onCreateView must have run before any of them is called.
     */
    private PageStatusHelper inputBar;

    /**
     * Stays null when isLoadMoreEnabled returned false at view creation, which turns
     * onLoadComplete, setNoMoreData and onLoadFailed into no-ops.
     */
    private LoadMoreAdapter loadMoreAdapter;

    private RefreshHelper refreshHelper;

    private void initViews(View rootView){

        // 初始化视图
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        smartRefresh = (SmartRefreshLayout) rootView.findViewById(R.id.smart_refresh);
        inputBar = new PageStatusHelper(rootView);
        refreshHelper = new RefreshHelper(this,smartRefresh);

        // The layout manager is set before any adapter is attached. createAdapter is called
        // exactly once, in whichever branch runs.
        recyclerView.setLayoutManager(createLayoutManager());

        // 是否需要加载更多
        if(isLoadMoreEnabled()){

            LoadMoreWrapper loadMoreHelper = LoadMoreWrapper.with(createAdapter());

            // Load-more starts off, and in this class only onLoadComplete turns it back on. The
            // first page must therefore be reported complete before the footer can ask for more.
            loadMoreHelper.setLoadMoreEnabled(false);
            loadMoreHelper.setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore(LoadMoreAdapter.Enabled state) {
                    ListTemplate002.this.onLoadMore();
                }
            });

            // into attaches the wrapped adapter to recyclerView and returns the adapter that holds
            // the footer state used by the load-state methods.
            loadMoreAdapter = loadMoreHelper.into(recyclerView);

        }else {

            recyclerView.setAdapter(createAdapter());

        }

        // 设置顶部占位空间
        topSpace = rootView.findViewById(R.id.top_space);
        setTopSpace(topSpace);

        // 初始化页面内容
        initAdapterData();

        // 初始化监听器
        initListeners();

    }

    @Override
    public void onLoadComplete() {

        // Reapplies isLoadMoreEnabled, so a subclass can stop paging by returning false there
        // before reporting completion. It also clears any earlier failure flag.
        if(loadMoreAdapter != null){
            loadMoreAdapter.setLoadMoreEnabled(isLoadMoreEnabled());
            loadMoreAdapter.setLoadFailed(false);
        }

    }

    public void setNoMoreData() {

        if(loadMoreAdapter != null){
            loadMoreAdapter.setLoadMoreEnabled(false);
            loadMoreAdapter.setShowNoMoreEnabled(true);
        }

    }

    /**
     * Disables further loading and marks the footer as failed. onLoadComplete is what clears the
     * flag again.
     */
    public void onLoadFailed() {

        if(loadMoreAdapter != null){
            loadMoreAdapter.setLoadMoreEnabled(false);
            loadMoreAdapter.setLoadFailed(true);
        }

    }

    /**
     * Does nothing before onCreateView, while refreshHelper is still null.
     */
    public void autoRefresh() {

        // 结束下拉刷新
        if(refreshHelper != null)
            refreshHelper.finishRefresh();

    }

    public void showMessage(@NonNull String message) {

        // 隐藏该状态
        inputBar.removeStatus(message);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with attachToRoot false, so the caller attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.cjt_template_list_002,container,false);

        // 初始化视图
        initViews(rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // The null checks cover the case where onCreateView never ran, so initViews never built
        // these helpers.
        if(refreshHelper != null)
            refreshHelper.release();

        if(inputBar != null)
            inputBar.release();

    }


    public void clearInput() {

        inputBar.reset();

    }

    public String getInputText() {
        return inputBar.getStatus();
    }

    public LoadMoreAdapter getLoadMoreAdapter() {

        return loadMoreAdapter;

    }

    public void setInputText(@NonNull String text) {

        inputBar.showStatus(text);
    }

    public RecyclerView getRecyclerView(){ return recyclerView; }

    /**
     * senderView must be non-null. Its root view is handed to inputBar together with the message.
     */
    public void addMessage(String message, BaseTemplateView senderView) {

        inputBar.addStatusView(message,senderView.getRootView());

    }

    /**
     * 该方法用于判断当前是否加载加载更多
     */
    public abstract boolean isLoadMoreEnabled();

    /**
     * 初始化列表布局管理器，子类需要重写该方法，完成对RecyclerView布局管理器的设置
     */
    public abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * 初始化列表适配器，子类需要重写该方法，完成对RecyclerView适配器的实现
     */
    public abstract RecyclerView.Adapter createAdapter();

    /**
     * 初始化页面内容，当布局管理器、适配器实现之后，执行该方法，子类需要重写
     */
    public abstract void initAdapterData();

    /**
     * 设置页面顶部空间位置，子类需要重写
     */
    public abstract void setTopSpace(FrameLayout topSpace);

    /**
     * 当列表滑动到底部之后，该方法会被调用
     */
    public abstract void onLoadMore();

    /**
     * 初始化监听器，子类需要重写该方法，完成对本页面所有监听器的注册
     */
    public abstract void initListeners();

}
