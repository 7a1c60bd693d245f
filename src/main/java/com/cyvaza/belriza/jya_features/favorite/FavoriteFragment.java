/*
 * Shows the users the current user likes as a paged list backed by the shared FavoriteCache.
 * setupListeners creates the presenter and requests the first page, so it must run before
 * onRefresh, onLoadMore or loadContent use searchPresenter. Each of those first-page paths resets
 * the cache before asking again. The presenter answers through onListUpdated, onDataLoaded,
 * showFailure and showNetworkError, which reload the list, stop load-more once the cache is no
 * longer enabled, and put up the empty or bad-network template when the cache holds no rows.
 */
package com.cyvaza.belriza.jya_features.favorite;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.refresh.MageRefreshHeader;

import com.syvelio.ui.adapters.CJ_AdapterForFragment;
import com.syvelio.ui.template.list.list001.ListTemplate001;
import com.cyvaza.belriza.jya_features.R;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.presenters.search.JYA_SearchUserListPresenter;
import com.cyvaza.belriza.jya_framework.presenters.search.SearchUserPagedView;
import com.cyvaza.belriza.jya_framework.refresh.JY_RefreshHeader;
import com.cyvaza.belriza.jya_framework.utils.GoLinkUtil;
import com.cyvaza.belriza.jya_framework.utils.ListStatusUtil;

import org.json.JSONObject;

/**
 * 我喜欢的用户列表页面
 */
public class FavoriteFragment extends ListTemplate001 implements SearchUserPagedView {

    /**
     * 定义联网请求器
     */
    private JYA_SearchUserListPresenter searchPresenter;

    /**
     * 列表是否可加载更多
     *
     * @return
     */
    @Override
    public boolean isLoadMoreEnabled() {
        // Load-more is offered from the start; onLoadMore and onListUpdated switch it off once the
        // cache reports it is not enabled for another page.
        return true;
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        showLoadingStatus();
        // 请求第一页用户数据
        FavoriteCache.getInstance().reset();
        // Uses the same tagged index-URL call as setupListeners and loadContent, so
        // pull-to-refresh starts the list over from a freshly reset cache.
        searchPresenter.loadUserListWithTag(ApiUrls.apiIndexUrl,this, 6, FavoriteCache.getInstance());
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        if (FavoriteCache.getInstance().isEnabled()) {
            // The untagged call asks for another page into the same cache without resetting it, so
            // the rows already loaded are kept.
            searchPresenter.loadUserList(this, 6, FavoriteCache.getInstance());
        } else {
            // 没有更多数据就停止加载更多
            disableLoadMore();
        }
    }

    /**
     * 初始化请求器并加载第一页
     */
    @Override
    public void setupListeners() {
        // 初始化搜索联网请求器
        searchPresenter = new JYA_SearchUserListPresenter(this);
        // 请求第一页用户数据
        FavoriteCache.getInstance().reset();
        searchPresenter.loadUserListWithTag(ApiUrls.apiIndexUrl,this, 6, FavoriteCache.getInstance());
    }

    /**
     * 创建刷新Header
     *
     * @return
     */
    @Override
    public MageRefreshHeader createRefreshHeader() {
        return new JY_RefreshHeader(this.getActivity());
    }

    /**
     * 加载用户数据成功
     *
     * @param response 后台返回的原生json
     */
    @Override
    public void onDataLoaded(JSONObject response) {

        reload();

        // 处理后台返回的跳转地址
        GoLinkUtil.processGoLink2(this, response);

    }

    /**
     * 加载数据失败，有可能是后台返回错误
     *
     * @param errorMsg 失败的具体信息，用toast显示出来
     */
    @Override
    public void showFailure(String errorMsg) {

        reload();

        showToast(errorMsg, Toast.LENGTH_SHORT);

        // 没有数据时显示空白模板
        if (FavoriteCache.getInstance().getSize() <= 0) {
            // When rows are already cached, a failure leaves them on screen and only the toast is
            // shown.
            setStatusTemplate("cj_page_status_empty");
        }

    }

    /**
     * 关闭全屏转动的加载框
     */
    @Override
    public void dismissLoading() {
        removeStatus("cj_page_status_loading");
    }

    /**
     * 提供加载中的状态
     */
    @Override
    public void showLoading() {
        showLoadingStatus();
        setStatusTemplate("cj_page_status_loading");
    }

    /**
     * 显示联网失败的模板
     */
    @Override
    public void showNetworkError() {

        // 提示
        showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);

        // 如果是第一次加载失败，就显示网络失败模板
        if (FavoriteCache.getInstance().getSize() <= 0) {
            // 显示网络失败模板
            setStatusTemplate("cj_page_status_bad_network");
        } else {
            // 显示加载更多的菊花
            enableLoadMore();
            // With rows already shown, the list stays and load-more is turned back on, so reaching
            // the end can trigger onLoadMore again.
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 定义适配器变量
     */
    private CJ_AdapterForFragment adapter;

    /**
     * 初始化状态视图
     */
    @Override
    public void onInitViews() {
        ListStatusUtil.setupDefaultStatusViews(this);
    }

    /**
     * 网络再次尝试回调
     */
    @Override
    public void loadContent() {
        // 重新加载第一页数据
        FavoriteCache.getInstance().reset();
        searchPresenter.loadUserListWithTag(ApiUrls.apiIndexUrl,this, 6, FavoriteCache.getInstance());
    }

    /**
     * 加载用户列表成功
     */
    @Override
    public void onListUpdated() {
        reload();

        // 关闭加载更多
        if (!FavoriteCache.getInstance().isEnabled()) {
            // The footer is also removed here, so it is gone as soon as the last page arrives and
            // not only on the next scroll to the end.
            disableLoadMore();
        }

        // 通用适配器让列表刷新
        adapter.notifyDataSetChanged();

        // 判断，如果没有用户，就显示空白提示
        if (FavoriteCache.getInstance().getSize() <= 0) {
            // 空页面显示模板
            setStatusTemplate("cj_page_status_empty");
        }

    }

    /**
     * 列表创建适配器
     *
     * @return
     */
    @Override
    public RecyclerView.Adapter createAdapter() {

        // 创建通用适配器
        adapter = new CJ_AdapterForFragment(FavoriteFragment.this) {
            @Override
            public int getViewType(int position) {
                // Every row is type 0, which matches the single FavoriteViewHolder registered
                // below.
                return 0;
            }
        };

        // 把Cache里的数据注入到adapter中
        adapter.setDataSource(FavoriteCache.getInstance());

        // 注册ViewHolder
        adapter.registerViewHolder(0, FavoriteViewHolder.class);

        // The adapter is kept in a field so onListUpdated and showNetworkError can call
        // notifyDataSetChanged on it. This means createAdapter must run before those callbacks.
        adapter.build();

        return adapter;
    }

    /**
     * 创建列表管理器
     *
     * @return
     */
    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Warnings from the presenter are ignored on this page.
     */
    @Override
    public void showWarning(String message) {

    }
}
