/*
 * Lazily creates one shared comment list. DynamicDetailPresenter fills it and DetailCommentAdapter
 * reads it, and it is reset each time a presenter is built.
 */
package com.cyvaza.belriza.jya_dynamics.detail.cache;

import syvelio.mage.cache.BaseBuilder;

import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicCommentBean;

/**
 * 评论缓存
 */
public class CommentCache extends BaseBuilder<DynamicCommentBean,CommentCache> {

    private static CommentCache instance;

    private CommentCache() {
    }

    public static CommentCache getInstance(){
        if (instance == null){
            instance = new CommentCache();
        }
        return instance;
    }

}
