/*
 * Holds the SearchedUserInfo rows and paging state shared by AdmirerFragment and its adapter. It
 * is a single lazily created instance whose page options start at page 1.
 */
package com.cyvaza.belriza.jya_features.admirer.cache;

import syvelio.mage.cache.BaseBuilder;
import syvelio.mage.options.PageOptions;

import com.cyvaza.belriza.jya_framework.bean.SearchedUserInfo;

public class AdmirerStore extends BaseBuilder<SearchedUserInfo, AdmirerStore> {

    private static AdmirerStore instance;

    private AdmirerStore() {
    }

    /**
     * Created on the first call and reused afterwards, so the fragment and its adapter see the
     * same rows.
     */
    public static AdmirerStore getInstance() {
        if (instance == null) {
            instance = new AdmirerStore();
        }
        return instance;
    }

    @Override
    public PageOptions createConfig() {
        PageOptions options = new PageOptions();
        options.setPage(1);
        return options;
    }
}
