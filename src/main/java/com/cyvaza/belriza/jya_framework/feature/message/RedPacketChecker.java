/*
 * Posts a one-off check for the current session user and hands the server's isopen value to a
 * RedPacketCallback, or reports failure. The request is built and sent in a single chain with
 * fixed routing parameters, and the reply is parsed as JSON inside the response handler.
 */
package com.cyvaza.belriza.jya_framework.feature.message;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import syvelio.mage.net.request.HttpRequest;

import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;

/**
 * 功能描述：检查红包浮层情况
 */
public class RedPacketChecker {

    /**
     * The result arrives only through callback. If the response is not valid JSON, the error is
     * printed and onCheckFailed runs.
     */
    public void checkRedPacketVisible(Activity activity, final RedPacketCallback callback) {
        // The checker keeps no state, so one instance can run several checks, each with its own
        // request and handler.
        RequestFactory.post()
                .bind(activity)
                .setUrl(ApiUrls.apiIndexUrl)
                .setRequestDesc("\u68c0\u67e5\u7ea2\u5305\u5f39\u5c42\u662f\u5426\u663e\u793a")
                .addParam("m", "foreign")
                .addParam("c", "controlcommon")
                .addParam("a", "isunredpacket")
                .addParam("uid", UserSession.getUserId())
                .addParam("type", "10")
                .send(new ResponseHandler() {
                    @Override
                    public void onResponse(HttpRequest request, String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optInt yields 0 for a missing or non-numeric field, so a missing
                            // retcode counts as failure, while a missing isopen on success reports
                            // 0.
                            if (jsonObject.optInt("retcode") == 1) {
                                int open = jsonObject.optInt("isopen");
                                callback.onCheckResult(open);
                            } else {
                                callback.onCheckFailed();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onCheckFailed();
                        }
                    }
                });
    }

    /**
     * Each onResponse call invokes one of these two methods; open is passed through unchanged.
     */
    public interface RedPacketCallback {
        void onCheckResult(int open);

        void onCheckFailed();
    }
}
