/*
 * Records a click that opens another user's profile by posting it to the index API. The loading
 * indicator is tied to the request's start and finish. jumpToProfile builds a POST request bound
 * to the given activity, stores it in a field, and sendClickRelation fills and sends it. On a
 * retcode of 1 the parsed response goes to handleRouteJson. Otherwise the server's msg is shown
 * through the optional view.
 */
package com.cyvaza.belriza.jya_profile.presenter;

import android.app.Activity;

import syvelio.mage.net.request.HttpRequest;
import syvelio.mage.util.JsonUtils;

import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;
import com.cyvaza.belriza.jya_profile.view.ProfileView;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickToJumpPresenter {

    /**
     * Replaced on every jumpToProfile call; sendClickRelation depends on it having just been
     * assigned there.
     */
    private PageRequest request;
    private ProfileView view;

    /**
     * 构造方法
     * @param view 接口回调
     */
    public ClickToJumpPresenter(ProfileView view) {
        this.view = view;
    }

    /**
     * 跳转到资料页统计接口
     */
    public void jumpToProfile(final Activity activity, String uid, int type) {
        // The activity is used only to bind the request, and it must be created before
        // sendClickRelation reads the field.
        request = RequestFactory.post().bind(activity);
        sendClickRelation(uid, type);
    }

    /**
     * 点击记录接口
     * @param type  点击方式的类型
     */
    private void sendClickRelation(String uid, int type) {
        // The m, c and a parameters pick the server action, and type is sent as its decimal
        // string.
        request.setUrl(ApiUrls.apiIndexUrl);
        ((PageRequest) request.setTag("他人资料页点击跳转接口"))
                .addParam("token", UserSession.getUid())
                .addParam("quid", uid)
                .addParam("m", "foreign")
                .addParam("c", "uic")
                .addParam("a", "clickRelation")
                .addParam("type", String.valueOf(type))
                .addParam("uid", UserSession.getUserId())
                .send(new ResponseHandler() {
                    @Override
                    public void onStart(HttpRequest request) {
                        super.onStart(request);
                        // Loading is shown here and dismissed in onFinish, so the listener
                        // sees a matching pair of calls.
                        if (view != null)
                            view.showLoading();
                    }

                    @Override
                    public void onResponse(HttpRequest request, String t) {
                        try {
                            JSONObject obj = new JSONObject(t);
                            // Any retcode other than 1 counts as failure, and its msg is shown
                            // instead.
                            if (JsonUtil.getIntValue("retcode", obj) == 1) {
                                handleRouteJson(obj);
                            } else {
                                String msg = JsonUtils.getString("msg", obj);
                                if (view != null)
                                    view.showMessage(msg);
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON shows no message, though onFinish
                            // still dismisses the loading.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFinish() {
                        // This dismisses the loading shown in onStart.
                        super.onFinish();
                        if (view != null)
                            view.dismissLoading();
                    }
                });
    }

    /**
     * 点击进入资料页的方式类型
     */
    public @interface SearchUserType {
    }

}
