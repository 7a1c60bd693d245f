/*
 * Abstract list fragment that inflates the list template in onCreateView and wires it once. It
 * builds a page status helper and a refresh helper with itself as host, and takes the layout
 * manager and adapter from subclass factory hooks, wrapping the adapter for load-more when
 * enabled. After wiring, onInitViews and setupListeners run, then an optional item decoration is
 * added. Load-more events go to the abstract onLoadMore, and the footer can then be changed
 * through onLoadComplete, enableLoadMore or disableLoadMore. onDestroyView finishes any refresh
 * and releases the status helper.
 */
package com.syvelio.ui.template.list.list001;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public abstract class ListTemplate001
        extends ListTemplate
        implements ChatKitStyleHost {

    // SmartRefreshLayout 用于下拉刷新的控件
    private SmartRefreshLayout refreshLayout;

    // 列表
    private RecyclerView recyclerView;

    // 列表的加载更多适配器
    private LoadMoreAdapter loadMoreAdapter;

    // 负责列表页面的刷新功能
    private RefreshHelper refreshPresenter;

    // 负责列表页面的页面状态
    private PageStatusHelper statusPresenter;

    // -------------------------------------------------------------------------
    // 绑定控件方法区

    private void initViews(View rootView) {

        // 获取下拉刷新控件
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_refresh);

        // 获取列表控件
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        // 绑定页面状态模板控制力
        statusPresenter = new PageStatusHelper(rootView);

        // 绑定下拉刷新UI功能
        refreshPresenter = new RefreshHelper(this, refreshLayout);

        // 初始化列表控件的布局管理器
        recyclerView.setLayoutManager(createLayoutManager());

        // 根据是否支持加载更多功能，为列表设置不同适配器
        if (isLoadMoreEnabled()) {

            // createAdapter is called in exactly one branch, so each view creation builds a single
            // fresh adapter.
            LoadMoreWrapper wrapper = LoadMoreWrapper.with(createAdapter());
            wrapper.setShowNoMoreEnabled(false);
            // Besides turning the no-more footer off, this wrapper explicitly switches load-more
            // on.
            wrapper.setLoadMoreEnabled(true);
            wrapper.setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore(LoadMoreAdapter.Enabled event) {
                    // The qualified this reaches the fragment's abstract onLoadMore from inside
                    // the anonymous listener, whose own method has the same name.
                    ListTemplate001.this.onLoadMore();
                }
            });

            // Null when load-more is disabled, which is why the footer methods below check it.
            loadMoreAdapter = wrapper.into(recyclerView);

        } else {
            recyclerView.setAdapter(createAdapter());
        }

        // These hooks run after the adapter is installed, so subclasses can use getRecyclerView
        // there; they run before the item decoration is added.
        onInitViews();
        setupListeners();

        // createItemDecoration is invoked once for the check and again for the value, so an
        // override that creates a new object per call has the second one added.
        if (createItemDecoration() != null) {
            recyclerView.addItemDecoration(createItemDecoration());
        }

    }

    @Override
    public void onLoadComplete() {
        // Re-reads isLoadMoreEnabled, so a subclass whose answer changed since creation switches
        // load-more accordingly; does nothing when the list was built without the wrapper.
        if (loadMoreAdapter != null) {
            loadMoreAdapter.setLoadMoreEnabled(isLoadMoreEnabled());
            loadMoreAdapter.setShowNoMoreEnabled(false);
        }
    }

    public void enableLoadMore() {
        if (loadMoreAdapter != null) {
            // The null check covers lists built without load-more, where this does nothing.
            loadMoreAdapter.setLoadFailed(true);
        }
    }

    public void disableLoadMore() {
        if (loadMoreAdapter != null) {
            // Stops further load-more and shows the no-more footer, the reverse of the settings
            // made at creation.
            loadMoreAdapter.setLoadMoreEnabled(false);
            loadMoreAdapter.setShowNoMoreEnabled(true);
        }
    }

    public void reload() {
        if (refreshPresenter != null) {
            // refreshPresenter is null only before the first onCreateView, so calls made earlier
            // are ignored.
            refreshPresenter.finishRefresh();
        }
    }

    public void removeStatus(@NonNull String status) {
        // Throws NullPointerException before onCreateView, since statusPresenter is created there.
        statusPresenter.removeStatus(status);
    }

    // -------------------------------------------------------------------------
    // 生命周期

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflated against the container without attaching it; the fragment framework adds the
        // returned view itself.
        View rootView = inflater.inflate(R.layout.cjt_template_list_001, container, false);

        // All helpers and hooks are set up before the view is returned.
        initViews(rootView);

        return rootView;

    }

    @Override
    public void onDestroyView() {
        // The helpers are not cleared, so a later onCreateView replaces them with fresh ones.
        super.onDestroyView();
        if (refreshPresenter != null) {
            refreshPresenter.finishRefresh();
        }
        if (statusPresenter != null) {
            statusPresenter.release();
        }
    }

    // -------------------------------------------------------------------------
    // 公开接口区

    public void showLoadingStatus() {
        // Resets the status helper; throws if called before onCreateView.
        statusPresenter.reset();
    }

    public RecyclerView getRecyclerView() {
        // Null before onCreateView.
        return recyclerView;
    }

    public void setStatusTemplate(@NonNull String status) {
        statusPresenter.showStatus(status);
    }

    public void showStatusWithView(String status, BaseTemplateView statusTemplate) {
        // The template must already have inflated its layout, otherwise a null view is registered.
        statusPresenter.addStatusView(status, statusTemplate.getRootView());
    }

    // -------------------------------------------------------------------------
    // 回调方法区

    public abstract boolean isLoadMoreEnabled();

    public abstract void onInitViews();

    public abstract void setupListeners();

    public abstract void onLoadMore();

    /**
     * 创建列表的适配器
     */
    public abstract RecyclerView.Adapter createAdapter();

    /**
     * 创建列表的布局管理器
     */
    public abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * 创建列表的ItemDecoration
     */
    public RecyclerView.ItemDecoration createItemDecoration() {
        // With this default no decoration is added; an override that returns non-null has its
        // decoration added in initViews.
        return null;
    }

}
