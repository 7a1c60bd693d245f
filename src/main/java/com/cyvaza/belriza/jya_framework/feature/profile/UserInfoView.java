/*
 * Receives UserInfoPresenter's results; showLoading and dismissLoading, which the presenter also
 * calls, come from LoadingBehavior.
 */
package com.cyvaza.belriza.jya_framework.feature.profile;

import com.cyvaza.belriza.jya_framework.base.LoadingBehavior;
import com.cyvaza.belriza.jya_framework.user.UserInfo;

public interface UserInfoView extends LoadingBehavior {
    void showUserInfo(UserInfo userInfo);

    void showError(String errorMsg);

    void onRequestFailed();
}
