/*
 * Keeps the loaded dynamics for the user's list as one lazily created shared instance, and its
 * paging config starts at page 1.
 */
package com.cyvaza.belriza.jya_dynamics.my.cache;

import syvelio.mage.cache.BaseBuilder;
import syvelio.mage.options.PageOptions;

import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicBean;

public class MyDynamicCache extends BaseBuilder<DynamicBean, MyDynamicCache> {

    private static MyDynamicCache instance;

    private MyDynamicCache() {
        super();
    }

    public static MyDynamicCache getInstance() {
        if (instance == null) {
            instance = new MyDynamicCache();
        }

        return instance;
    }

    @Override
    public PageOptions createConfig() {
        // MyDynamicPresenter treats a count of 1 as the first page.
        PageOptions options = new PageOptions();
        options.setPage(1);
        return options;
    }

}
