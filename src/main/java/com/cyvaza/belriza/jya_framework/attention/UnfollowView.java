/*
 * Callbacks that UnfollowPresenter uses for success and for its loading indicator.
 */
package com.cyvaza.belriza.jya_framework.attention;

public interface UnfollowView {
    void onUnfollowSuccess();
    void needShowLoading();
    void hideLoading();
}
