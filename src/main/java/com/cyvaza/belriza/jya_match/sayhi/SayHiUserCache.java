/*
 * Holds the one shared list of greeting candidates that the launcher fills and that the activity
 * and holders read and change.
 */
package com.cyvaza.belriza.jya_match.sayhi;

import syvelio.mage.cache.BaseBuilder;
import syvelio.mage.options.PageOptions;

/**
 * 首页群打招呼人员缓存
 */
public class SayHiUserCache extends BaseBuilder<SayHiUserInfo, SayHiUserCache> {

    private static SayHiUserCache instance;

    private SayHiUserCache() {

    }

    /**
     * Created on first call and kept in a static field, so the same list lives on until
     * SayHiLauncher resets it for the next fetch.
     */
    public static SayHiUserCache getInstance() {
        if (instance == null) {
            instance = new SayHiUserCache();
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
