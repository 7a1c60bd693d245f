package com.cyvaza.belriza.jya_features.focuser.presenter;

import com.cyvaza.belriza.jya_framework.base.LoadingBehavior;

/**
 * 关注我的列表 - 视图
 */

public interface FocuserView extends LoadingBehavior
{

}
