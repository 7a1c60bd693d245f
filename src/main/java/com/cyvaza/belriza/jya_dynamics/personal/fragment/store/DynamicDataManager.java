/*
 * Keeps one process-wide cache of DynamicBean items through a lazily created singleton. It also
 * gives the base builder paging options that start at page 1.
 */
package com.cyvaza.belriza.jya_dynamics.personal.fragment.store;

import syvelio.mage.cache.BaseBuilder;
import syvelio.mage.options.PageOptions;

import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicBean;

/**
 * 写个单例模式的Builder，用来缓存当前的用户动态即可
 */
public class DynamicDataManager extends BaseBuilder<DynamicBean, DynamicDataManager> {

    private static DynamicDataManager instance;

    private DynamicDataManager()
    {
        super();
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DynamicDataManager getInstance()
    {
        if(instance == null)
        {
            instance = new DynamicDataManager();
        }
        return instance;
    }

    /**
     * Builds a new PageOptions on each call, with its page set to 1.
     */
    @Override
    public PageOptions createConfig()
    {
        PageOptions config = new PageOptions();
        config.setPage(1);
        return config;
    }
}
