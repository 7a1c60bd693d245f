/*
 * Sends one Cupid's-arrow request and maps the reply onto a FeatureCallback. ApiResultCallback
 * chooses the path: success calls onShootSuccess, a jump goes to onJump, error codes become tips
 * or an intercept layer, and other retcodes go to onTokenExpired. The view is also used as an
 * Activity, for binding the request and for toasts.
 */
package com.cyvaza.belriza.jya_features.presenter;

import android.app.Activity;
import android.widget.Toast;

import com.cyvaza.belriza.jya_features.R;
import com.cyvaza.belriza.jya_features.callback.ApiResultCallback;
import com.cyvaza.belriza.jya_features.contract.FeatureCallback;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;

import org.json.JSONObject;

/**
 *丘比特之箭
 */
public class CupidArrowPresenter {

    /**
     * Must be an Activity as well as a FeatureCallback; sendArrow and onTokenInvalid cast it, and
     * any other type throws ClassCastException.
     */
    private FeatureCallback view;

    public static final String apiUrl = ApiUrls.apiHost + "appunit/index.php?";

    public CupidArrowPresenter(FeatureCallback view) {
        this.view = view;
    }

    public void sendArrow() {

        // The cast happens as soon as sendArrow is called, so a non-Activity view fails before any
        // request is sent.
        RequestFactory.post().bind((Activity) view).setRequestDesc("发送丘比特之箭").setUrl(apiUrl)
                .addParam("m", "foreign")
                .addParam("c", "msg_control")
                .addParam("a", "dosendqbt")
                .addParam("token", UserSession.getUid())
                .send(new ApiResultCallback() {

                    @Override
                    public void onStart(PageRequest request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onErrorCode(int errorCode) {
                        // Codes 1101 and 1105 to 1108 each show a string resource and 1102 passes
                        // the code to showInterceptLayer; 1103 and any other value show nothing.
                        if (errorCode == 1101) {
                            view.showTip(R.string.jy_cupid_tips_enable_rule);
                        } else if (errorCode == 1102) {
                            view.showInterceptLayer(errorCode);
                        } else if (errorCode == 1103) {
                            // 1103 不做提示
                        } else if (errorCode == 1105) {
                            view.showTip(R.string.jy_cupid_tips_success_member);
                        } else if (errorCode == 1106) {
                            view.showTip(R.string.jy_cupid_tips_account_error);
                        } else if (errorCode == 1107) {
                            view.showTip(R.string.jy_cupid_tips_black_list);
                        } else if (errorCode == 1108) {
                            view.showTip(R.string.jy_cupid_tips_usage);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        view.onShootSuccess();
                    }

                    @Override
                    public void onJump(String title, JSONObject jump) {
                        // The first argument is the go link taken from the jump object, passed on
                        // under the name title.
                        view.onJump(title, jump);
                    }

                    @Override
                    public void interceptTokenExpired(String msg) {
                        view.onTokenExpired(msg);
                    }

                    @Override
                    public void onTokenInvalid(String msg) {
                        // The toast text is the msg given, shown after the base handling.
                        super.onTokenInvalid(msg);
                        Toast.makeText((Activity) view, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
