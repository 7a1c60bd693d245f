/*
 * Lazily creates one shared praise list. DynamicDetailPresenter resets it when built and fills it
 * with the praises parsed from the detail response.
 */
package com.cyvaza.belriza.jya_dynamics.detail.cache;

import syvelio.mage.cache.BaseBuilder;

import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicPraiseBean;

/**
 * 点赞缓存
 */
public class PraiseCache extends BaseBuilder<DynamicPraiseBean,PraiseCache> {

    private static PraiseCache instance;

    private PraiseCache() {
    }

    public static PraiseCache getInstance(){
        if (instance == null){
            instance = new PraiseCache();
        }
        return instance;
    }

}
