/*
 * Validates report input and posts it to the API index URL as one of two actions: a report on a
 * user, or a report on a post, comment or reply. Before either call the activity must pass the
 * chosen reason text through setReason, because both entry points refuse to send while it is
 * empty. Server replies are parsed as JSON; retcode 1 shows the message and calls
 * onReportSubmitted, and any other code shows the message as an error. Transport errors and
 * invalid tokens show fixed toasts instead.
 */
package com.cyvaza.belriza.jya_dynamics.report;

import android.widget.Toast;

import syvelio.framework.activity.MageActivity;
import syvelio.mage.net.request.HttpRequest;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 举报页面的api提交
 */

public class ReportSubmitter {

    /**
     * Reason text set by the activity; only whether it is empty is checked, never its value.
     */
    String reason;
    /**
     * After reportUser this holds the sent request; reportContent stores the unsent request here
     * for postReport to fill and send.
     */
    private PageRequest request;
    ReportView view;

    public ReportSubmitter(ReportView view) {
        this.view = view;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * 提交举报
     */
    public void reportUser(MageActivity activity, String uid, int selectedReason, String content, String phone) {
        // Checks run in the order reason, content, phone, and the first failure shows its message
        // and returns without sending.
        if (StringUtils.isEmpty(reason)) {
            view.showError2(view.getStringRes(R.string.jya_dynamic_alarm_select_reason));
            return;
        }
        // A description of 19 characters is refused here, while 20 or more passes.
        if (StringUtils.isEmpty(content) || content.length() < 20) {
            view.showError2(view.getStringRes(R.string.jya_dynamic_alarm_input_content));
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            view.showError2(view.getStringRes(R.string.jya_dynamic_alarm_input_contact));
            return;
        }
        // The request is bound to the activity passed in, and the token parameter carries the
        // session uid.
        PageRequest reportRequest = RequestFactory.post().bind(activity);
        // 设置页面描述
        reportRequest.setRequestDesc("举报他人");
        // 设置页面的请求地址
        reportRequest.setUrl(ApiUrls.apiIndexUrl);
        // 设置页面的请求参数
        reportRequest.addParam("token", UserSession.getUid());
        reportRequest.addParam("m", "foreign");
        reportRequest.addParam("c", "controlcommon");
        reportRequest.addParam("a", "report");
        // Prefixing with "" turns each value into a string; content and phone are non-empty at
        // this point, while a null uid would be sent as the text null.
        reportRequest.addParam("content", "" + content);
        reportRequest.addParam("phone_num", "" + phone);
        reportRequest.addParam("reason", "" + selectedReason);
        reportRequest.addParam("report_uid", "" + uid);
        // 设置页面执行请求的回调
        request = reportRequest.send(new ResponseHandler() {
                    @Override
                    public void onErrorCode(int code, String msg) {
                        super.onErrorCode(code, msg);
                        view.showToast(R.string.jy_framework_request_failed, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(HttpRequest httpRequest, String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optInt gives 0 when retcode is absent, so a reply without it is
                            // treated as a failure and its msg, which may be empty, is shown.
                            int code = jsonObject.optInt("retcode");
                            String msg = jsonObject.optString("msg");
                            if (code != 1) {
                                view.showError2(msg);
                                return;
                            }
                            view.showToast(msg, Toast.LENGTH_SHORT);
                            view.onReportSubmitted();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onTokenInvalid(String msg) {
                        super.onTokenInvalid(msg);
                        view.showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);
                    }
                });
    }

    public void reportContent(MageActivity activity, String reportId, String content, String phone, int reasonType, String reviewId, int revType) {
        // Content reports check only the reason and the content, with no length limit, and the
        // contact may be empty.
        if (StringUtils.isEmpty(reason)) {
            view.showError2(view.getStringRes(R.string.jya_dynamic_alarm_select_reason));
            return;
        }
        if (StringUtils.isEmpty(content)) {
            view.showError2(view.getStringRes(R.string.jya_dynamic_alarm_input_content));
            return;
        }
        PageRequest contentRequest = RequestFactory
                .post()
                .bind(activity);
        // 设置页面描述
        contentRequest.setRequestDesc("举报某条动态、评论或者回复");
        // postReport reads this field, so it must be assigned before the call.
        request = contentRequest;
        postReport(reportId, content, phone, reasonType, reviewId, revType);
    }

    private void postReport(String reportId, String content, String phone, int reasonType, String reviewId, int revType) {
        // 设置页面的请求地址
        request.setUrl(ApiUrls.apiIndexUrl);
        request.addParam("token", UserSession.getUid());
        request.addParam("m", "foreign");
        request.addParam("c", "fateshipwrite");
        request.addParam("a", "reportinfo");
        // 设置页面的请求参数
        request.addParam("did", "" + reportId);
        request.addParam("message", "" + content);
        request.addParam("phone", "" + phone);
        request.addParam("reasonid", "" + reasonType);
        // The review id is passed as it is, so type 1 content reports send an empty string.
        request.addParam("revid", reviewId);
        request.addParam("revtype", "" + revType);
        // 设置页面执行请求的回调
        request.send(new ResponseHandler() {
                    @Override
                    public void onErrorCode(int code, String msg) {
                        super.onErrorCode(code, msg);
                        view.showToast(R.string.jy_framework_request_failed, Toast.LENGTH_SHORT);
                    }

                    // Same reply handling as reportUser: retcode 1 shows msg and finishes through
                    // onReportSubmitted, and anything else shows msg as an error.
                    @Override
                    public void onResponse(HttpRequest httpRequest, String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.optInt("retcode");
                            String msg = jsonObject.optString("msg");
                            if (code != 1) {
                                view.showError2(msg);
                                return;
                            }
                            view.showToast(msg, Toast.LENGTH_SHORT);
                            view.onReportSubmitted();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onTokenInvalid(String msg) {
                        super.onTokenInvalid(msg);
                        view.showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);
                    }
                });
    }
}
