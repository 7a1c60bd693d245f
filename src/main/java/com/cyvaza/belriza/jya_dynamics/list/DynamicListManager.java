/*
 * Caches the feed's dynamics as a lazily created singleton built on BaseBuilder, which supplies
 * the item list, the page counter and the enabled flag the requester reads. Next to the list it
 * keeps the last dynamic id, which is the paging cursor for the next request. It also edits items
 * in place by author uid, either setting the follow flag or removing the items.
 */
package com.cyvaza.belriza.jya_dynamics.list;

import syvelio.mage.cache.BaseBuilder;
import syvelio.mage.options.PageOptions;

import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicBean;

/**
 * 动态列表缓存管理器
 */
public class DynamicListManager extends BaseBuilder<DynamicBean, DynamicListManager> {

    /**
     * 实例引用
     */
    private static DynamicListManager instance;

    /**
     * 最后一条动态Id，当再次请求的时候，会用到这个id
     */
    private String lastId = "0";

    /**
     * 重置关注状态/取消关注
     */
    public void setFollowState(String uid, boolean result) {
        // Updates every item by this uid.
        for (int i = 0; i < getSize(); i++) {
            if (items.get(i).user.uid.equals(uid)) {
                items.get(i).user.hasPhoto = result;
            }
        }
    }

    /**
     * 返回实例引用
     */
    public static DynamicListManager getInstance() {
        // Lazy creation with no locking; the first caller creates the one instance.
        if (instance == null) {
            instance = new DynamicListManager();
        }

        return instance;
    }

    /**
     * 私有化构造方法
     */
    private DynamicListManager() {
    }

    /**
     * 【重写】创建配置对象
     */
    @Override
    public PageOptions createConfig() {
        PageOptions pageOptions = new PageOptions();
        // The page count starts at 1, and the requester reads a count of 1 as "no page loaded
        // yet". Each loaded page raises it by one.
        pageOptions.setPage(1);
        return pageOptions;
    }

    /**
     * 获取最后一条动态Id
     */
    public String getLastId() {
        return lastId;
    }

    /**
     * 设置最后一条动态Id
     */
    public DynamicListManager setLastId(String lastId) {
        this.lastId = lastId;
        // Returns the singleton field rather than this; these are the same object, because the
        // private constructor is only called from getInstance.
        return instance;
    }

    /**
     * 根据用户id删除动态
     */
    public void removeByUid(String uid) {
        // Removes every item by this uid; the index steps back over each removed item.
        for (int i = 0; i < getSize(); i++) {
            if (items.get(i).user.uid.equals(uid)) {
                // Example: removing "b" from [a, b, b, c]. At i=1 the item is removed and i drops
                // to 0, then the loop raises it to 1 and removes the second b. The list is now [a,
                // c], and c is kept.
                items.remove(i);
                i--;
            }
        }
    }
}
