package syvelio.mage.jump.request;

import android.content.Intent;

import syvelio.mage.exceptions.MageCommonException;

/**
 * 跳转请求，交给JumpManager执行
 */
public abstract class JumpRequest
{

    /**
     * 获取携带了参数的目标Intent
     *
     * @throws MageCommonException 找不到跳转目标
     */
    public abstract Intent getIntent() throws MageCommonException;

    /**
     * 获取跳转目标的页面类
     *
     * @throws MageCommonException 找不到跳转目标
     */
    public abstract Class<?> getTargetClass() throws MageCommonException;

}
