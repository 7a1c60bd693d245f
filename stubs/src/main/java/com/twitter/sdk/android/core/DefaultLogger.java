/*
 * Stand-in for Twitter Kit's DefaultLogger (not served here): writes to android.util.Log from the
 * given level up.
 */
package com.twitter.sdk.android.core;

import android.util.Log;

public class DefaultLogger {

    private final int logLevel;

    public DefaultLogger(int logLevel) {
        this.logLevel = logLevel;
    }

    void d(String tag, String message) {
        if (logLevel <= Log.DEBUG) Log.d(tag, message);
    }
}
