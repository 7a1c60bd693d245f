/*
 * Records an Adjust SDK event from just its event token, with no extra parameters attached.
 */
package com.cyvaza.belriza.jya_framework.tracking;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

public class AdjustEventTracker {

    public static void trackEvent(String token) {
        Adjust.trackEvent(new AdjustEvent(token));
    }

}
