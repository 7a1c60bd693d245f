/*
 * Keeps one shared paging builder for the "seen" list, created on the first getInstance call; its
 * options start the page at 1.
 */
package com.cyvaza.belriza.jya_features.seen;

import syvelio.mage.cache.BaseBuilder;
import syvelio.mage.options.PageOptions;

/**
 * 页面名称：我看过的
 */

public class SeenCache extends BaseBuilder {

    private static SeenCache instance;

    private SeenCache() {
    }

    /**
     * The first call builds the instance and every later call returns that same one.
     */
    public static SeenCache getInstance() {
        if (instance == null) {
            instance = new SeenCache();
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
