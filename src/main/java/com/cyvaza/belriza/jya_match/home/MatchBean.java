/*
 * One match card: searched user info plus a sort order, the heart state and the card kind.
 */
package com.cyvaza.belriza.jya_match.home;

import com.cyvaza.belriza.jya_framework.bean.SearchedUserInfo;

public class MatchBean extends SearchedUserInfo {
    public int sortOrder = 0;//排序
    /**
     * 卡片上心形按钮的状态：true 显示已喜欢
     */
    public boolean online;
    public int viewType = -1;
}
