package com.cyvaza.belriza.jya_framework.settings.contract;

import com.cyvaza.belriza.jya_framework.base.LoadingBehavior;

/**
 * 通知设置
 */

public interface NotifySettings extends LoadingBehavior {

}
