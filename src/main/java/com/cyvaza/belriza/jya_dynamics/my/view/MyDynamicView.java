/*
 * Gives a view LoadingBehavior's members and adds none of its own.
 */
package com.cyvaza.belriza.jya_dynamics.my.view;

import com.cyvaza.belriza.jya_framework.base.LoadingBehavior;

public interface MyDynamicView extends LoadingBehavior {

}
