/*
 * Holds the follower list shared across the app as a lazily created singleton, together with its
 * paging settings and the index of the row picked for a follow action. The fragment's adapter
 * reads the rows, and the presenter fills them and moves the page counter forward.
 */
package com.cyvaza.belriza.jya_features.focuser.data;

import syvelio.mage.cache.BaseBuilder;
import syvelio.mage.options.PageOptions;

import com.cyvaza.belriza.jya_framework.user.UserInfo;

/**
 * 关注我的列表 - 数据管理员
 */

public class FocuserDataManager extends BaseBuilder<UserInfo, FocuserDataManager>
{

    // 静态单例对象
    private static FocuserDataManager ourInstance;

    // 列表中当前选定的索引
    private int selectedIndex;

    /**
     * Created on the first call; every caller after that shares the same list and selection.
     */
    public static FocuserDataManager getInstance()
    {
        if (ourInstance == null)
        {
            ourInstance = new FocuserDataManager();
        }
        return ourInstance;
    }

    private FocuserDataManager()
    {
        // -1 means no row is selected; callers check for it before updating a row.
        selectedIndex = -1;
    }

    @Override
    public PageOptions createConfig()
    {
        PageOptions tmp = new PageOptions();
        // The counter starts at 1, and the presenter treats a count of 1 as meaning it is still on
        // the first page.
        tmp.setPage(1);
        return tmp;
    }

    public void setCurrentFollowed(boolean isFollowed){
        // Does nothing when no row has been selected.
        if(selectedIndex != -1){
            this.get(selectedIndex).hasPhoto = isFollowed;
        }
    }

    public int getSelectedIndex()
    {
        return selectedIndex;
    }

    public FocuserDataManager setSelectedIndex(int selectedIndex)
    {
        this.selectedIndex = selectedIndex;
        // Returns the singleton so calls can be chained.
        return ourInstance;
    }
}
