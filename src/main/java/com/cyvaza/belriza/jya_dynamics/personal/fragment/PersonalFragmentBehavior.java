package com.cyvaza.belriza.jya_dynamics.personal.fragment;

import com.cyvaza.belriza.jya_framework.base.LoadingBehavior;

/**
 * Description : 定义fragment的页面行为
 */

public interface PersonalFragmentBehavior extends LoadingBehavior {

}
