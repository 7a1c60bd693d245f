/*
 * Callbacks the login logic uses to drive its screen: messages, loading state, an invalid token
 * and keyboard offset.
 */
package com.cyvaza.belriza.login;

import com.cyvaza.belriza.jya_framework.base.LoadingBehavior;

public interface LoginPresenterView extends LoadingBehavior {
    void showMessage(String msg);

    /**
     * 销毁进度条
     */
    void hideLoading();

    void onLoginTokenInvalid();

    void onKeyboardOffset(int offset);
}
