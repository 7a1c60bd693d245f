/*
 * Tells a listener that the swipe guide has ended or stopped.
 */
package com.cyvaza.belriza.jya_match.callback;

public interface GuideCallback {
    void onGuideFinished();
}
