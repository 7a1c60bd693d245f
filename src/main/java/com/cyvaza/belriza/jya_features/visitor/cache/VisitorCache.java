/*
 * Keeps one shared cache of VisitorBean pages for the visitor list, created on the first
 * getInstance call. Each config it creates starts at page 1.
 */
package com.cyvaza.belriza.jya_features.visitor.cache;

import syvelio.mage.cache.BaseBuilder;
import syvelio.mage.options.PageOptions;

import com.cyvaza.belriza.jya_features.bean.VisitorBean;

/**
 * 访客数据缓存器（单例）
 */
public class VisitorCache extends BaseBuilder<VisitorBean, VisitorCache> {

    private static VisitorCache instance;

    public static VisitorCache getInstance() {
        if (instance == null) {
            instance = new VisitorCache();
        }
        return instance;
    }

    @Override
    public PageOptions createConfig() {
        PageOptions pageOptions = new PageOptions();
        pageOptions.setPage(1);
        return pageOptions;
    }

    private VisitorCache() {

    }
}
