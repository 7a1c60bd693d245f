/*
 * Stand-in for OkGo 3.0.4's request.base.Request (com.lzy.net:okgo, not served by any registry
 * here): collects tag, headers and params, then runs the call on OkHttp and delivers the callback on
 * the main thread. Written from the app's calls.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    /** Builds the method and body of the call; url is the request's url, params not yet added. */
    protected abstract okhttp3.Request.Builder generateRequest(HttpUrl url);

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        this.headers.headersMap.putAll(headers.headersMap);
        return (R) this;
    }

    /**
     * Adds the params; isReplace (default true) false keeps the values already under a key. A param
     * without a value is not sent.
     */
    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params, boolean... isReplace) {
        boolean replace = isReplace.length == 0 || isReplace[0];
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) continue;
            List<String> values = this.params.get(entry.getKey());
            if (values == null || replace) {
                values = new ArrayList<>();
                this.params.put(entry.getKey(), values);
            }
            values.add(entry.getValue());
        }
        return (R) this;
    }

    /**
     * Runs the call asynchronously. onStart comes first, then onSuccess (2xx, body converted by the
     * callback) or onError (network failure after the retries, conversion failure, or another
     * status without exception), then onFinish; all on the main thread.
     */
    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        final Handler delivery = okGo.getDelivery();
        okhttp3.Request.Builder builder = generateRequest(HttpUrl.get(url)).tag(tag);
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        okGo.getOkHttpClient().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            private int retried;

            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && retried < okGo.getRetryCount()) {
                    retried++;
                    call.clone().enqueue(this);
                } else {
                    deliver(false, new Response<T>(null, e, null));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (response.isSuccessful()) {
                        deliver(true, new Response<>(callback.convertResponse(response), null, response));
                    } else {
                        deliver(false, new Response<T>(null, null, response));
                    }
                } catch (Throwable e) {
                    deliver(false, new Response<T>(null, e, response));
                } finally {
                    response.close();
                }
            }

            private void deliver(final boolean success, final Response<T> response) {
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError(response);
                        }
                        callback.onFinish();
                    }
                });
            }
        });
    }
}
