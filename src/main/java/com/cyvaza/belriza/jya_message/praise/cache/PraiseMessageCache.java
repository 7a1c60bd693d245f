/*
 * Holds the praise rows shared by the fragment, the loader and the read marker in one lazily
 * created singleton, together with the lastId cursor sent as the start of the next page. The page
 * config begins at page 1.
 */
package com.cyvaza.belriza.jya_message.praise.cache;

import syvelio.mage.cache.BaseBuilder;
import syvelio.mage.options.PageOptions;

import com.cyvaza.belriza.jya_message.comment.bean.CommentMessage;

/**
 * <p>Description  : 存取评论消息列表.</p>
 */
public class PraiseMessageCache extends BaseBuilder<CommentMessage, PraiseMessageCache>
{
    /**
     * 单例模式
     */
    private static PraiseMessageCache instance;

    /**
     * 设置载下一页的时候，上一页最后一个元素的ID
     */
    private String lastId = "0";

    private PraiseMessageCache()
    {
    }

    public static PraiseMessageCache getInstance()
    {
        if (instance == null)
            instance = new PraiseMessageCache();
        return instance;
    }

    public PraiseMessageCache setLastId(String lastId)
    {
        this.lastId = lastId;
        // Returns the singleton rather than this; the two are the same object because the
        // constructor is private.
        return instance;
    }

    @Override
    public PageOptions createConfig()
    {
        PageOptions config = new PageOptions();
        config.setPage(1);
        return config;
    }

    public String getLastId()
    {
        return lastId;
    }
}
