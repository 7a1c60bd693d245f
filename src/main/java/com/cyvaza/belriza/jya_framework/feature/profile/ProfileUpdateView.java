/*
 * Callbacks that ProfileUpdatePresenter uses for loading state, update success, server errors and
 * token failures.
 */
package com.cyvaza.belriza.jya_framework.feature.profile;

public interface ProfileUpdateView {
    void needShowLoading();
    void hideLoading();
    void onRequestFailed();
    void showUpdateError(String errorMsg);
    void onUpdateResult(String toast,boolean level);
}
