/*
 * Keeps one shared cache of VisitorBean pages for the liked-users list, created on the first
 * getInstance call. Each config it creates starts at page 1, and the list fragment resets the
 * cache before every first-page load.
 */
package com.cyvaza.belriza.jya_features.favorite;

import syvelio.mage.cache.BaseBuilder;
import syvelio.mage.options.PageOptions;

import com.cyvaza.belriza.jya_features.bean.VisitorBean;

/**
 * 喜欢列表数据缓存器（单例）
 */
public class FavoriteCache extends BaseBuilder<VisitorBean, FavoriteCache> {

    private static FavoriteCache instance;

    public static FavoriteCache getInstance() {
        if (instance == null) {
            instance = new FavoriteCache();
        }
        return instance;
    }

    @Override
    public PageOptions createConfig() {
        PageOptions pageOptions = new PageOptions();
        pageOptions.setPage(1);
        return pageOptions;
    }

    private FavoriteCache() {

    }

}
