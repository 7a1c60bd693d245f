package com.cyvaza.belriza.jya_dynamics.detail;

import syvelio.framework.activity.behavior.common.CommonBehavior;

/**
 * 动态详情页面行为
 */

public interface DynamicDetailBehavior extends CommonBehavior{

}
