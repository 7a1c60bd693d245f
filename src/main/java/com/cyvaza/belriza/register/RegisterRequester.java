package com.cyvaza.belriza.register;

import android.app.Activity;

import syvelio.mage.h.g.b_2;
import syvelio.mage.util.c_2;
import syvelio.mage.util.g;

import com.cyvaza.belriza.R;
import com.cyvaza.belriza.jya_framework.config.UrlConfig;
import com.cyvaza.belriza.jya_framework.net.AppRequest;
import com.cyvaza.belriza.jya_framework.net.AppRequestCallback;
import com.cyvaza.belriza.jya_framework.net.RequestManager;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;
import com.cyvaza.belriza.jya_framework.utils.RegionInfo;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds and sends the register requests, reporting results to the view passed to the constructor.
 */
public class RegisterRequester {

    private RegisterView registerView;

    public RegisterRequester(RegisterView registerView) {
        this.registerView = registerView;
    }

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
        // The view must also be an Activity; any other RegisterView implementation fails this cast
        // with a ClassCastException.
        AppRequest mRequest = (AppRequest) RequestManager.getInstance()
                .b(((Activity) registerView));
        mRequest.g("注册");
        mRequest.j(UrlConfig.BASE_URL);
        // Only 1 selects mobile registration; every other value is sent as email registration,
        // with rtype fixed to "0".
        if (registerType == 1) {
            mRequest.b("name", name);
            mRequest.b("mobile_vali", code);
            mRequest.b("nationcode", nationCode);
            mRequest.b("rtype", registerType + "");
        } else {
            mRequest.b("email", name);
            mRequest.b("emailcode", code);
            mRequest.b("rtype", "0");
        }
        mRequest.b("password", password);
        // The same password fills both fields, so the confirmation always matches.
        mRequest.b("repassword", password);
        mRequest.b("nickname", nickName);
        mRequest.b("sex", sex);
        mRequest.b("year", year);
        mRequest.b("month", month);
        mRequest.b("day", day);
        mRequest.b("height", height);
        // regtype tells the flows apart: 0 here, 2 for Google, 1 for Facebook and 4 for Twitter.
        mRequest.b("regtype", "0");
        mRequest.b("m", "foreign");
        mRequest.b("c", "register");
        mRequest.b("a", "registerbasic");
        mRequest.b("country", country);
        mRequest.b("goodlanguage", goodlanguage);
        mRequest.b("invitationcode", invitationCode);
        mRequest.b("lang", RegionInfo.getLanguage());
        mRequest.b("adjustid", SharedPrefsHelper.getAdjustId());
        mRequest.b("gps_adid", SharedPrefsHelper.getGpsAdid());
        // This always sends the short name of the GMT zone, whatever the device's own time zone
        // is.
        TimeZone tz = TimeZone.getTimeZone("GMT");
        mRequest.b("tz", tz.getDisplayName(false, TimeZone.SHORT));
        if (g.a(SharedPrefsHelper.getGpsAdid()))
            mRequest.b("traceid", c_2.b(mRequest.i()));
        else
            mRequest.b("gps_adid", SharedPrefsHelper.getGpsAdid());
        mRequest.a(new AppRequestCallback() {
            // Only the account flow overrides this callback. It runs the default handling and then
            // shows a fixed error toast; the third-party flows keep the default.
            @Override
            public void a(String responseString) {
                super.a(responseString);
                registerView.showToast(R.string.jy_account_error_1, 0);
            }

            @Override
            public void c(b_2 mRequest, String responseString) {
                try {
                    JSONObject responseJson = new JSONObject(responseString);
                    int retcode = JsonUtil.getIntValue("retcode", responseJson);
                    String msg = JsonUtil.getStringValue("msg", responseJson);
                    // Only retcode 1 counts as success; for every other code the server's msg is
                    // shown.
                    if (retcode == 1) {
                        registerView.onRegisterComplete();
                    } else {
                        // 注册失败时隐藏加载框并提示
                        registerView.dismissLoading();
                        registerView.showToast(msg, 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same request as the account flow, but carrying a partner token in place of the email or
     * mobile fields and their code.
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

        AppRequest mRequest = (AppRequest) RequestManager.getInstance().b(((Activity) registerView));
        mRequest.g("Google 注册流程");
        mRequest.j(UrlConfig.BASE_URL);
        mRequest.b("nickname", nickName);
        mRequest.b("sex", sex);
        mRequest.b("year", year);
        mRequest.b("month", month);
        mRequest.b("day", day);
        mRequest.b("height", height);
        mRequest.b("regtype", "2");
        mRequest.b("m", "foreign");
        mRequest.b("c", "register");
        mRequest.b("a", "registerbasic");
        mRequest.b("rtype", "0");
        mRequest.b("partner_token", partnerToken);
        mRequest.b("country", country);
        mRequest.b("goodlanguage", goodlanguage);
        mRequest.b("lang", RegionInfo.getLanguage());
        mRequest.b("adjustid", SharedPrefsHelper.getAdjustId());
        mRequest.b("gps_adid", SharedPrefsHelper.getGpsAdid());
        TimeZone tz = TimeZone.getTimeZone("GMT");
        mRequest.b("tz", tz.getDisplayName(false, TimeZone.SHORT));
        if (g.a(SharedPrefsHelper.getGpsAdid()))
            mRequest.b("traceid", c_2.b(mRequest.i()));
        else
            mRequest.b("gps_adid", SharedPrefsHelper.getGpsAdid());
        mRequest.a(new AppRequestCallback() {
            @Override
            public void c(b_2 mRequest, String responseString) {
                try {
                    JSONObject responseJson = new JSONObject(responseString);
                    int retcode = JsonUtil.getIntValue("retcode", responseJson);
                    String msg = JsonUtil.getStringValue("msg", responseJson);
                    if (retcode == 1) {
                        // Third-party success goes to onRegisterSuccess, while account
                        // registration reports through onRegisterComplete.
                        registerView.onRegisterSuccess();
                    } else {
                        registerView.showToast(msg, 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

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

        AppRequest mRequest = (AppRequest) RequestManager.getInstance().b(((Activity) registerView));
        mRequest.g("Facebook 注册流程");
        mRequest.j(UrlConfig.BASE_URL);
        mRequest.b("nickname", nickName);
        mRequest.b("sex", sex);
        mRequest.b("year", year);
        mRequest.b("month", month);
        mRequest.b("day", day);
        mRequest.b("height", height);
        mRequest.b("regtype", "1");
        mRequest.b("m", "foreign");
        mRequest.b("c", "register");
        mRequest.b("a", "registerbasic");
        mRequest.b("rtype", "0");
        mRequest.b("partner_token", partnerToken);
        mRequest.b("country", country);
        mRequest.b("goodlanguage", goodlanguage);
        mRequest.b("lang", RegionInfo.getLanguage());
        mRequest.b("adjustid", SharedPrefsHelper.getAdjustId());
        mRequest.b("gps_adid", SharedPrefsHelper.getGpsAdid());
        TimeZone tz = TimeZone.getTimeZone("GMT");
        mRequest.b("tz", tz.getDisplayName(false, TimeZone.SHORT));
        if (g.a(SharedPrefsHelper.getGpsAdid()))
            mRequest.b("traceid", c_2.b(mRequest.i()));
        else
            mRequest.b("gps_adid", SharedPrefsHelper.getGpsAdid());
        mRequest.a(new AppRequestCallback() {
            @Override
            public void c(b_2 mRequest, String responseString) {
                try {
                    JSONObject responseJson = new JSONObject(responseString);
                    int retcode = JsonUtil.getIntValue("retcode", responseJson);
                    String msg = JsonUtil.getStringValue("msg", responseJson);
                    if (retcode == 1) {
                        registerView.onRegisterSuccess();
                    } else {
                        registerView.showToast(msg, 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Twitter needs the token secret as well as the token.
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

        AppRequest mRequest = (AppRequest) RequestManager.getInstance().b(((Activity) registerView));
        mRequest.g("twitter 注册流程");
        mRequest.j(UrlConfig.BASE_URL);
        mRequest.b("nickname", nickName);
        mRequest.b("sex", sex);
        mRequest.b("year", year);
        mRequest.b("month", month);
        mRequest.b("day", day);
        mRequest.b("height", height);
        mRequest.b("regtype", "4");
        mRequest.b("m", "foreign");
        mRequest.b("c", "register");
        mRequest.b("a", "registerbasic");
        mRequest.b("rtype", "0");
        mRequest.b("partner_token", partnerToken);
        // Only the Twitter flow sends partner_token_secret.
        mRequest.b("partner_token_secret", partnerTokenSecret);
        mRequest.b("country", country);
        mRequest.b("goodlanguage", goodlanguage);
        mRequest.b("lang", RegionInfo.getLanguage());
        mRequest.b("adjustid", SharedPrefsHelper.getAdjustId());
        mRequest.b("gps_adid", SharedPrefsHelper.getGpsAdid());
        TimeZone tz = TimeZone.getTimeZone("GMT");
        mRequest.b("tz", tz.getDisplayName(false, TimeZone.SHORT));
        if (g.a(SharedPrefsHelper.getGpsAdid()))
            mRequest.b("traceid", c_2.b(mRequest.i()));
        else
            mRequest.b("gps_adid", SharedPrefsHelper.getGpsAdid());
        mRequest.a(new AppRequestCallback() {
            @Override
            public void c(b_2 mRequest, String responseString) {
                try {
                    JSONObject responseJson = new JSONObject(responseString);
                    int retcode = JsonUtil.getIntValue("retcode", responseJson);
                    String msg = JsonUtil.getStringValue("msg", responseJson);
                    if (retcode == 1) {
                        registerView.onRegisterSuccess();
                    } else {
                        registerView.showToast(msg, 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
