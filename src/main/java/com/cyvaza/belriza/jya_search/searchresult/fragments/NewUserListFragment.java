/*
 * Backs the new-members tab of search results, feeding the shared SearchUserCardList singleton
 * through SearchResultPresenter with the value 2 on every load. Refresh, load-more and
 * reload-if-empty run only when the session has a uid, while loadContent and setupListeners reset
 * the list without that check. The adapter reads the same singleton, so whatever the presenter
 * puts there is what the rows show. loadContent is also run when the event bus posts the
 * mate-conditions tag, which works because the base class registers this fragment in onCreate.
 */
package com.cyvaza.belriza.jya_search.searchresult.fragments;

import androidx.recyclerview.widget.RecyclerView;

import syvelio.mage.util.StringUtils;

import com.syvelio.ui.adapters.CJ_AdapterForFragment;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_search.searchresult.SearchResultPresenter;
import com.cyvaza.belriza.jya_search.searchresult.list.SearchUserCardList;
import com.cyvaza.belriza.jya_search.searchresult.viewholder.SearchedAdvertHolder;
import com.cyvaza.belriza.jya_search.searchresult.viewholder.SearchedUserHolder;

import org.simple.eventbus.Subscriber;

/**
 * 页面:搜索结果-新进会员
 */
public class NewUserListFragment extends ResultUserListFragment {
    /**
     * Does nothing while the session has no uid. The true flag marks a pull to refresh; the other
     * load paths pass false.
     */
    @Override
    public void onRefresh() {
        if (StringUtils.isEmpty(UserSession.getUid())) {
            return;
        }
        // 启动初始化加载
        getPresenter().loadResults(2, SearchUserCardList.getInstance(), true);
    }

    @Override
    public void onLoadMore() {
        if (StringUtils.isEmpty(UserSession.getUid())) {
            return;
        }
        // 检测到底时触发上拉刷新
        if (!SearchUserCardList.getInstance().isEnabled()) {
            // The list's isEnabled flag gates paging: when it is false the footer is switched off
            // rather than asking the presenter for another page.
            disableLoadMore();
        } else {
            getPresenter().loadResults(2, SearchUserCardList.getInstance(), false);
        }
    }

    /**
     * Only resets the list; the first fetch comes from reloadIfEmpty.
     */
    @Override
    public void setupListeners() {
        SearchUserCardList.getInstance().reset();
    }

    @Override
    public void reloadIfEmpty() {
        if (StringUtils.isEmpty(UserSession.getUid())) {
            return;
        }
        // A fetch starts only when the list holds no items, so coming back to a tab that already
        // has rows does not fetch again.
        if (SearchUserCardList.getInstance().getSize() <= 0) {
            getPresenter().loadResults(2, SearchUserCardList.getInstance(), false);
        }
    }

    @Override
    public void loadIfNotInitialized() {
        // 如果检测到没有更多，那就禁用加载更多
        if (!SearchUserCardList.getInstance().isEnabled()) {
            disableLoadMore();
        }
    }

    /**
     * Builds the presenter on first use and keeps it in the inherited public field, so every load
     * path here shares one instance.
     */
    SearchResultPresenter getPresenter() {
        if (presenter == null) {
            presenter = new SearchResultPresenter(this);
        }
        return presenter;
    }

    @Override
    public void loadContent() {
        // The reset comes before the load so the fetch starts from the list's reset state; unlike
        // the other load paths, there is no uid check here.
        SearchUserCardList.getInstance().reset();
        getPresenter().loadResults(2, SearchUserCardList.getInstance(), false);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // Items whose isSelected is true use type 1 (advert holder) and the rest use type 0 (user
        // holder). Keep these in step with the registerHolder calls.
        adapter = new CJ_AdapterForFragment(this) {
            @Override
            public int getViewType(int i) {
                // Reads from the same singleton that is set as the adapter's data source below, so
                // the position the adapter passes lines up with the item shown.
                if (SearchUserCardList.getInstance().get(i).isSelected()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        };
        adapter.setDataSource(SearchUserCardList.getInstance());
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
        // The String payload is ignored; any post with this tag resets the list and reloads it in
        // full.
        loadContent();
    }
}
