/*
 * Collects requests whose token has expired, gets a new token by logging in again with stored
 * credentials, and resends them. enqueue adds the request and starts a refresh only when none is
 * running. The refreshing flag is set when a refresh starts. It is cleared in the login callback's
 * onFinish, at once when no stored user exists, or when enqueue catches an encoding exception. On
 * login success the new token goes into UserSession and every queued request is resent with its
 * "token" parameter replaced. Requests queued during a refresh wait for that same refresh.
 */
package com.cyvaza.belriza.jya_framework.request;

import android.content.Context;

import syvelio.mage.net.request.HttpRequest;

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

    /**
     * Filled lazily from the Mage application on the first refresh.
     */
    private Context context;

    /**
     * Requests waiting for a new token; the concurrent queue lets flushPending poll it from the
     * login callback while enqueue adds to it.
     */
    private ConcurrentLinkedQueue<HttpRequest> pendingRequests = new ConcurrentLinkedQueue<>();
    /**
     * Guard that stops a second login request while one is in flight.
     */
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
        // The request is queued before the check, so even when a refresh is already running it
        // will be resent by that refresh's flush.
        pendingRequests.offer(request);
        if (!refreshing) {
            try {
                refreshToken();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // Reset so a later enqueue can try again; the request just queued stays in the
                // queue.
                refreshing = false;
            }
        }
    }


    private void refreshToken() throws UnsupportedEncodingException {
        // Set before any work so re-entrant or later enqueue calls during this refresh only queue.
        refreshing = true;

        if (context == null) {
            context = syvelio.mage.MageSdk.getInstance().getApplication();
        }
        final UserInfo user = SharedPrefsHelper.getUserInfo();
        final String account = SharedPrefsHelper.getAccount();
        final String password = SharedPrefsHelper.getPassword();

        // With no stored user, the flag is cleared and queued requests stay in the queue until a
        // later enqueue starts a refresh that succeeds.
        if (user != null) {
            PageRequest request = RequestFactory.post();
            request.setRequestDesc("刷新Token!");
            request.setUrl(ApiUrls.apiIndexUrl);
            request.setFlag(true);
            request.setTag("refresh_token");
            // 补充
            request.addParam("userinfotypes", MessageTypeLists.listMessageTypes());
            request.addParam("reallogin", "0");
            request.addParam("m", "foreign");
            request.addParam("c", "login");
            request.addParam("a", "signoninfo");
            request.addParam("rtype", "1");
            request.addParam("nationcode", SharedPrefsHelper.getNationCode());
            // 判断请求类型，使用哪种方式
            if (SharedPrefsHelper.getLoginType().equals("0")) {
                request.addParam("logtype", "normal");
                request.addParam("name", account);
                request.addParam("password", Sha1Digest.hashString(password, "SHA-1"));
            } else if (SharedPrefsHelper.getLoginType().equals("1")) {
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                if (accessToken != null) {
                    request.addParam("partner_token", accessToken.getToken());
                    request.addParam("partner_plat", "1");
                    request.addParam("logtype", "partner");
                }
            }

            request.send(new LoginResponseHandler(account, password) {
                @Override
                public void onLoginSuccess(UserInfo loginUserInfo, String token) {
                    // The session uid is updated before flushing, so requests built afterwards
                    // through RequestFactory also carry the new token.
                    UserSession.setUid(token);
                    flushPending(token);
                }

                @Override
                public void interceptTokenExpired(String response) {
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Clearing the flag here, after the parent's onFinish, lets the next enqueue
                    // start a new refresh.
                    refreshing = false;
                }


            });

        } else {
            refreshing = false;
        }
    }

    private void flushPending(String token) {
        // Drains the queue completely, including requests added while flushing; poll can return
        // null if another thread empties it first, hence the null check.
        while (pendingRequests.size() > 0) {
            HttpRequest pending = pendingRequests.poll();
            if (pending != null) {
                // Removing before adding keeps a single "token" parameter instead of sending both
                // old and new values.
                pending.removeParam("token");
                pending.addParam("token", token);
                pending.resend();
            }
        }
    }

}
