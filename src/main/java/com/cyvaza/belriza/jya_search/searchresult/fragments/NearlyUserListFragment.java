package com.cyvaza.belriza.jya_search.searchresult.fragments;

import androidx.recyclerview.widget.RecyclerView;

import syvelio.mage.util.StringUtils;

import com.syvelio.ui.adapters.CJ_AdapterForFragment;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_search.searchresult.SearchResultPresenter;
import com.cyvaza.belriza.jya_search.searchresult.list.SearchUserGridList;
import com.cyvaza.belriza.jya_search.searchresult.viewholder.SearchedAdvertHolder;
import com.cyvaza.belriza.jya_search.searchresult.viewholder.SearchedUserHolder;

import org.simple.eventbus.Subscriber;

/**
 * 页面:搜索结果-附近的人
 */

public class NearlyUserListFragment extends ResultUserListFragment {
    /**
     * Does nothing while the session has no uid. The true flag marks this call as a pull to
     * refresh; every other load path here passes false.
     */
    @Override
    public void onRefresh() {
        if (StringUtils.isEmpty(UserSession.getUid())) {
            return;
        }
        // 启动初始化加载
        getPresenter().loadResults(3, SearchUserGridList.getInstance(), true);
    }

    /**
     * Skipped without a session uid. Once the grid list reports it is not enabled, load-more is
     * switched off instead of asking for another page.
     */
    @Override
    public void onLoadMore() {
        if (StringUtils.isEmpty(UserSession.getUid())) {
            return;
        }
        // 检测到底时触发上拉刷新
        if (!SearchUserGridList.getInstance().isEnabled()) {
            disableLoadMore();
        } else {
            getPresenter().loadResults(3, SearchUserGridList.getInstance(), false);
        }
    }

    /**
     * Only resets the list here; the first fetch is left to reloadIfEmpty.
     */
    @Override
    public void setupListeners() {
        SearchUserGridList.getInstance().reset();
    }

    @Override
    public void reloadIfEmpty() {
        if (StringUtils.isEmpty(UserSession.getUid())) {
            return;
        }
        // Refetches only when the list holds no items at all.
        if (SearchUserGridList.getInstance().getSize() <= 0) {
            getPresenter().loadResults(3, SearchUserGridList.getInstance(), false);
        }
    }

    @Override
    public void loadIfNotInitialized() {
        // 如果检测到没有更多，那就禁用加载更多
        if (!SearchUserGridList.getInstance().isEnabled()) {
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
     * Reset runs before the request is issued. There is no session uid check on this path.
     */
    @Override
    public void loadContent() {
        SearchUserGridList.getInstance().reset();
        getPresenter().loadResults(3, SearchUserGridList.getInstance(), false);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // Items whose isSelected is true get view type 1 (advert holder) and the rest type 0 (user
        // holder). These numbers must match the registerHolder calls below.
        adapter = new CJ_AdapterForFragment(this) {
            @Override
            public int getViewType(int i) {
                if (SearchUserGridList.getInstance().get(i).isSelected()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        };
        adapter.setDataSource(SearchUserGridList.getInstance());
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
        // Triggered by the mate-conditions tag and restarts the list through loadContent.
        loadContent();
    }
}
