package com.cyvaza.belriza.jya_message;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.MainActivity;
import com.cyvaza.belriza.ManifestProviders;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.im.NioSocketService;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import appserver.Store;

/** Accounts, the app started and logged in with its IM socket, the other user's device, and views. */
public final class MessageTests {

    static final String PASSWORD = "secret123";
    private static int accounts;
    private static NioSocketService im;
    private static org.robolectric.android.controller.ActivityController<MainActivity> mainScreen;

    private MessageTests() {
    }

    /** A phone account (nation code 86), registered with the server by phone code earlier. */
    static Store.User account(String nick, String sex) throws Exception {
        String mobile = "1380" + (System.currentTimeMillis() % 1_000_000) + (accounts++);
        post("c", "register", "a", "sendmobilecode", "mobile", mobile);
        JSONObject registered = post("c", "register", "a", "registerbasic", "regtype", "0", "name", mobile,
                "nationcode", "86", "mobile_vali", AppTestRunner.SERVER.codeFor(mobile), "password", PASSWORD,
                "repassword", PASSWORD, "nickname", nick, "sex", sex, "year", "1994", "month", "06", "day", "12",
                "height", "170");
        synchronized (AppTestRunner.SERVER.getStore()) {
            return AppTestRunner.SERVER.getStore().user(registered.getString("uid"));
        }
    }

    /** Records a purchase of the user on the server (the user is a paying member from now on). */
    public static void member(Store.User u) throws Exception {
        Store s = AppTestRunner.SERVER.getStore();
        java.lang.reflect.Constructor<Store.Order> order =
                Store.Order.class.getDeclaredConstructor(int.class, String.class, String.class);
        order.setAccessible(true);
        synchronized (s) {
            Store.Order o = order.newInstance(s.nextId(), u.uid, "vip");
            o.paid = true;
            s.orders.put(o.id, o);
        }
    }

    /**
     * The app started with this stored account: it logs in silently, shows the tabs and connects
     * its IM socket (the service the app starts is run here as the system would run it).
     */
    static MainActivity start(Store.User me) {
        // the previous test's user is gone, as after a logout
        com.cyvaza.belriza.jya_framework.database.UserDatabaseHelper.getInstance().close();
        UserSession.clearUser();
        UserSession.setUid("");
        SharedPrefsHelper.setAccount(me.mobile);
        SharedPrefsHelper.setPassword(PASSWORD);
        SharedPrefsHelper.setNationCode("86");
        SharedPrefsHelper.setLoginType("0");
        ManifestProviders.install();
        im = null;
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        until(() -> main.getSupportFragmentManager().findFragmentByTag("message") != null);
        until(() -> online(me));
        return main;
    }

    /** The running main screen (a single task) gets the intent. */
    static void newIntent(Intent intent) {
        mainScreen.newIntent(intent);
    }

    /** The user comes back to the main screen from the screens opened over it. */
    static void backToMain() {
        mainScreen.pause().resume();
    }

    /** Lets the main looper run and the app's started services work until the condition holds. */
    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            runStartedServices();
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The IM service the app started (connect, send) gets each of its start intents. */
    private static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent() != null && NioSocketService.class.getName().equals(intent.getComponent().getClassName())) {
                if (im == null) im = Robolectric.buildService(NioSocketService.class, intent).create().get();
                im.onStartCommand(intent, 0, 0);
            }
        }
    }

    /** Ends the app's IM connection (between tests the app is gone). */
    static void stop() {
        if (im != null) im.onDestroy();
        im = null;
    }

    /** Whether the server counts the user online (an IM connection of the user is logged in). */
    static boolean online(Store.User u) {
        try {
            return api(u, "uic", "infoquery", "q_uid", u.uid).getJSONObject("user").optBoolean("1032");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** An action of the server's API done by that user from another device (c, a, then key/value pairs). */
    static JSONObject api(Store.User as, String c, String a, String... params) throws Exception {
        String token;
        synchronized (AppTestRunner.SERVER.getStore()) {
            token = AppTestRunner.SERVER.getStore().issueToken(as);
        }
        String[] all = new String[params.length + 6];
        all[0] = "c"; all[1] = c; all[2] = "a"; all[3] = a; all[4] = "token"; all[5] = token;
        System.arraycopy(params, 0, all, 6, params.length);
        return post(all);
    }

    /** A file that user uploaded from another device (as the app uploads chat media): its URL. */
    static String upload(Store.User as, String msgtype, byte[] data) throws Exception {
        String token;
        synchronized (AppTestRunner.SERVER.getStore()) {
            token = AppTestRunner.SERVER.getStore().issueToken(as);
        }
        String boundary = "----peer" + System.nanoTime();
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        for (String[] field : new String[][]{{"token", token}, {"type", "3"}, {"msgtype", msgtype}}) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field[0] + "\"\r\n\r\n"
                    + field[1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"media\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(data);
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        java.net.HttpURLConnection http = (java.net.HttpURLConnection)
                new java.net.URL(AppTestRunner.SERVER.getBaseUrl() + "haiwai/fileupload").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        http.getOutputStream().write(body.toByteArray());
        try (java.io.InputStream in = http.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("url");
        }
    }

    /** A form posted to the server's API (key/value pairs). */
    private static JSONObject post(String... params) throws Exception {
        StringBuilder form = new StringBuilder("m=foreign");
        for (int i = 0; i + 1 < params.length; i += 2) {
            form.append('&').append(params[i]).append('=').append(java.net.URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        java.net.HttpURLConnection http = (java.net.HttpURLConnection)
                new java.net.URL(AppTestRunner.SERVER.getBaseUrl() + "appunit/index.php").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        try (java.io.InputStream in = http.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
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

    /** The screen the activity opened (waits for it; other screens opened before are passed over). */
    static Intent opened(android.app.Activity from, Class<?> screen) {
        Intent[] found = new Intent[1];
        until(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A tap on the view: the click goes to it or to the nearest clickable view around it. */
    static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /** The first shown view under root whose text is the given one. */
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

    /** The other user's phone: an IM connection of its own to the stand-in server. */
    static final class Peer implements AutoCloseable {
        final Store.User user;
        final List<JSONObject> frames = new CopyOnWriteArrayList<>();
        private final Socket socket;
        private final DataOutputStream out;

        Peer(Store.User user) throws Exception {
            this.user = user;
            String token;
            synchronized (AppTestRunner.SERVER.getStore()) {
                token = AppTestRunner.SERVER.getStore().issueToken(user);
            }
            socket = new Socket("127.0.0.1", AppTestRunner.SERVER.getImPort());
            out = new DataOutputStream(socket.getOutputStream());
            write(new JSONObject().put("user", user.uid).put("token", token));
            Thread reader = new Thread(this::read);
            reader.setDaemon(true);
            reader.start();
            until(() -> !frames.isEmpty());
        }

        /** Sends a chat message (cmd 122) to the user, as the app does; extra holds url, ext, ... */
        void send(Store.User to, int msgtype, String text, JSONObject extra) throws Exception {
            JSONObject frame = extra == null ? new JSONObject() : new JSONObject(extra.toString());
            frame.put("cmd", 122).put("to", to.uid).put("msgtype", msgtype).put("chatmsg", text)
                    .put("insk", System.currentTimeMillis()).put("src", 0).put("pay", 0);
            write(frame);
        }

        private synchronized void write(JSONObject frame) throws IOException {
            byte[] body = frame.toString().getBytes(StandardCharsets.UTF_8);
            out.writeInt(body.length);
            out.write(body);
            out.flush();
        }

        private void read() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    byte[] body = new byte[in.readInt()];
                    in.readFully(body);
                    String text = new String(body, StandardCharsets.UTF_8);
                    if (text.startsWith("{")) frames.add(new JSONObject(text));
                }
            } catch (Exception ignored) {
                // closed
            }
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }
}
