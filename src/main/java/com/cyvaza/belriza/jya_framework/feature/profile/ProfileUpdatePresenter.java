/*
 * Sends a user's profile edits to the server's infoupdate action and passes the outcome to a
 * ProfileUpdateView. The view object is also what each request is bound to, and it is checked as
 * an Activity, then a Fragment, then a Context. Each updateUserInfo call puts a new request in the
 * shared request field and adds its own parameters. sendUpdateRequest then adds the URL, routing
 * values and token, and sends the request. The response handler turns loading on and off on the
 * view, reports token invalidation as onRequestFailed, and hands the body to parseUpdateResponse,
 * which picks a view callback by retcode.
 */
package com.cyvaza.belriza.jya_framework.feature.profile;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import syvelio.mage.net.request.HttpRequest;

import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends profile edits through the infoupdate action. A fresh request is made for each update
 * call.
 */
public class ProfileUpdatePresenter {
    /**
     * Receives every loading and result callback, and is also the object that requests are bound
     * to.
     */
    private ProfileUpdateView view;
    /**
     * Set only in the Activity branch of the constructor.
     */
    private Context context;
    /**
     * sendUpdateRequest reads this field, so it must already hold the current call's request when
     * that method runs; each updateUserInfo call replaces it.
     */
    private PageRequest request;

    public ProfileUpdatePresenter(ProfileUpdateView view) {
        this.view = view;
        // Activity is tested before Context because every Activity is also a Context; swapping the
        // order would send activities to the plain Context branch.
        if (view instanceof Activity){
            this.context = (Activity)view;
            request = RequestFactory.post().bind((Activity) context);
        } else if (view instanceof Fragment){
            Fragment fragment = (Fragment)view;
            fragment.getContext();
            request = RequestFactory.post().bind(fragment);
        } else if (view instanceof Context){
            Context context = (Context)view;
            HttpRequest builder = RequestFactory.post();
            builder.bind(context);
            // This cast succeeds only when the object returned by post() is a PageRequest.
            request = (PageRequest) builder;
        }
    }

    /**
     * Builds a new request for each call so no parameters carry over between calls.
     */
    public void updateUserInfo(JSONObject userInfo) {
        request = newRequest();
        // All edited fields travel as one JSON string under the userinfo parameter.
        request.addParam("userinfo", userInfo.toString());
        sendUpdateRequest();
    }

    public void updateUserInfo(String pageId, JSONObject userInfo) {
        request = newRequest();
        // page_id is added next to userinfo; the routing parameters and token are added later, in
        // sendUpdateRequest.
        request.addParam("page_id", pageId);
        request.addParam("userinfo", userInfo.toString());
        sendUpdateRequest();
    }

    /**
     * Uses the same type checks as the constructor, so every update binds to the same kind of
     * target; it returns null when the view is none of the three types.
     */
    private PageRequest newRequest() {
        if (view instanceof Activity) {
            return RequestFactory.post().bind((Activity) view);
        } else if (view instanceof Fragment) {
            return RequestFactory.post().bind((Fragment) view);
        } else if (view instanceof Context) {
            HttpRequest builder = RequestFactory.post();
            builder.bind((Context) view);
            return (PageRequest) builder;
        }
        return null;
    }

    private void sendUpdateRequest() {
        request.setRequestDesc("更新完善个人资料接口");
        request.setUrl(ApiUrls.apiIndexUrl);
        request.addParam("m", "foreign");
        request.addParam("c", "uic");
        request.addParam("a", "infoupdate");
        // The token parameter carries the value of UserSession.getUid().
        request.addParam("token", UserSession.getUid());
        request.send(new ResponseHandler() {
            @Override
            public void onStart(HttpRequest request) {
                super.onStart(request);
                view.needShowLoading();
            }

            @Override
            public void onResponse(HttpRequest request, String response) {
                parseUpdateResponse(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.hideLoading();
            }

            @Override
            public void onTokenInvalid(String response) {
                super.onTokenInvalid(response);
                view.onRequestFailed();
            }
        });
    }

    private void parseUpdateResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int retCode = JsonUtil.getIntValue("retcode", json);
            String toast = JsonUtil.getStringValue("msg", json);
            int errorCode = JsonUtil.getIntValue("errorcode", json);
            int jump = JsonUtil.getIntValue("jump", json);
            String goType = JsonUtil.getStringValue("go", json);
            String link = JsonUtil.getStringValue("link", json);
            int level = JsonUtil.getIntValue("level", json);

            // A retcode of 1 reports success and turns level into a flag: level 1 gives true,
            // while level 0 or 2 gives false. A retcode of -2 triggers no view callback here, and
            // any other value shows msg through showUpdateError.
            if (retCode == 1) {
                view.onUpdateResult(toast,level == 1);
            } else if (retCode == -2) {
                // -2 产生回调

            } else {
                view.showUpdateError(toast);
            }

        } catch (JSONException e) {
            // Malformed JSON is only printed, and no result or error callback reaches the view.
            e.printStackTrace();
        }
    }
}
