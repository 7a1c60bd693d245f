/*
 * Shows a paged list of SearchedUserInfo users for the uid passed in the fragment arguments.
 * JYASearchUserListPresenter loads the pages into the shared AdmirerStore, and the adapter reads
 * from that same store. setupListeners, onRefresh and loadContent reset the store and request
 * again. onLoadMore asks for the next page unless the store has been disabled. Results come back
 * through the SearchUserListView callbacks: showUserList merges each page and detects the end,
 * while the failure and network callbacks pick a status page only when the store holds no rows.
 */
package com.cyvaza.belriza.jya_features.admirer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.refresh.MageRefreshHeader;

import com.syvelio.ui.adapters.CJ_AdapterForFragment;
import com.syvelio.ui.template.list.list001.ListTemplate001;
import com.cyvaza.belriza.jya_features.R;
import com.cyvaza.belriza.jya_features.admirer.cache.AdmirerStore;
import com.cyvaza.belriza.jya_features.admirer.holder.AdmirerViewHolder;
import com.cyvaza.belriza.jya_framework.bean.SearchedUserInfo;
import com.cyvaza.belriza.jya_framework.presenters.search.JYASearchUserListPresenter;
import com.cyvaza.belriza.jya_framework.presenters.search.SearchUserListView;
import com.cyvaza.belriza.jya_framework.refresh.JY_RefreshHeader;
import com.cyvaza.belriza.jya_framework.utils.GoLinkUtil;
import com.cyvaza.belriza.jya_framework.utils.ListStatusUtil;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;

import java.util.ArrayList;

import org.json.JSONObject;

public class AdmirerFragment extends ListTemplate001 implements SearchUserListView {

    private CJ_AdapterForFragment adapter;

    private JYASearchUserListPresenter presenter;

    /**
     * Read once in onCreate and passed with each of the four loadSearchUsers calls.
     */
    private String uid;

    @Override
    public void onInitViews() {

        ListStatusUtil.setupDefaultStatusViews(this);

    }

    @Override
    public void onRefresh() {
        showLoadingStatus();
        // 从第一页重新加载
        AdmirerStore.getInstance().reset();
        presenter.loadSearchUsers(this, AdmirerStore.getInstance().getCount(), uid);
    }

    @Override
    public void onLoadMore() {
        // 判断有没有到达最后一页
        if (!AdmirerStore.getInstance().isEnabled()) {
            disableLoadMore();
            return;
        }
        presenter.loadSearchUsers(this, AdmirerStore.getInstance().getCount(), uid);
    }

    @Override
    public void setupListeners() {
        // The presenter is created here, before the first request. onRefresh, onLoadMore and
        // loadContent all use it, so setupListeners must run first.
        presenter = new JYASearchUserListPresenter(this);

        // 获取列表信息
        AdmirerStore.getInstance().reset();
        presenter.loadSearchUsers(this, AdmirerStore.getInstance().getCount(), uid);
    }

    @Override
    public MageRefreshHeader createRefreshHeader() {
        return new JY_RefreshHeader(getActivity());
    }

    @Override
    public void showUserList(ArrayList<SearchedUserInfo> list) {
        // When getCount() is 1 the store is cleared before adding, so a first page replaces the
        // earlier rows. When it is, say, 3 and the list comes back empty, the store is disabled
        // and load-more is turned off further down.
        if (AdmirerStore.getInstance().getCount() == 1) {
            AdmirerStore.getInstance().reset();
        }

        // 非第一页且没有数据时，列表已加载完毕
        if (AdmirerStore.getInstance().getCount() > 1 && list.size() <= 0) {
            AdmirerStore.getInstance().setEnabled(false);
        }

        // Only a non-empty page advances the counter, so an empty reply leaves the next request at
        // the same value.
        if (!list.isEmpty()) {
            AdmirerStore.getInstance().increment();
            AdmirerStore.getInstance().addAll(list);
        }

        // 角标取消显示
        if (SharedPrefsHelper.getWhoLikeMe()) {
            SharedPrefsHelper.setWhoLikeMe(false);
            Intent intent = new Intent("com.cyvaza.abroad.action.bottom.red.dot");
            intent.putExtra("go", "100600");

            if (getActivity() != null) {
                getActivity().sendBroadcast(intent);
            }
        }

        if (!AdmirerStore.getInstance().isEnabled()) {
            disableLoadMore();
        }

        // The adapter's data source is AdmirerStore itself, so this refresh shows the rows just
        // added without copying them anywhere.
        adapter.notifyDataSetChanged();
        if (AdmirerStore.getInstance().getSize() <= 0) {
            setStatusTemplate("cj_page_status_empty");
        }
    }

    @Override
    public void showFailure(String s) {

        showToast(s, Toast.LENGTH_SHORT);

        // Failures keep any rows already shown and switch to the empty page only when the store
        // has none.
        if (AdmirerStore.getInstance().getSize() <= 0) {
            setStatusTemplate("cj_page_status_empty");
        }

    }

    @Override
    public void dismissLoading() {
        removeStatus("cj_page_status_loading");
        // Every request ends here, so a pull to refresh ends here too.
        reload();
    }

    @Override
    public void showNetworkError() {

        showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);

        // With nothing loaded the bad-network page replaces the list. Otherwise the rows stay and
        // load-more is enabled again so the user can retry the next page.
        if (AdmirerStore.getInstance().getSize() <= 0) {
            setStatusTemplate("cj_page_status_bad_network");
        } else {
            enableLoadMore();
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showWarning(String s) {

    }

    @Override
    public void loadContent() {
        AdmirerStore.getInstance().reset();
        presenter.loadSearchUsers(this, AdmirerStore.getInstance().getCount(), uid);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is read here, so the fragment must be created with a "uid" string
        // argument.
        uid = getArguments().getString("uid");
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Always true; whether paging stops is decided by the store's enabled flag in onLoadMore
        // and showUserList.
        return true;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        adapter = new CJ_AdapterForFragment(this) {
            // 只有一种条目类型
            @Override
            public int getViewType(int position) {
                return 0;
            }
        };
        // Single view type 0, matching the registerViewHolder key below.
        adapter.setDataSource(AdmirerStore.getInstance());
        adapter.registerViewHolder(0, AdmirerViewHolder.class);
        adapter.build();
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void showLoading() {
        // Pairs showLoadingStatus with the "cj_page_status_loading" template that dismissLoading
        // later removes.
        showLoadingStatus();
        setStatusTemplate("cj_page_status_loading");
    }

    @Override
    public void onDataLoaded(JSONObject html) {
        // The JSON payload and this fragment are both handed to GoLinkUtil.processGoLink2.
        GoLinkUtil.processGoLink2(this, html);
    }
}
