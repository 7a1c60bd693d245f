package com.cyvaza.belriza.register;

import com.cyvaza.belriza.jya_framework.base.LoadingBehavior;

/**
 * 注册页
 */
interface RegisterView extends LoadingBehavior {

    /**
     * 第三方注册成功后调用
     */
    void onRegisterSuccess();

    /**
     * 邮箱或手机号注册完成
     */
    void onRegisterComplete();

}
