package com.cyvaza.belriza.browser;

import android.content.Intent;
import android.net.Uri;

/**
 * Common calls for the page bridges: dialling a number.
 */
public class JY_JS_Common extends JY_JS_Audio {

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public void callPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }
}
