package com.cyvaza.belriza.jya_framework.logout;

import com.cyvaza.belriza.jya_framework.base.LoadingBehavior;

/**
 * 描述：注销请求的UI接口
 */
public interface LogoutView extends LoadingBehavior {

    // 注销成功了
    void onLogoutSuccess(String msg);

    // 需要显示转圈
    void needShowLoading();

    // 需要隐藏转圈
    void hideLoading2();

}
