/*
 * Keeps a single OwnerItemGroup builder, created lazily by getInstance; the private constructor
 * leaves that method as the only way to get one from outside.
 */
package com.cyvaza.belriza.jya_profile.photo;

import syvelio.mage.cache.BaseBuilder;

import com.cyvaza.belriza.jya_profile.beans.OwnerItemGroup;

public class OwnerItemGroupManager extends BaseBuilder<OwnerItemGroup, OwnerItemGroupManager> {

    private static OwnerItemGroupManager instance = null;

    public static OwnerItemGroupManager getInstance(){
        if(instance == null){
            instance = new OwnerItemGroupManager();
        }
        return instance;
    }

    private OwnerItemGroupManager(){

    }
}
