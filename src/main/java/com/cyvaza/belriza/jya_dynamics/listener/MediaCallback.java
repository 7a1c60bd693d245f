package com.cyvaza.belriza.jya_dynamics.listener;

/**
 * Receives the outcome of ReadStatusPresenter.setRead: the type marked read, or the server message.
 */
public interface MediaCallback {
    void onReadMarked(int type);
    void onReadMarkFailed(String msg);
}
