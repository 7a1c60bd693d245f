/*
 * Stand-in for OkGo 3.0.4's model.Response (com.lzy.net:okgo, not served by any registry here): the
 * converted body, or the exception, of one call, with OkHttp's raw response.
 */
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;
    private final Throwable exception;
    private final okhttp3.Response rawResponse;

    public Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }

    /** The HTTP status message, or null when no response came back. */
    public String message() {
        return rawResponse != null ? rawResponse.message() : null;
    }
}
