/*
 * Stand-in for OkGo 3.0.4's callback.Callback (com.lzy.net:okgo, not served by any registry here):
 * what a request reports to. convertResponse runs on OkHttp's thread, the rest on the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void downloadProgress(Progress progress);

    /** Turns the successful raw response into the body handed to onSuccess. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
