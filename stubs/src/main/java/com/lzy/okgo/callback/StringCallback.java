/*
 * Stand-in for OkGo 3.0.4's callback.StringCallback (com.lzy.net:okgo, not served by any registry
 * here): hands the body on as a String.
 */
package com.lzy.okgo.callback;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }
}
