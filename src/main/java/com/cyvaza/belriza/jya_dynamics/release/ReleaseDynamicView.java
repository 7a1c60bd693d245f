package com.cyvaza.belriza.jya_dynamics.release;

import com.cyvaza.belriza.jya_framework.base.LoadingBehavior;

/**
 * 发表动态的View接口
 */

public interface ReleaseDynamicView extends LoadingBehavior {

}
