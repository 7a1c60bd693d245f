/*
 * Contract for hosts that can show and dismiss a page loading state.
 */
package com.cyvaza.belriza.jya_framework.base;

import syvelio.framework.activity.behavior.common.CommonBehavior;

public interface LoadingBehavior extends CommonBehavior {

    /**
     * 显示页面正在加载等待的状态
     */
    void showLoading();

    /**
     * 结束页面加载状态
     */
    void dismissLoading();
}
