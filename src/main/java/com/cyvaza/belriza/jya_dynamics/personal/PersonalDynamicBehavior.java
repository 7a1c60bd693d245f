package com.cyvaza.belriza.jya_dynamics.personal;

import syvelio.framework.activity.behavior.common.CommonBehavior;

/**
 * 定义Activity的行为
 */
public interface PersonalDynamicBehavior extends CommonBehavior {

}
