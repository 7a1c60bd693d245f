package com.cyvaza.belriza.jya_profile.presenter;

import android.app.Activity;

import syvelio.mage.net.request.HttpRequest;

import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;
import com.cyvaza.belriza.jya_profile.callback.ProfileView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：生活照删除
 */

public class DeletePhotoPresenter {
    /**
     * This is used with no null check and is cast to Activity in deletePhoto. It must be a
     * non-null Activity that implements ProfileView.
     */
    private ProfileView view;

    public DeletePhotoPresenter(ProfileView view) {
        this.view = view;
    }

    public void deletePhoto(int pid) {
        // Throws ClassCastException if the callback passed to the constructor is not an Activity.
        PageRequest request = RequestFactory.post().bind((Activity) view);
        request.setTag("删除生活照接口");
        request.setUrl(ApiUrls.apiIndexUrl);
        request.addParam("m", "foreign");
        request.addParam("c", "photocontrol");
        request.addParam("a", "deletephoto");
        request.addParam("token", UserSession.getUid());
        request.addParam("pid", String.valueOf(pid));
        request.send(new ResponseHandler() {
            @Override
            public void onStart(HttpRequest request) {
                super.onStart(request);
            }

            @Override
            public void onResponse(HttpRequest request, String t) {
                handleDeleteResult(t);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            // After the base handling of an invalid token, the view is told to refresh.
            @Override
            public void onTokenInvalid(String token) {
                super.onTokenInvalid(token);
                view.refresh();
            }
        });
    }

    /**
     * 删除结果处理
     *
     * @param json 接口返回内容
     */
    private void handleDeleteResult(String json) {
        // A retcode of 1 sends msg to onPhotoDeleted, and anything else sends the same msg field to
        // showError.
        try {
            JSONObject json_j = new JSONObject(json);
            int retcode = JsonUtil.getIntValue("retcode", json_j);
            String msg = JsonUtil.getStringValue("msg", json_j);
            if (retcode == 1) {
                view.onPhotoDeleted(msg);
            } else {
                view.showError(msg);
            }
        } catch (JSONException e) {
            // On a parse failure, neither onPhotoDeleted nor showError is called.
            e.printStackTrace();
        }
    }
}
