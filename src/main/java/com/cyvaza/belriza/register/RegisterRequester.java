/*
 * Sends the sign-up POST requests to ApiUrls.apiIndexUrl and reports each result back to the
 * RegisterView it was built with. Every method fills the same routing parameters (m, c, a),
 * profile fields, locale, time zone and tracking ids. They differ only in credential fields and
 * the regtype value: 0 for account, 1 Facebook, 2 Google, 4 Twitter. Each reply is parsed as JSON,
 * and a retcode of 1 counts as success.
 */
package com.cyvaza.belriza.register;

import android.app.Activity;
import android.widget.Toast;

import syvelio.mage.net.request.HttpRequest;
import syvelio.mage.util.DeviceInfo;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.R;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;
import com.cyvaza.belriza.jya_framework.utils.RegionInfo;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterRequester {

    /**
     * The caller-supplied view that receives every result; each method casts it to Activity when
     * binding a request, so an implementation that is not an Activity fails with
     * ClassCastException.
     */
    private RegisterView registerView;

    public RegisterRequester(RegisterView registerView) {
        this.registerView = registerView;
    }

    /**
     * Registers with a phone number or email address plus password and profile data; name and code
     * carry the phone number and its verification code when registerType is 1, and the email and
     * email code for any other value. Success calls onRegisterComplete, while a failure reply or
     * unparsable body dismisses the loading state and shows a toast.
     */
    public void registerByAccount(
            final int registerType,
            String name,
            String code,
            String password,
            String nationCode,
            String nickName,
            String sex,
            String year,
            String month,
            String day,
            String height,
            String country,
            String goodlanguage,
            String invitationCode) {
        PageRequest mRequest = RequestFactory.post()
                .bind(((Activity) registerView));
        mRequest.setRequestDesc("注册");
        mRequest.setUrl(ApiUrls.apiIndexUrl);
        // Only registerType 1 sends rtype "1" along with nationcode; registerType 2, for example,
        // still takes the email branch and sends rtype "0".
        if (registerType == 1) {
            mRequest.addParam("name", name);
            mRequest.addParam("mobile_vali", code);
            mRequest.addParam("nationcode", nationCode);
            mRequest.addParam("rtype", registerType + "");
        } else {
            mRequest.addParam("email", name);
            mRequest.addParam("emailcode", code);
            mRequest.addParam("rtype", "0");
        }
        // The single password argument is sent as both password and repassword; no separate
        // confirmation value is passed in.
        mRequest.addParam("password", password);
        mRequest.addParam("repassword", password);
        mRequest.addParam("nickname", nickName);
        mRequest.addParam("sex", sex);
        mRequest.addParam("year", year);
        mRequest.addParam("month", month);
        mRequest.addParam("day", day);
        mRequest.addParam("height", height);
        // regtype 0 marks the account path; the third-party methods send 1, 2 or 4 instead, while
        // m, c and a are the same in every method.
        mRequest.addParam("regtype", "0");
        mRequest.addParam("m", "foreign");
        mRequest.addParam("c", "register");
        mRequest.addParam("a", "registerbasic");
        mRequest.addParam("country", country);
        mRequest.addParam("goodlanguage", goodlanguage);
        mRequest.addParam("invitationcode", invitationCode);
        // lang comes from RegionInfo.getLocale(), and adjustid and gps_adid are read from
        // SharedPrefsHelper at call time.
        mRequest.addParam("lang", RegionInfo.getLocale());
        mRequest.addParam("adjustid", SharedPrefsHelper.getAdjustId());
        mRequest.addParam("gps_adid", SharedPrefsHelper.getGpsAdid());
        // getDisplayName(false, SHORT) gives the short standard-time name of the device's default
        // zone, so the value does not change while daylight saving is in effect.
        TimeZone tz = TimeZone.getDefault();
        mRequest.addParam("tz", tz.getDisplayName(false, TimeZone.SHORT));
        // When no gps_adid is stored, the device id from DeviceInfo is sent as traceid.
        if (StringUtils.isEmpty(SharedPrefsHelper.getGpsAdid()))
            mRequest.addParam("traceid", DeviceInfo.getDeviceId(mRequest.getContext()));
        else
            mRequest.addParam("gps_adid", SharedPrefsHelper.getGpsAdid());
        mRequest.send(new ResponseHandler() {
            @Override
            public void onTokenInvalid(String responseString) {
                // Runs the base token handling first, then shows the generic account error toast.
                super.onTokenInvalid(responseString);
                registerView.showToast(R.string.jy_account_error_1, Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(HttpRequest mRequest, String responseString) {
                try {
                    JSONObject responseJson = new JSONObject(responseString);
                    int retcode = JsonUtil.getIntValue("retcode", responseJson);
                    String msg = JsonUtil.getStringValue("msg", responseJson);
                    // Only retcode 1 is success; any other value shows the server's msg text.
                    if (retcode == 1) {
                        registerView.onRegisterComplete();
                    } else {
                        // 注册失败时隐藏加载框并提示
                        registerView.dismissLoading();
                        registerView.showToast(msg, Toast.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is treated as a failure and shown with the
                    // generic account error string instead of a server message.
                    e.printStackTrace();
                    registerView.dismissLoading();
                    registerView.showToast(R.string.jy_account_error_1, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Google sign-up sends the partner token with regtype 2 and rtype "0", and no password or
     * verification code. Success calls onRegisterSuccess rather than onRegisterComplete. Failures
     * only show a toast, since this handler does not call dismissLoading.
     */
    public void registerByGoogle(
            String nickName,
            String sex,
            String year,
            String month,
            String day,
            String height,
            String partnerToken,
            String country,
            String goodlanguage,
            String invitationCode) {

        PageRequest mRequest = RequestFactory.post().bind(((Activity) registerView));
        mRequest.setRequestDesc("Google 注册流程");
        mRequest.setUrl(ApiUrls.apiIndexUrl);
        mRequest.addParam("nickname", nickName);
        mRequest.addParam("sex", sex);
        mRequest.addParam("year", year);
        mRequest.addParam("month", month);
        mRequest.addParam("day", day);
        mRequest.addParam("height", height);
        // 2 marks Google registration; rtype stays "0" as in the email branch of
        // registerByAccount.
        mRequest.addParam("regtype", "2");
        mRequest.addParam("m", "foreign");
        mRequest.addParam("c", "register");
        mRequest.addParam("a", "registerbasic");
        mRequest.addParam("rtype", "0");
        mRequest.addParam("partner_token", partnerToken);
        mRequest.addParam("country", country);
        mRequest.addParam("goodlanguage", goodlanguage);
        mRequest.addParam("invitationcode", invitationCode);
        mRequest.addParam("lang", RegionInfo.getLocale());
        mRequest.addParam("adjustid", SharedPrefsHelper.getAdjustId());
        mRequest.addParam("gps_adid", SharedPrefsHelper.getGpsAdid());
        TimeZone tz = TimeZone.getDefault();
        mRequest.addParam("tz", tz.getDisplayName(false, TimeZone.SHORT));
        // Same fallback as in registerByAccount: with no stored gps_adid, the device id goes out
        // as traceid.
        if (StringUtils.isEmpty(SharedPrefsHelper.getGpsAdid()))
            mRequest.addParam("traceid", DeviceInfo.getDeviceId(mRequest.getContext()));
        else
            mRequest.addParam("gps_adid", SharedPrefsHelper.getGpsAdid());
        mRequest.send(new ResponseHandler() {
            @Override
            public void onResponse(HttpRequest mRequest, String responseString) {
                try {
                    JSONObject responseJson = new JSONObject(responseString);
                    int retcode = JsonUtil.getIntValue("retcode", responseJson);
                    String msg = JsonUtil.getStringValue("msg", responseJson);
                    if (retcode == 1) {
                        registerView.onRegisterSuccess();
                    } else {
                        registerView.showToast(msg, Toast.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    // Parse failures fall back to the generic account error toast, as in the
                    // account path.
                    e.printStackTrace();
                    registerView.showToast(R.string.jy_account_error_1, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Facebook sign-up builds the same request as registerByGoogle, with regtype 1 instead of 2,
     * and handles the reply the same way.
     */
    public void registerByFacebook(
            String nickName,
            String sex,
            String year,
            String month,
            String day,
            String height,
            String partnerToken,
            String country,
            String goodlanguage,
            String invitationCode) {

        PageRequest mRequest = RequestFactory.post().bind(((Activity) registerView));
        mRequest.setRequestDesc("Facebook 注册流程");
        mRequest.setUrl(ApiUrls.apiIndexUrl);
        mRequest.addParam("nickname", nickName);
        mRequest.addParam("sex", sex);
        mRequest.addParam("year", year);
        mRequest.addParam("month", month);
        mRequest.addParam("day", day);
        mRequest.addParam("height", height);
        // 1 identifies Facebook among the regtype values sent by this class.
        mRequest.addParam("regtype", "1");
        mRequest.addParam("m", "foreign");
        mRequest.addParam("c", "register");
        mRequest.addParam("a", "registerbasic");
        mRequest.addParam("rtype", "0");
        mRequest.addParam("partner_token", partnerToken);
        mRequest.addParam("country", country);
        mRequest.addParam("goodlanguage", goodlanguage);
        mRequest.addParam("invitationcode", invitationCode);
        mRequest.addParam("lang", RegionInfo.getLocale());
        mRequest.addParam("adjustid", SharedPrefsHelper.getAdjustId());
        mRequest.addParam("gps_adid", SharedPrefsHelper.getGpsAdid());
        TimeZone tz = TimeZone.getDefault();
        mRequest.addParam("tz", tz.getDisplayName(false, TimeZone.SHORT));
        if (StringUtils.isEmpty(SharedPrefsHelper.getGpsAdid()))
            mRequest.addParam("traceid", DeviceInfo.getDeviceId(mRequest.getContext()));
        else
            mRequest.addParam("gps_adid", SharedPrefsHelper.getGpsAdid());
        mRequest.send(new ResponseHandler() {
            @Override
            public void onResponse(HttpRequest mRequest, String responseString) {
                try {
                    JSONObject responseJson = new JSONObject(responseString);
                    int retcode = JsonUtil.getIntValue("retcode", responseJson);
                    String msg = JsonUtil.getStringValue("msg", responseJson);
                    if (retcode == 1) {
                        registerView.onRegisterSuccess();
                    } else {
                        registerView.showToast(msg, Toast.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    registerView.showToast(R.string.jy_account_error_1, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Twitter sign-up is like the other partner methods with regtype 4, but also sends
     * partnerTokenSecret, the only method that takes a second token value.
     */
    public void registerByTwitter(
            String nickName,
            String sex,
            String year,
            String month,
            String day,
            String height,
            String partnerToken,
            String partnerTokenSecret,
            String country,
            String goodlanguage,
            String invitationCode) {

        PageRequest mRequest = RequestFactory.post().bind(((Activity) registerView));
        mRequest.setRequestDesc("twitter 注册流程");
        mRequest.setUrl(ApiUrls.apiIndexUrl);
        mRequest.addParam("nickname", nickName);
        mRequest.addParam("sex", sex);
        mRequest.addParam("year", year);
        mRequest.addParam("month", month);
        mRequest.addParam("day", day);
        mRequest.addParam("height", height);
        mRequest.addParam("regtype", "4");
        mRequest.addParam("m", "foreign");
        mRequest.addParam("c", "register");
        mRequest.addParam("a", "registerbasic");
        mRequest.addParam("rtype", "0");
        mRequest.addParam("partner_token", partnerToken);
        // Only this method sends a token secret; the Google and Facebook requests carry
        // partner_token alone.
        mRequest.addParam("partner_token_secret", partnerTokenSecret);
        mRequest.addParam("country", country);
        mRequest.addParam("goodlanguage", goodlanguage);
        mRequest.addParam("invitationcode", invitationCode);
        mRequest.addParam("lang", RegionInfo.getLocale());
        mRequest.addParam("adjustid", SharedPrefsHelper.getAdjustId());
        mRequest.addParam("gps_adid", SharedPrefsHelper.getGpsAdid());
        TimeZone tz = TimeZone.getDefault();
        mRequest.addParam("tz", tz.getDisplayName(false, TimeZone.SHORT));
        if (StringUtils.isEmpty(SharedPrefsHelper.getGpsAdid()))
            mRequest.addParam("traceid", DeviceInfo.getDeviceId(mRequest.getContext()));
        else
            mRequest.addParam("gps_adid", SharedPrefsHelper.getGpsAdid());
        mRequest.send(new ResponseHandler() {
            @Override
            public void onResponse(HttpRequest mRequest, String responseString) {
                try {
                    JSONObject responseJson = new JSONObject(responseString);
                    int retcode = JsonUtil.getIntValue("retcode", responseJson);
                    String msg = JsonUtil.getStringValue("msg", responseJson);
                    // Same outcome handling as registerByGoogle: retcode 1 calls
                    // onRegisterSuccess, and anything else shows msg.
                    if (retcode == 1) {
                        registerView.onRegisterSuccess();
                    } else {
                        registerView.showToast(msg, Toast.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    registerView.showToast(R.string.jy_account_error_1, Toast.LENGTH_SHORT);
                }
            }
        });
    }

}
