/*
 * Keeps a single shared paged list of SearchedUserInfo, created lazily by getInstance because the
 * constructor is private; callers therefore see the same items and page count, and createConfig
 * sets the starting page to 1.
 */
package com.cyvaza.belriza.jya_search.searchresult.list;

import syvelio.mage.cache.BaseBuilder;
import syvelio.mage.options.PageOptions;

import com.cyvaza.belriza.jya_framework.bean.SearchedUserInfo;

public class SearchUserCompactList extends BaseBuilder<SearchedUserInfo, SearchUserCompactList> {

    private static SearchUserCompactList instance;

    private SearchUserCompactList() {

    }

    public static SearchUserCompactList getInstance() {
        if (instance == null) {
            instance = new SearchUserCompactList();
        }
        return instance;
    }

    @Override
    public PageOptions createConfig() {
        PageOptions config = new PageOptions();
        config.setPage(1);
        return config;
    }

}
