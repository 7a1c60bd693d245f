/*
 * Sends the account login request and applies its result. login builds a POST to the API index
 * with the user name, the value of Sha1Digest.hashString for the password, ad and device
 * identifiers and the time zone. It sends this with a handler that shows loading on start.
 * handleLoginResponse parses the reply: on retcode 1 it saves credentials and the parsed user to
 * SharedPrefsHelper and UserSession, then calls hideLoading, which the view treats as success.
 * Every other outcome goes to showMessage. The credentials are kept in fields between the two
 * calls, so a second login before the first reply overwrites them.
 */
package com.cyvaza.belriza.loginui;

import android.app.Activity;
import android.util.Log;

import syvelio.mage.net.request.HttpRequest;
import syvelio.mage.util.DeviceInfo;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.callbacks.LoadingView;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.crypto.Sha1Digest;
import com.cyvaza.belriza.jya_framework.message.MessageTypeLists;
import com.cyvaza.belriza.jya_framework.login.LoginResponseHandler;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;

import java.util.TimeZone;

import org.json.JSONObject;

public class LoginRequest
{
    /**
     * Replaced on every login call and bound to the activity passed in.
     */
    private PageRequest httpRequest;
    private LoadingView loginCallback;

    private String userName;
    private String password;
    private String nationCode;

    public LoginRequest(LoadingView loginCallback)
    {
        this.loginCallback = loginCallback;
    }

    /**
     * accountLoginType is 1 for the phone form and 0 for email, as LoginView passes it; after
     * success it is saved and decides the stored login type.
     */
    public void login(Activity context, String nationCode, String userName, String password, int accountLoginType)
    {
        httpRequest = RequestFactory.post().bind(context);
        this.nationCode = nationCode;
        this.userName = userName;
        this.password = password;

        httpRequest.setRequestDesc("登录");//设置接口主题标签
        httpRequest.setUrl(ApiUrls.apiIndexUrl);
        httpRequest.addParam("name", userName);
        httpRequest.addParam("password", Sha1Digest.hashString(password, "SHA-1"));
        httpRequest.addParam("logtype", "normal");
        httpRequest.addParam("partner_plat", "1");
        httpRequest.addParam("userinfotypes", MessageTypeLists.listMessageTypes());
        httpRequest.addParam("reallogin", "1");

        httpRequest.addParam("m", "foreign");
        httpRequest.addParam("c", "login");
        httpRequest.addParam("a", "signoninfo");

        httpRequest.addParam("rtype", "1");

        //上传adjustId
        httpRequest.addParam("adjustid", SharedPrefsHelper.getAdjustId());
        httpRequest.addParam("gps_adid", SharedPrefsHelper.getGpsAdid());
        // Short standard-time name of the device's default zone, for example "PST", or a
        // "GMT+08:00" form where the zone has no abbreviation.
        httpRequest.addParam("tz", TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));

        // Email logins pass an empty code, so the nationcode parameter is left out for them.
        if (!StringUtils.isEmpty(nationCode))
        {
            httpRequest.addParam("nationcode", nationCode);
        }
        // 没有gps_adid时上传traceid
        if (StringUtils.isEmpty(SharedPrefsHelper.getGpsAdid()))
        {
            // With no stored gps_adid, the Android ID is sent as traceid instead.
            httpRequest.addParam("traceid", DeviceInfo.getAndroidId(httpRequest.getContext()));
        }
        else
        {
            httpRequest.addParam("gps_adid", SharedPrefsHelper.getGpsAdid());
        }


        httpRequest.send(new ResponseHandler()
        {
            @Override
            public void onStart(HttpRequest request)
            {
                super.onStart(request);
                loginCallback.showLoading();
            }

            @Override
            public void onResponse(HttpRequest request, String data)
            {
                // Copy of the login method's parameter, captured by this anonymous handler.
                int accountLoginSource = accountLoginType;

                // The login type argument is always "0" from here.
                handleLoginResponse(data, "0", accountLoginSource);// 处理登录响应
            }

            @Override
            public void onTokenInvalid(String msg)
            {
                super.onTokenInvalid(msg);
                // Only the message is shown; showMessage in the view also closes the loading
                // dialog.
                loginCallback.showMessage(msg);
            }
        });
    }

    /**
     * Any exception thrown while handling the reply ends in showMessage with the exception text,
     * so the loading dialog never stays open on a parse error.
     */
    private void handleLoginResponse(String data, String loginType, int accountLoginType)
    {
        try
        {
            JSONObject jp = new JSONObject(data);

            int retcode = jp.optInt("retcode");
            String msg = jp.optString("msg");

            // 登录成功。即retcode = 1
            if (retcode == 1)
            {

                // 获取token（uid）
                JSONObject signObj = JsonUtil.getJsonObject(jp, "sign");
                // This sign token becomes the session uid below.
                String token = JsonUtil.getStringValue("token", signObj);


                // 解析用户信息
                JSONObject userObj = JsonUtil.getJsonObject(jp, "user");
                UserInfo userInfo = LoginResponseHandler.parseUserInfo(userObj);
                Log.d("userInfo:", "userInfo:" + userInfo.toString());
                // 获取socket信息
                JSONObject socketObj = JsonUtil.getJsonObject(jp, "socket");
                userInfo.backgroundImage = JsonUtil.getStringValue("ip", socketObj);
                userInfo.hobby = JsonUtil.getStringValue("port", socketObj);

                // 保存登录密码
                userInfo.password = password;

                // 存储用户数据
                SharedPrefsHelper.setAutoLogin(true);
                // The account and the password given to login are saved so LoginView can prefill
                // them on its next start.
                SharedPrefsHelper.setAccount(userName);
                SharedPrefsHelper.setPassword(password);
                SharedPrefsHelper.setAvatar(userInfo.name);
                // An empty code, as from an email login, leaves the previously saved code in
                // place.
                if (!StringUtils.isEmpty(nationCode))
                {
                    SharedPrefsHelper.setNationCode(nationCode);
                }
                // LoginView reads this back to choose which form to prefill.
                SharedPrefsHelper.setAccountLoginType(accountLoginType);
                // 设置UID
                UserSession.setUid(token);
                // 设置UserInfo
                UserSession.setUser(userInfo);


                // 隐藏加载界面
                loginCallback.hideLoading();
                // Type 1 (phone) stores the passed loginType, which is "0"; type 0 (email) stores
                // "3".
                if (accountLoginType == 1)
                {
                    SharedPrefsHelper.setLoginType(loginType);
                }
                else if (accountLoginType == 0)
                {
                    SharedPrefsHelper.setLoginType("3");
                }
            }
            // 登录失败 即retcode = -1
            else if (retcode == -1)
            {
                // Both failure branches show the server message the same way.
                loginCallback.showMessage(msg);
            }
            else
            {
                // 其他错误
                loginCallback.showMessage(msg);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            // String.valueOf turns a null message into the text "null" rather than throwing.
            loginCallback.showMessage(String.valueOf(e.getMessage()));
        }
    }
}
