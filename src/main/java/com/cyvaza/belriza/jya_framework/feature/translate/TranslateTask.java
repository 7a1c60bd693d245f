/*
 * Sends a text to the server for translation and turns the reply into one of four abstract
 * callbacks a subclass implements. Each translate call builds a fresh POST request through
 * prepareRequest, remembers the activity or fragment, attaches the text and sends it with the
 * shared callback. The callback parses the JSON reply: retcode 1 yields the text field, -2 follows
 * the jump data and then reports failure, other codes report the msg field. Unparsable replies,
 * error codes and invalid tokens map to onRequestFailed or onNetworkError, the latter two after a
 * toast on the remembered page.
 */
package com.cyvaza.belriza.jya_framework.feature.translate;

import android.widget.Toast;

import syvelio.framework.activity.MageActivity;
import syvelio.framework.fragment.MageFragment;
import syvelio.mage.net.request.HttpRequest;

import com.cyvaza.belriza.jya_framework.R;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.utils.GoLinkUtil;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 翻译任务
 */
public abstract class TranslateTask {

    /**
     * Replaced on every translate call, so one call's text parameter never carries into the next
     * request.
     */
    PageRequest request;

    /**
     * One handler serves every call; it reads the activity and fragment fields when the response
     * arrives, not when it is sent.
     */
    ResponseHandler callback = new ResponseHandler() {
        @Override
        public void onResponse(HttpRequest request, String response) {

            try {

                JSONObject responseObject = new JSONObject(response);

                // optInt gives 0 when retcode is missing, which lands in the final else and
                // reports msg.
                int code = responseObject.optInt("retcode");
                String msg = responseObject.optString("msg");

                if (code == 1) {

                    // The reply's text field is what onTranslateSuccess receives.
                    String originalText = JsonUtil.getStringValue("text", responseObject);
                    onTranslateSuccess(originalText);
                } else if (code == -2) {

                    // 按返回的 jump 数据跳转
                    JSONObject jumpObject = JsonUtil.getJsonObject(responseObject,"jump");

                    // The activity is checked first; if one instance has been used through both
                    // overloads, both fields stay set and the activity wins.
                    if (activity != null) {
                        GoLinkUtil.processGoLink4(activity, jumpObject);
                    } else if (fragment != null) {
                        GoLinkUtil.processGoLink2(fragment, jumpObject);
                    }

                    // After a redirect the subclass still gets a failure, but with an empty
                    // message instead of the server's msg.
                    onTranslateFail("");
                } else {
                    onTranslateFail(msg);
                }

            } catch (JSONException e) {
                // A body that is not valid JSON is logged and reported through onRequestFailed.
                e.printStackTrace();
                onRequestFailed();
            }
        }

        @Override
        public void onErrorCode(int errorCode, String msg) {
            // The base handler runs before the toast and the subclass callback.
            super.onErrorCode(errorCode, msg);

            if (activity != null) {
                activity.showToast(R.string.jy_framework_request_failed, Toast.LENGTH_SHORT);
            } else if (fragment != null) {
                fragment.showToast(R.string.jy_framework_request_failed, Toast.LENGTH_SHORT);
            }

            onRequestFailed();
        }

        @Override
        public void onTokenInvalid(String msg) {
            super.onTokenInvalid(msg);

            // An invalid token shows the bad-network string and reports onNetworkError rather than
            // onRequestFailed.
            if (activity != null) {
                activity.showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);
            } else if (fragment != null) {
                fragment.showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);
            }

            onNetworkError();
        }
    };

    MageActivity activity;
    MageFragment fragment;

    public TranslateTask() {}

    // ------------------------------------------------------------------
    // 定义翻译任务的回调函数

    public abstract void onTranslateSuccess(String translatedText);

    public abstract void onTranslateFail(String msg);

    public abstract void onRequestFailed();

    public abstract void onNetworkError();

    private void prepareRequest() {

        request = RequestFactory.post();
        request.setUrl(ApiUrls.apiIndexUrl)
                .setRequestDesc("翻译文本")
                .addParam("m", "foreign")
                .addParam("c", "controlcommon")
                .addParam("a", "translatetext")
                .addParam("token", UserSession.getUid())
                .addLanguageParam("lang");
    }

    public void translate(MageActivity activity, String originalText) {

        // prepareRequest must run first so the binding and the text apply to the new request.
        prepareRequest();

        // Stored before sending so the callback can toast on this page.
        this.activity = activity;
        request.bindActivity(activity).addParam("text", originalText).send(callback);
    }

    public void translate(MageFragment fragment, String originalText) {

        prepareRequest();

        this.fragment = fragment;
        request.bindFragment(fragment).addParam("text", originalText).send(callback);
    }

}
