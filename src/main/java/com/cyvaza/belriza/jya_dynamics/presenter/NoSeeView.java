/*
 * Extends LoadingBehavior with a callback receiving the uid NoSeePresenter hid.
 */
package com.cyvaza.belriza.jya_dynamics.presenter;

import com.cyvaza.belriza.jya_framework.base.LoadingBehavior;

/**
 * 不看某人动态管理
 */
public interface NoSeeView extends LoadingBehavior {
	void onNoSeeSuccess(final String uid);
}
