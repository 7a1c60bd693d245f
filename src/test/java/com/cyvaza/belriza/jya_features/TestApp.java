package com.cyvaza.belriza.jya_features;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.crypto.Sha1Digest;
import com.cyvaza.belriza.jya_framework.login.LoginResponseHandler;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.user.UserInfo;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.concurrent.atomic.AtomicReference;

import appserver.Store;
import syvelio.mage.jump.route.RouteBuilder;

/**
 * People of the features and match tests, registered by e-mail through the app's own requests. The
 * tester also logs in on this device; the others were last active in the order they were made, the
 * last made most recently, so they come first among recommendations.
 */
public final class TestApp {

    private static final String PASSWORD = "secret12";

    private TestApp() {
    }

    /** Someone who registered by e-mail earlier, born on 10 January 1995 (a Capricorn), 170 cm tall. */
    public static Store.User someone(String nick, String sex) throws Exception {
        Store.User u = register(nick, sex, "170");
        Store store = AppTestRunner.SERVER.getStore();
        synchronized (store) {
            long latest = System.currentTimeMillis();
            for (Store.User other : store.users.values()) latest = Math.max(latest, other.lastLogin);
            u.lastLogin = latest + 1000;
        }
        return u;
    }

    private static Store.User register(String nick, String sex, String height) throws Exception {
        String email = "user" + System.nanoTime() + "@example.com";
        call("register", "sendmailcode", "email", email);
        JSONObject registered = call("register", "registerbasic", "regtype", "0", "email", email,
                "emailcode", AppTestRunner.SERVER.codeFor(email), "password", PASSWORD, "repassword", PASSWORD,
                "nickname", nick, "sex", sex, "year", "1995", "month", "01", "day", "10", "height", height);
        Store.User u = AppTestRunner.SERVER.getStore().user(registered.optString("uid"));
        return u;
    }

    /** The tester: registered by e-mail and logged in on this device, as the register and login screens do. */
    public static Store.User logIn(String nick, String sex) throws Exception {
        Store.User me = register(nick, sex, "175");
        String email = me.email;

        PageRequest login = RequestFactory.post();
        login.setUrl(ApiUrls.apiIndexUrl);
        login.addParam("m", "foreign").addParam("c", "login").addParam("a", "signoninfo").addParam("logtype", "normal")
                .addParam("name", email).addParam("password", Sha1Digest.hashString(PASSWORD, "SHA-1"))
                .addParam("reallogin", "1").addParam("rtype", "1");
        AtomicReference<String> loggedIn = new AtomicReference<>();
        login.send(new LoginResponseHandler(email, PASSWORD) {
            @Override
            public void onLoginSuccess(UserInfo userInfo, String token) {
                UserSession.setUid(token);
                UserSession.setUser(userInfo);
                loggedIn.set(userInfo.uid);
            }

            @Override
            public void interceptTokenExpired(String message) {
            }
        });
        Wait.until(() -> me.uid.equals(loggedIn.get()));
        return me;
    }

    /** The logged-in tester buys a membership: the purchase is reported to the server as the pay page does. */
    public static void pay() throws Exception {
        JSONObject order = call("foreignbuy", "orderinfo", "productid", "vip_30");
        String orderId = order.optString("orderid");
        call("foreignbuy", "buyinfo", "orderid", orderId, "productid", "vip_30", "buyid", "token-" + orderId,
                "apple_retcord", new JSONObject().put("developerPayload", orderId).put("productId", "vip_30")
                        .put("purchaseState", 0).toString());
    }

    /** A call to the server's API with the logged-in tester's token; the answer must be a success. */
    public static JSONObject call(String c, String a, String... params) throws Exception {
        PageRequest request = RequestFactory.post();
        request.setUrl(ApiUrls.apiIndexUrl);
        request.addParam("m", "foreign").addParam("c", c).addParam("a", a);
        for (int i = 0; i + 1 < params.length; i += 2) request.addParam(params[i], params[i + 1]);
        AtomicReference<String> body = new AtomicReference<>();
        request.send(new ResponseHandler<PageRequest>() {
            @Override
            public void onResponse(PageRequest r, String response) {
                body.set(response);
            }
        });
        Wait.until(() -> body.get() != null);
        JSONObject answer = new JSONObject(body.get());
        if (answer.optInt("retcode") != 1) throw new AssertionError(c + "/" + a + ": " + answer);
        return answer;
    }

    /** Lets the screens run, their clock going on as well, until the condition holds (or ten seconds pass). */
    public static void waitFor(BooleanSupplier condition) {
        Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** Follows a route or page id from another screen and opens the screen it starts. */
    public static <T extends Activity> T open(RouteBuilder route, Class<T> screen) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        route.go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The texts the user sees under a view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Taps the row (the nearest clickable view around the visible text), as a finger on the text would. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" on screen: " + texts(root));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
