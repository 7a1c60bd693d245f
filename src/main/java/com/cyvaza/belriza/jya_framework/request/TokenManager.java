package com.cyvaza.belriza.jya_framework.request;

import android.content.Context;

import syvelio.mage.h.g.b_2;

import com.facebook.AccessToken;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.message.MessageTypeLists;
import com.cyvaza.belriza.jya_framework.crypto.Sha1Digest;
import com.cyvaza.belriza.jya_framework.login.LoginResponseHandler;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.ConcurrentLinkedQueue;

public class TokenManager {

    private Context context;

    private ConcurrentLinkedQueue<b_2> pendingRequests = new ConcurrentLinkedQueue<>();
    private boolean refreshing = false;

    private static TokenManager instance;

    private TokenManager() {
    }

    public static TokenManager getInstance() {
        if (instance == null) {
            instance = new TokenManager();
        }

        return instance;
    }

    /**
     * 敞口，供外部入队请求
     */
    public synchronized void enqueue(PageRequest request) {
        pendingRequests.offer(request);
        if (!refreshing) {
            try {
                refreshToken();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                refreshing = false;
            }
        }
    }


    private void refreshToken() throws UnsupportedEncodingException {
        refreshing = true;

        if (context == null) {
            context = syvelio.mage.a_2.d().a();
        }
        final UserInfo user = SharedPrefsHelper.getUserInfo();
        final String account = SharedPrefsHelper.getAccount();
        final String password = SharedPrefsHelper.getPassword();

        if (user != null) {
            PageRequest request = RequestFactory.post();
            request.g("刷新Token!");
            request.j(ApiUrls.apiIndexUrl);
            request.a(true);
            request.i("refresh_token");
            // 补充
            request.b("userinfotypes", MessageTypeLists.listMessageTypes());
            request.b("reallogin", "0");
            request.b("m", "foreign");
            request.b("c", "login");
            request.b("a", "signoninfo");
            request.b("rtype", "1");
            request.b("nationcode", SharedPrefsHelper.getNationCode());
            // 判断请求类型，使用哪种方式
            if (SharedPrefsHelper.getLoginType().equals("0")) {
                request.b("logtype", "normal");
                request.b("name", account);
                request.b("password", Sha1Digest.hashString(password, "SHA-1"));
            } else if (SharedPrefsHelper.getLoginType().equals("1")) {
                AccessToken accessToken = AccessToken.o();
                if (accessToken != null) {
                    request.b("partner_token", accessToken.k());
                    request.b("partner_plat", "1");
                    request.b("logtype", "partner");
                }
            }

            request.a(new LoginResponseHandler(account, password) {
                @Override
                public void onLoginSuccess(UserInfo loginUserInfo, String token) {
                    UserSession.setUid(token);
                    flushPending(token);
                }

                @Override
                public void onLoginFailed(String response) {
                }

                @Override
                public void a() {
                    super.a();
                    refreshing = false;
                }


            });

        }
    }

    private void flushPending(String token) {
        while (pendingRequests.size() > 0) {
            b_2 pending = pendingRequests.poll();
            if (pending != null) {
                pending.d("token");
                pending.b("token", token);
                pending.x();
            }
        }
    }

}
