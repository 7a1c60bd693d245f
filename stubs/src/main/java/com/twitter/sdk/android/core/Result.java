/*
 * Stand-in for Twitter Kit's Result (not served here): what a successful call handed back.
 */
package com.twitter.sdk.android.core;

public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
