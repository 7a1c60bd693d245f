/*
 * Posts the daily sign-in action for the session user and reports the reply to the SignInCallback
 * given at construction. The handler parses the JSON body. A retcode of 1 passes the isHave value,
 * unchanged, to onSignInChecked. Any other retcode, or a body that is not valid JSON, calls
 * onSignInFailed.
 */
package com.cyvaza.belriza.jya_match.presenter;

import androidx.fragment.app.Fragment;

import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;
import com.cyvaza.belriza.jya_match.callback.SignInCallback;

import syvelio.mage.net.request.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInRequest {

    private SignInCallback callback;

    public SignInRequest(SignInCallback callback) {
        this.callback = callback;
    }

    public void requestSignIn(Fragment fragment) {
        RequestFactory.post().bind(fragment)
                .setRequestDesc("签到")
                .setUrl(ApiUrls.apiIndexPath)
                .addParam("m", "foreign")
                .addParam("c", "mark")
                .addParam("a", "dailyMark")
                .addParam("token", UserSession.getUid())
                .send(new ResponseHandler() {
                    @Override
                    public void onResponse(HttpRequest request, String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            int retCode = JsonUtil.getIntValue("retcode", json);
                            // isHave is read before retcode is checked and is passed on as a raw
                            // int without being interpreted here.
                            int checked = JsonUtil.getIntValue("isHave", json);
                            if (retCode == 1) {
                                callback.onSignInChecked(checked);
                            } else {
                                callback.onSignInFailed();
                            }
                        } catch (JSONException e) {
                            // A parse error ends in onSignInFailed, the same as a non-1 retcode.
                            e.printStackTrace();
                            callback.onSignInFailed();
                        }
                    }
                })
        ;
    }
}
