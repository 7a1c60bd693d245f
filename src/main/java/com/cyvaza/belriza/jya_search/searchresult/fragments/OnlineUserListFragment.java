package com.cyvaza.belriza.jya_search.searchresult.fragments;

import androidx.recyclerview.widget.RecyclerView;

import syvelio.mage.util.StringUtils;

import com.syvelio.ui.adapters.CJ_AdapterForFragment;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_search.searchresult.SearchResultPresenter;
import com.cyvaza.belriza.jya_search.searchresult.list.SearchUserCompactList;
import com.cyvaza.belriza.jya_search.searchresult.viewholder.SearchedAdvertHolder;
import com.cyvaza.belriza.jya_search.searchresult.viewholder.SearchedUserHolder;

import org.simple.eventbus.Subscriber;

/**
 * 页面:搜索结果-在线会员
 */
public class OnlineUserListFragment extends ResultUserListFragment {

    /**
     * Does nothing while the session has no uid. The true flag marks a pull to refresh.
     */
    @Override
    public void onRefresh() {
        if (StringUtils.isEmpty(UserSession.getUid())) {
            return;
        }
        // 启动初始化加载
        getPresenter().loadResults(1, SearchUserCompactList.getInstance(), true);
    }

    /**
     * Skipped without a session uid. When the compact list reports it is not enabled, load-more is
     * disabled instead of fetching.
     */
    @Override
    public void onLoadMore() {
        if (StringUtils.isEmpty(UserSession.getUid())) {
            return;
        }
        // 检测到底时触发上拉刷新
        if (!SearchUserCompactList.getInstance().isEnabled()) {
            disableLoadMore();
        } else {
            getPresenter().loadResults(1, SearchUserCompactList.getInstance(), false);
        }
    }

    /**
     * This tab does more than the other result tabs here: after the uid check it resets the list
     * and also starts a non-initial load. A pull to refresh loads the first page again through onRefresh.
     */
    @Override
    public void setupListeners() {
        if (StringUtils.isEmpty(UserSession.getUid())) {
            return;
        }

        SearchUserCompactList.getInstance().reset();
        getPresenter().loadResults(1, SearchUserCompactList.getInstance(), false);
    }

    @Override
    public void reloadIfEmpty() {
        if (StringUtils.isEmpty(UserSession.getUid())) {
            return;
        }
        // Refetches only when the list has no items.
        if (SearchUserCompactList.getInstance().getSize() <= 0) {
            getPresenter().loadResults(1, SearchUserCompactList.getInstance(), false);
        }
    }

    @Override
    public void loadIfNotInitialized() {
        // 如果检测到没有更多，那就禁用加载更多
        if (!SearchUserCompactList.getInstance().isEnabled()) {
            disableLoadMore();
        }
    }

    SearchResultPresenter getPresenter() {
        if (presenter == null) {
            presenter = new SearchResultPresenter(this);
        }
        return presenter;
    }

    /**
     * Reset comes before the request. There is no session uid check here.
     */
    @Override
    public void loadContent() {
        SearchUserCompactList.getInstance().reset();
        getPresenter().loadResults(1, SearchUserCompactList.getInstance(), false);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // Items whose isSelected is true map to type 1 (advert holder) and the others to type 0
        // (user holder). Keep these matched with registerHolder below.
        adapter = new CJ_AdapterForFragment(this) {
            @Override
            public int getViewType(int i) {
                if (SearchUserCompactList.getInstance().get(i).isSelected()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        };
        adapter.setDataSource(SearchUserCompactList.getInstance());
        adapter.registerViewHolder(0, SearchedUserHolder.class);
        adapter.registerViewHolder(1, SearchedAdvertHolder.class);
        adapter.build();

        return adapter;
    }

    /**************************************************************************
     * 监听器
     **************************************************************************/

    /**
     * 修改交友要求成功后，重新加载数据
     */
    @Subscriber(tag = "com.cyvaza.abroad.action.modify.mate.conditions")
    public void updateMateRequirement(String o) {
        // Triggered by the mate-conditions tag and restarts the list via loadContent.
        loadContent();
    }

}
