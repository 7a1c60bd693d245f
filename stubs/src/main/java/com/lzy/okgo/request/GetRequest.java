/*
 * Stand-in for OkGo 3.0.4's GetRequest (com.lzy.net:okgo, not served by any registry here): a GET
 * whose params go into the query string.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder generateRequest(HttpUrl url) {
        HttpUrl.Builder urlBuilder = url.newBuilder();
        for (String key : params.keySet()) {
            for (String value : params.get(key)) {
                urlBuilder.addQueryParameter(key, value);
            }
        }
        return new okhttp3.Request.Builder().url(urlBuilder.build()).get();
    }
}
