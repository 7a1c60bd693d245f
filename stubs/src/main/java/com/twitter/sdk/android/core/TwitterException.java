/*
 * Stand-in for Twitter Kit's TwitterException (not served here): why a call failed.
 */
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {

    public TwitterException(String detailMessage) {
        super(detailMessage);
    }
}
