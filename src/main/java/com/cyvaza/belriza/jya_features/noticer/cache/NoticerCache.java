/*
 * Keeps the user list for the notice screen in one shared instance, with paging set to start at
 * page 1. It also holds a chosen row position, which setFollowed uses to write that row's hasPhoto
 * flag.
 */
package com.cyvaza.belriza.jya_features.noticer.cache;

import syvelio.mage.cache.BaseBuilder;
import syvelio.mage.options.PageOptions;

import com.cyvaza.belriza.jya_framework.user.UserInfo;

/**
 * 关注列表缓存
 */
public class NoticerCache extends BaseBuilder<UserInfo, NoticerCache> {

    private static NoticerCache instance = null;

    /**
     * -1 means no row is chosen; setFollowed does nothing while it holds.
     */
    private int position = -1;

    private NoticerCache() {}

    public static NoticerCache getInstance() {
        if (instance == null) {
            instance = new NoticerCache();
        }
        return instance;
    }

    /**
     * Writes the value to the chosen row's hasPhoto field; the parameter name does not change
     * which field is written.
     */
    public void setFollowed(boolean hasPhoto) {
        if (position != -1) {
            get(position).hasPhoto = hasPhoto;
        }
    }


    public int getPosition() {
        return position;
    }

    public NoticerCache setPosition(int position) {
        this.position = position;
        // Returns the shared instance so calls can be chained. The constructor is private, so this
        // is the same object as this.
        return instance;
    }


    @Override
    public PageOptions createConfig() {
        PageOptions options = new PageOptions();
        options.setPage(1);
        return options;
    }
}
