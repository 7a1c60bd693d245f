package com.cyvaza.belriza.jya_dynamics;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.callbacks.LoadingView;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.loginui.LoginRequest;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import appserver.Store;

/** People, their posts and the logged-in tester for the dynamics tests; what the user sees. */
final class Dynamics {

    private static final String PASSWORD = "secret12";
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();
    private static int accounts;

    private Dynamics() {
    }

    /** Starts a screen as the system does, kept to be closed when the test ends. */
    static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(screen);
        return screen;
    }

    /** Closes the screens a test opened, so that they stop listening for the app's events. */
    static void closeAll() {
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            try {
                OPEN.get(i).pause().stop().destroy();
            } catch (Throwable alreadyGone) {
                // a screen that finished or failed is left as it is
            }
        }
        OPEN.clear();
    }

    /** Someone who registered with the stand-in server from their phone. */
    static Store.User someone(String nick, String sex) throws Exception {
        String mobile = "1392" + System.currentTimeMillis() % 10_000_000 + (accounts++);
        call("", "register", "sendmobilecode", "mobile", mobile);
        JSONObject answer = call("", "register", "registerbasic", "regtype", "0", "name", mobile,
                "mobile_vali", AppTestRunner.SERVER.codeFor(mobile), "password", PASSWORD, "repassword", PASSWORD,
                "nickname", nick, "sex", sex, "year", "1995", "month", "01", "day", "01", "height", "170");
        return AppTestRunner.SERVER.getStore().user(answer.getString("uid"));
    }

    /** What another user does on the server from their own phone: an API call with their token. */
    static JSONObject api(Store.User u, String c, String a, String... params) throws Exception {
        String token;
        synchronized (AppTestRunner.SERVER.getStore()) {
            token = AppTestRunner.SERVER.getStore().issueToken(u);
        }
        return call(token, c, a, params);
    }

    private static JSONObject call(String token, String c, String a, String... params) throws Exception {
        StringBuilder form = new StringBuilder("m=foreign&c=" + c + "&a=" + a + "&token=" + token);
        for (int i = 0; i + 1 < params.length; i += 2) {
            form.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(AppTestRunner.SERVER.getBaseUrl() + "appunit/index.php").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            in.transferTo(body);
        }
        return new JSONObject(body.toString("UTF-8"));
    }

    /** A file this user uploaded from their phone (type 4: dynamic media); its fid. */
    static int upload(Store.User u, String name, byte[] data) throws Exception {
        String token;
        synchronized (AppTestRunner.SERVER.getStore()) {
            token = AppTestRunner.SERVER.getStore().issueToken(u);
        }
        String boundary = "----dynamics" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (String[] field : new String[][]{{"token", token}, {"type", "4"}}) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field[0] + "\"\r\n\r\n"
                    + field[1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name
                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(data);
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection http = (HttpURLConnection) new URL(AppTestRunner.SERVER.getBaseUrl() + "haiwai/fileupload").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = http.getOutputStream()) {
            body.writeTo(out);
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            in.transferTo(answer);
        }
        return new JSONObject(answer.toString("UTF-8")).getInt("fid");
    }

    /** Records a membership purchase for this user, as the pay page and billing do. */
    static void pay(Store.User u) throws Exception {
        String order = String.valueOf(api(u, "foreignbuy", "orderinfo", "productid", "vip_month").getInt("orderid"));
        String purchase = new JSONObject().put("productId", "vip_month").put("developerPayload", order)
                .put("purchaseState", 0).toString();
        api(u, "foreignbuy", "buyinfo", "orderid", order, "productid", "vip_month", "buyid", "token-" + order,
                "apple_retcord", purchase);
    }

    /** Posts a text dynamic as this user and returns its id. */
    static int post(Store.User u, String text) throws Exception {
        api(u, "fateshipwrite", "publish", "message", text);
        synchronized (AppTestRunner.SERVER.getStore()) {
            List<Store.Dynamic> all = AppTestRunner.SERVER.getStore().dynamics;
            return all.get(all.size() - 1).id;
        }
    }

    /** A registered account, logged in on this device through the login screen's request. */
    static Store.User logIn(String nick) throws Exception {
        Store.User me = someone(nick, "m");
        Activity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new LoginRequest(new LoadingView() {
            @Override
            public void hideLoading() {
            }

            @Override
            public void showMessage(String msg) {
            }

            @Override
            public void showLoading() {
            }
        }).login(screen, "", me.mobile, PASSWORD, 0);
        Wait.until(() -> me.uid.equals(UserSession.getUserId()));
        return me;
    }

    /** Picks an item of the list dialog on screen. */
    static void choose(int item) {
        ShadowLooper.idleMainLooper();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(null, item, item);
        ShadowLooper.idleMainLooper();
    }

    /** The row of a list that shows this text, or null. */
    static View row(RecyclerView list, String text) {
        View v = withText(list, text);
        while (v != null && v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /** The texts the user sees under a view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The first shown view under root whose text is the given one, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
