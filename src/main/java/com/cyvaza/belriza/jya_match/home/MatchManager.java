/*
 * Holds the one shared match list, configured to start paging at page 1.
 */
package com.cyvaza.belriza.jya_match.home;

import syvelio.mage.cache.BaseBuilder;
import syvelio.mage.options.PageOptions;

public class MatchManager extends BaseBuilder<MatchBean, MatchManager>{

    // 单例
    private static MatchManager instance;

    /**
     * 私有构造器
     */
    private MatchManager() {
    }

    /**
     * 获取实例
     * @return 实例
     */
    public static MatchManager getInstance() {
        // Created lazily on first use. Every caller shares this instance, so a reset clears the
        // list for all.
        if (instance == null) {
            instance = new MatchManager();
        }
        return instance;
    }

    @Override
    public PageOptions createConfig() {
        PageOptions pageOptions  = new PageOptions();
        pageOptions.setPage(1);
        return pageOptions;
    }
}
