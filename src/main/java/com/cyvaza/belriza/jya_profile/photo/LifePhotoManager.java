/*
 * Holds one shared LifePhotoBean builder, created on the first getInstance call, whose page
 * options start at page 1. The class has no private constructor, so other instances can still be
 * made with new.
 */
package com.cyvaza.belriza.jya_profile.photo;

import syvelio.mage.cache.BaseBuilder;
import syvelio.mage.options.PageOptions;

import com.cyvaza.belriza.jya_framework.user.LifePhotoBean;

public class LifePhotoManager extends BaseBuilder<LifePhotoBean,LifePhotoManager> {

    private static LifePhotoManager instance = null;

    public static LifePhotoManager getInstance(){
        if(instance == null){
            instance = new LifePhotoManager();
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
