/*
 * Stand-in for Twitter Kit's Callback (com.twitter.sdk.android:twitter-core, not served by any
 * registry here): the answer of an authorization. Written from the app's calls.
 */
package com.twitter.sdk.android.core;

public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
