/*
 * Marks a comment or praise entry as read on the server with one POST request, built and sent in
 * setRead. The reply is delivered by casting the given activity to MediaCallback, so that activity
 * must implement it or the cast throws ClassCastException when the response arrives.
 */
package com.cyvaza.belriza.jya_dynamics.presenter;

import android.app.Activity;

import syvelio.mage.log.Logger;
import syvelio.mage.net.request.HttpRequest;

import com.cyvaza.belriza.jya_dynamics.listener.MediaCallback;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.cache.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把评论或者点赞设置成已读
 */

public class ReadStatusPresenter {

    public ReadStatusPresenter() {}

    public void setRead(final Activity activity, final int type, String id) {
        // The URL is apiHost plus the appunit index path rather than apiIndexUrl, and the type is
        // sent as its decimal string.
        PageRequest request = (PageRequest) RequestFactory.post()
                .bind(activity)
                .setRequestDesc("将评论或者点赞置成已读")
                .setUrl(ApiUrls.apiHost + "appunit/index.php?")
                .addParam("m", "foreign")
                .addParam("c", "fateshipread")
                .addParam("a", "set_read")
                .addParam("type", String.valueOf(type))
                .addParam("id", id)
                .addParam("token", UserSession.getUid());
        // Only onResponse is overridden, so error and network-failure cases get just the
        // ResponseHandler defaults.
        request.send(new ResponseHandler() {
            @Override
            public void onResponse(HttpRequest session, String dataJson) {
                // The raw reply is logged before parsing, so it is recorded even when parsing
                // fails.
                Logger.debug("DynamicStatusSetPresenter.dataConversion=" + dataJson);
                try {
                    JSONObject json = new JSONObject(dataJson);
                    int retcode = json.optInt("retcode");
                    String msg = json.optString("msg");
                    // retcode 1 calls onReadMarked with the same type. Any other value, including a
                    // missing one read as 0, passes the server msg to onReadMarkFailed.
                    if (retcode == 1) {
                        ((MediaCallback) activity).onReadMarked(type);
                    } else {
                        ((MediaCallback) activity).onReadMarkFailed(msg);
                    }
                } catch (JSONException e) {
                    // An unparseable reply is only logged, and neither MediaCallback method is
                    // called.
                    e.printStackTrace();
                }
            }
        });
    }
}
