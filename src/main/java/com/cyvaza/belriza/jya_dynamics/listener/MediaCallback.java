package com.cyvaza.belriza.jya_dynamics.listener;

/**
 * Receives a selection limit and each chosen path.
 */
public interface MediaCallback {
    void setMaxCount(int count);
    void onPathSelected(String url);
}
