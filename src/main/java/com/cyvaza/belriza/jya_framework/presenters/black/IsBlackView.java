package com.cyvaza.belriza.jya_framework.presenters.black;

import com.cyvaza.belriza.jya_framework.base.LoadingBehavior;

/**
 * The result arrives only on retcode 1; otherwise a toast is shown.
 */
public interface IsBlackView extends LoadingBehavior
{
    /**
     * 返回是否为已阻止的用户
     *
     * @param isblack 接口返回的 isblack 值
     */
    void onIsBlackResult(int isblack);
}
