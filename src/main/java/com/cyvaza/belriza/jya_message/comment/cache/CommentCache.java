/*
 * Keeps one process-wide list of comment messages plus the lastId paging cursor. The fragment,
 * adapter, loader and read marker all share it, so a reset from any of them empties the visible
 * list.
 */
package com.cyvaza.belriza.jya_message.comment.cache;

import syvelio.mage.cache.BaseBuilder;
import syvelio.mage.options.PageOptions;

import com.cyvaza.belriza.jya_message.comment.bean.CommentMessage;

public class CommentCache extends BaseBuilder<CommentMessage, CommentCache>
{

    private static CommentCache instance = null;

    public static CommentCache getInstance()
    {

        if (instance == null)
        {
            instance = new CommentCache();
        }

        return instance;

    }

    private CommentCache()
    {
    }

    @Override
    public PageOptions createConfig()
    {

        PageOptions options = new PageOptions();
        options.setPage(1);

        return options;

    }

    private String lastId = "0";

    public CommentCache setLastId(String lastId)
    {

        this.lastId = lastId;

        // Returns the singleton, which is this object, since the private constructor runs only
        // from getInstance.
        return instance;
    }

    public String getLastId()
    {
        return lastId;
    }

}
