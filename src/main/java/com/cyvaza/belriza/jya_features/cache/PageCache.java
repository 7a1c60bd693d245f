/*
 * Holds one lazily created shared cache of blocked users; its count supplies the page number for
 * blocked-list requests.
 */
package com.cyvaza.belriza.jya_features.cache;

import syvelio.mage.cache.BaseBuilder;

import com.cyvaza.belriza.jya_features.bean.BlockedUser;

/**
 * 被拉黑用户列表的缓存
 */
public class PageCache extends BaseBuilder<BlockedUser, PageCache> {

    public static PageCache instance;

    private PageCache() {

    }

    public static PageCache getInstance() {

        if (instance == null) {
            instance = new PageCache();
        }

        return instance;
    }

}
