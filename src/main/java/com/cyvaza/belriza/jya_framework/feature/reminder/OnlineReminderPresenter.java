/*
 * Turns the online reminder for another user on or off and reports the outcome to an
 * OnlineReminderView. Each public method builds a POST that differs only in its flag, 1 to enable
 * and 0 to disable, stores it in the request field and calls sendRequest. sendRequest sends it
 * with a handler that shows loading at start, toasts the server's msg, calls onToggleSucceeded or
 * onToggleFailed, and dismisses loading at finish. Every view call is null-checked, so the
 * presenter also runs with a null view.
 */
package com.cyvaza.belriza.jya_framework.feature.reminder;

import android.app.Activity;
import android.widget.Toast;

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
 * 功能描述：上线提醒的逻辑控制层
 */
public class OnlineReminderPresenter {

    private OnlineReminderView view;

    /**
     * Holds the most recent request; a second enable or disable call replaces it before
     * sendRequest reads it.
     */
    private PageRequest request;

    public OnlineReminderPresenter(OnlineReminderView view) {
        this.view = view;
    }

    /**
     * 取消上线提醒
     *
     * @param activity 上下文
     * @param userId   用户id
     */
    public void disableReminder(Activity activity, String userId) {
        // The cast requires the chain to return a PageRequest, otherwise it throws
        // ClassCastException.
        request = (PageRequest) RequestFactory.post()
                .bind(activity)
                .setUrl(ApiUrls.apiIndexUrl)
                .setRequestDesc("\u53d6\u6d88\u4e0a\u7ebf\u63d0\u9192")
                .addParam("token", UserSession.getUid())
                .addParam("m", "foreign")
                .addParam("c", "uic")
                .addParam("a", "onlinetellme")
                .addParam("touid", userId)
                .addParam("flag", "0");

        sendRequest();
    }

    /**
     * 设置上线提醒
     *
     * @param activity 上下文
     * @param userId   用户id
     */
    public void enableReminder(Activity activity, String userId) {
        request = (PageRequest) RequestFactory.post()
                .bind(activity)
                .setUrl(ApiUrls.apiIndexUrl)
                .setRequestDesc("\u8bbe\u7f6e\u4e0a\u7ebf\u63d0\u9192")
                .addParam("token", UserSession.getUid())
                .addParam("m", "foreign")
                .addParam("c", "uic")
                .addParam("a", "onlinetellme")
                .addParam("touid", userId)
                .addParam("flag", "1");

        sendRequest();
    }

    /**
     * 发送取消和设置上线提醒的请求
     */
    private void sendRequest() {
        request.send(new ResponseHandler() {
            @Override
            public void onStart(HttpRequest request) {
                super.onStart(request);

                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onResponse(HttpRequest request, String response) {
                // If the reply is not valid JSON, the error is printed and onToggleFailed runs.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int retCode = JsonUtil.getIntValue("retcode", jsonObject);
                    String msg = JsonUtil.getStringValue("msg", jsonObject);
                    // This request is the callback's HttpRequest parameter, which shadows the
                    // field. Its context shows the server msg for success and failure alike.
                    if(request != null){
                        Toast.makeText(request.getContext(), msg, Toast.LENGTH_LONG).show();
                    }

                    // Only a retcode of 1 counts as success; any other value passes the server msg
                    // to onToggleFailed.
                    if (retCode == 1) {
                        if (view != null) {
                            view.onToggleSucceeded();
                        }
                    } else {
                        if (view != null) {
                            view.onToggleFailed(msg);
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    if (view != null) {
                        // Here the failure text is the parse exception's message, not a server
                        // msg.
                        view.onToggleFailed(e.getMessage());
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // Pairs with showLoading in onStart.
                if (view != null) {
                    view.dismissLoading();
                }
            }
        });
    }
}
