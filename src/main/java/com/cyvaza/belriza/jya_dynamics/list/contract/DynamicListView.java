/*
 * List view contract that adds nothing beyond LoadingBehavior.
 */
package com.cyvaza.belriza.jya_dynamics.list.contract;

import com.cyvaza.belriza.jya_framework.base.LoadingBehavior;

public interface DynamicListView extends LoadingBehavior {
}
