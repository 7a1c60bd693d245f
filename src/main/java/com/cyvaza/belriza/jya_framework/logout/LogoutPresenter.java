/*
 * Sends a logout request for the current session and forwards the result to a LogoutView. The view
 * also serves as the Activity the request is bound to. The handler shows loading at start and
 * hides it on finish. For retcode 1 it calls onLogoutSuccess with the server message; otherwise it
 * asks the view to toast that message.
 */
package com.cyvaza.belriza.jya_framework.logout;

import android.app.Activity;
import android.widget.Toast;

import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;

import syvelio.mage.net.request.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：注销请求的主持类
 */
public class LogoutPresenter {

    /**
     * 成员
     */
    private LogoutView view;


    /**
     * 构造方法
     */
    public LogoutPresenter(LogoutView view) {
        // The view must also be an Activity, because logout casts it to one.
        this.view = view;
    }


    /**
     * 注销登录
     *
     */
    public void logout() {

        // The cast throws ClassCastException if the view is not an Activity.
        PageRequest request = RequestFactory
                .post()
                .bind((Activity) view);

        // 构造请求
        request
                .setRequestDesc("注销登录")
                .setUrl(ApiUrls.apiIndexUrl)
                .addParam("token", UserSession.getUid())
                .addParam("pushid",SharedPrefsHelper.getGooglePushId())
                .addParam("m", "foreign")
                .addParam("c", "login")
                .addParam("a", "loginoff")
                .addParam("rtype", "1")
                // 执行网络请求
                .send(new ResponseHandler() {
                    @Override
                    public void onStart(HttpRequest request) {
                        super.onStart(request);
                        view.needShowLoading();
                    }

                    @Override
                    public void onResponse(HttpRequest request, String response) {

                        // 处理注销响应
                        try {
                            JSONObject object = new JSONObject(response);
                            // Any retcode other than 1 toasts the server message instead of
                            // reporting success.
                            int retcode = JsonUtil.getIntValue("retcode", object);
                            String msg = JsonUtil.getStringValue("msg", object);

                            // 如果请求注销成功
                            if (retcode == 1) {
                                // 告诉视图层 退出登录成功
                                view.onLogoutSuccess(msg);
                            }else{
                                view.showToast(msg,Toast.LENGTH_LONG);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Replies that cannot be parsed show a fixed failure text rather than
                            // a server message.
                            view.showToast("注销失败", Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Hides loading through hideLoading2, the counterpart of needShowLoading
                        // above.
                        view.hideLoading2();
                    }


                });
    }

}
