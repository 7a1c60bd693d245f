/*
 * A callback contract for a view that shows or hides a loading indicator and displays a message.
 */
package com.cyvaza.belriza.callbacks;

public interface LoadingView {
    void hideLoading();
    void showMessage(String msg);
    void showLoading();
}
