package com.cyvaza.belriza.browser;

import android.app.Activity;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.callbacks.LoadingView;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.loginui.LoginRequest;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import syvelio.mage.net.request.HttpRequest;

/** A new user registered and logged in through the app's own request classes, against the stand-in. */
public final class BrowserTestUser {

    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 1_000_000));

    private BrowserTestUser() {
    }

    /** Registers a phone account and logs in with it from the given screen; returns the user. */
    public static UserInfo loginNewUser(Activity screen) {
        String phone = "1380" + String.format("%07d", NEXT.incrementAndGet());
        String password = "secret123";
        call(RequestFactory.post().addParam("c", "register").addParam("a", "sendmobilecode")
                .addParam("mobile", phone).addParam("nationcode", "86"));
        call(RequestFactory.post().addParam("c", "register").addParam("a", "registerbasic").addParam("regtype", "0")
                .addParam("name", phone).addParam("nationcode", "86").addParam("rtype", "1")
                .addParam("mobile_vali", AppTestRunner.SERVER.codeFor(phone))
                .addParam("password", password).addParam("repassword", password)
                .addParam("nickname", "Nina" + phone.substring(7)).addParam("sex", "f")
                .addParam("year", "1995").addParam("month", "05").addParam("day", "20").addParam("height", "165"));
        UserSession.clearUser();
        new LoginRequest(new LoadingView() {
            public void hideLoading() {
            }

            public void showMessage(String msg) {
                throw new AssertionError(msg);
            }

            public void showLoading() {
            }
        }).login(screen, "86", phone, password, 1);
        Wait.until(() -> UserSession.isLoggedIn());
        return UserSession.getUser();
    }

    private static void call(HttpRequest request) {
        AtomicReference<String> answer = new AtomicReference<>();
        request.setUrl(ApiUrls.apiIndexUrl).addParam("m", "foreign").send(new ResponseHandler() {
            @Override
            public void onResponse(HttpRequest r, String response) {
                answer.set(response);
            }
        });
        Wait.until(() -> answer.get() != null);
        if (!answer.get().contains("\"retcode\":1")) throw new AssertionError(answer.get());
    }
}
