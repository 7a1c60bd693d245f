/*
 * Sends a like for one user to the index API and reports the result to the LikeCallback given at
 * construction. The POST is bound to the fragment and carries the session uid as the token and the
 * target uid as likeuid. The handler parses the JSON reply. A retcode of 1 calls onLikeSuccess
 * with each_like and the caller's own arguments. Any other retcode, or a body that is not valid
 * JSON, calls onLikeFailed.
 */
package com.cyvaza.belriza.jya_match.presenter;

import androidx.fragment.app.Fragment;

import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;
import com.cyvaza.belriza.jya_match.callback.LikeCallback;

import syvelio.mage.net.request.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LikeRequest {

    private LikeCallback callback;

    public LikeRequest(LikeCallback callback) {
        this.callback = callback;
    }

    /**
     * uid, isJtType, avatarUrl and nickname are not checked here; they are handed back as-is on success.
     */
    public void sendLike(Fragment fragment, final String uid, final boolean isJtType, final String avatarUrl, final String nickname) {
        RequestFactory.post().bind(fragment)
                .setRequestDesc("右滑喜欢")
                .setUrl(ApiUrls.apiIndexUrl)
                .addParam("token", UserSession.getUid())
                .addParam("a", "add_like")
                .addParam("c", "relationcontrol")
                .addParam("m", "foreign")
                .addParam("likeuid", uid)
                .send(new ResponseHandler() {
                    @Override
                    public void onResponse(HttpRequest request, String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            int retCode = JsonUtil.getIntValue("retcode", json);
                            // each_like is read before retcode is checked but is only passed on
                            // when retcode is 1.
                            boolean eachLike = JsonUtil.getBooleanValue("each_like", json);
                            if (retCode == 1) {
                                callback.onLikeSuccess(eachLike, isJtType, avatarUrl, nickname, uid);
                            } else {
                                callback.onLikeFailed();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onLikeFailed();
                        }
                    }
                })
        ;
    }
}
