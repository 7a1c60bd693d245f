/*
 * Screen side of the block-list removal call; showToast comes from LoadingBehavior.
 */
package com.cyvaza.belriza.jya_framework.presenters.black;

import com.cyvaza.belriza.jya_framework.base.LoadingBehavior;

public interface CancelBlackView extends LoadingBehavior
{
    /**
     * 取消加入黑名单成功
     */
    void OnCancelAddBlackSuccess();
}
