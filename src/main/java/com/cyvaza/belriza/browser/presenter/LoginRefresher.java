package com.cyvaza.belriza.browser.presenter;

import com.facebook.AccessToken;
import com.cyvaza.belriza.jya_framework.login.LoginResponseHandler;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.config.ConfigStrings;
import com.cyvaza.belriza.jya_framework.crypto.Sha1Digest;
import com.cyvaza.belriza.jya_framework.message.MessageTypeLists;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;
import syvelio.mage.log.Logger;
import syvelio.mage.util.StringUtils;

/**
 * 登录刷新token的处理器
 */
public class LoginRefresher {

    public interface TokenCallback {
        void onComplete();
    }

    public void refreshToken(final TokenCallback callback) {
        UserInfo userInfo = SharedPrefsHelper.getUserInfo();
        final String account = SharedPrefsHelper.getAccount();
        final String password = SharedPrefsHelper.getPassword();

        if (userInfo != null && !StringUtils.isEmpty(userInfo.uid)) {
            PageRequest request = RequestFactory.post();
            request.setRequestDesc("刷新Token!");
            request.setUrl(ApiUrls.apiIndexUrl);
            request.setFlag(true);
            request.setTag("refresh_token");
            request.addParam("userinfotypes", MessageTypeLists.listMessageTypes());
            request.addParam("reallogin", "0");
            request.addParam("m", "foreign");
            request.addParam("c", "login");
            request.addParam("a", "signoninfo");
            request.addParam("rtype", "1");

            //国家code
            request.addParam("nationcode", SharedPrefsHelper.getNationCode());

            if (SharedPrefsHelper.getLoginType().equals("0") || SharedPrefsHelper.getLoginType().equals("3")) {
                //普通登录
                request.addParam("logtype", "normal");
                request.addParam("name", account);
                request.addParam("password", Sha1Digest.hashString(password, "SHA-1"));
            } else if (SharedPrefsHelper.getLoginType().equals("1")) {
                //Facebook登录
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                if (accessToken != null) {
                    request.addParam("partner_token", accessToken.getToken());
                    request.addParam("partner_plat", "1");
                    request.addParam("logtype", "partner");
                }
            } else if (SharedPrefsHelper.getLoginType().equals("4")) {
                String twitterToken = ConfigStrings.twitterToken;
                if (twitterToken != null) {
                    request.addParam("partner_token", twitterToken);
                    request.addParam("partner_token_secret", ConfigStrings.twitterTokenSecret);
                    request.addParam("partner_plat", "4");
                    request.addParam("logtype", "partner");
                }
            } else if (SharedPrefsHelper.getLoginType().equals("2")) {
                String googleIdToken = ConfigStrings.googleIdToken;
                if (googleIdToken != null) {
                    request.addParam("partner_token", googleIdToken);
                    request.addParam("partner_plat", "2");
                    request.addParam("logtype", "partner");
                }
            }

            request.send(new LoginResponseHandler(account, password) {

                @Override
                public void onLoginSuccess(UserInfo info, String user) {
                    Logger.log("JY_WebBrowser.onLoginSuccess");
                    //token过期之后，重新生成token
                    UserSession.setUid(user);
                    callback.onComplete();
                }

                @Override
                public void interceptTokenExpired(String errorMessage) {
                    Logger.log("JY_WebBrowser.onLoginFail");
                    callback.onComplete();
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    super.onError(errorCode, errorMessage);
                    // A refresh that fails to reach the server still opens the page.
                    callback.onComplete();
                }

                @Override
                public void onStart(PageRequest builtRequest) {
                    super.onStart(builtRequest);
                }

            });
        } else {
            // 没有存储的用户时直接打开页面
            callback.onComplete();
        }
    }
}
