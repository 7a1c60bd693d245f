/*
 * A view contract for the notice list that adds nothing to LoadingBehavior.
 */
package com.cyvaza.belriza.jya_features.noticer.presenter;

import com.cyvaza.belriza.jya_framework.base.LoadingBehavior;

public interface NoticerView extends LoadingBehavior {

}
