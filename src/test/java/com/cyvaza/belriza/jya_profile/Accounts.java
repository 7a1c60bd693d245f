package com.cyvaza.belriza.jya_profile;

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

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import appserver.Store;

/**
 * Accounts on the stand-in server, registered and signed in through the app's own request classes
 * (the requests the register and login screens send), for the profile tests.
 */
final class Accounts {

    static final String PASSWORD = "secret12";

    final String phone;
    final String uid;
    String token;

    private Accounts(String phone, String uid) {
        this.phone = phone;
        this.uid = uid;
    }

    /** Registers a new phone account (born 1995-03-15, 170 cm). */
    static Accounts register(String nickname, String sex) throws Exception {
        String phone = "8613" + String.format("%09d", System.nanoTime() % 1_000_000_000L);
        call(null, "register", "sendmobilecode", "mobile", phone);
        JSONObject r = call(null, "register", "registerbasic", "name", phone, "nationcode", "86",
                "mobile_vali", AppTestRunner.SERVER.codeFor(phone), "password", PASSWORD, "repassword", PASSWORD,
                "nickname", nickname, "sex", sex, "year", "1995", "month", "03", "day", "15", "height", "170",
                "regtype", "0");
        return new Accounts(phone, r.getString("uid"));
    }

    /** Signs in as the login screen does: the session then holds this account's token and user. */
    Accounts login() {
        AtomicReference<String> done = new AtomicReference<>();
        RequestFactory.post().setUrl(ApiUrls.apiIndexUrl)
                .addParam("m", "foreign").addParam("c", "login").addParam("a", "signoninfo")
                .addParam("name", phone).addParam("nationcode", "86")
                .addParam("password", Sha1Digest.hashString(PASSWORD, "SHA-1"))
                .addParam("logtype", "normal").addParam("reallogin", "1")
                .send(new LoginResponseHandler(phone, PASSWORD) {
                    @Override
                    public void onLoginSuccess(UserInfo userInfo, String token) {
                        UserSession.setUid(token);
                        UserSession.setUser(userInfo);
                        Accounts.this.token = token;
                        done.set("ok");
                    }

                    @Override
                    public void interceptTokenExpired(String message) {
                        done.set(message);
                    }
                });
        Wait.until(() -> done.get() != null);
        if (!"ok".equals(done.get())) throw new AssertionError(done.get());
        return this;
    }

    /** Another action of this account on the server (for the other users of a test). */
    JSONObject act(String c, String a, String... params) throws Exception {
        return call(token, c, a, params);
    }

    /** Uploads a small picture as a life photo (type 2) or avatar (type 1) of the signed-in account. */
    static JSONObject upload(File picture, String type) throws Exception {
        AtomicReference<String> body = new AtomicReference<>();
        RequestFactory.upload().setUrl(System.getProperty("belriza.server.url") + "haiwai/fileupload")
                .addParam("m", "foreign").addParam("c", "file_upload_common").addParam("a", "init")
                .addParam("uid", UserSession.getUserId()).addParam("type", type).addParam("msgtype", "1")
                .addParam("width", "4").addParam("height", "4").addFile("file", picture)
                .send(handler(body));
        Wait.until(() -> body.get() != null);
        return new JSONObject(body.get());
    }

    /** A 4x4 picture file. */
    static File picture(File dir, String name) throws Exception {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    Store.User stored() {
        return AppTestRunner.SERVER.getStore().user(uid);
    }

    /** The profile attributes the server stored for this account, under the app's numeric keys. */
    JSONObject attrs() throws Exception {
        // read through reflection: the server's org.json classes are not the sandbox's
        return new JSONObject(String.valueOf(Store.User.class.getField("attrs").get(stored())));
    }

    private static JSONObject call(String token, String c, String a, String... params) throws Exception {
        AtomicReference<String> body = new AtomicReference<>();
        PageRequest request = RequestFactory.post();
        request.setUrl(ApiUrls.apiIndexUrl).addParam("m", "foreign").addParam("c", c).addParam("a", a);
        if (token != null) request.addParam("token", token);
        for (int i = 0; i + 1 < params.length; i += 2) request.addParam(params[i], params[i + 1]);
        request.send(handler(body));
        Wait.until(() -> body.get() != null);
        return new JSONObject(body.get());
    }

    private static ResponseHandler<PageRequest> handler(AtomicReference<String> body) {
        return new ResponseHandler<PageRequest>() {
            @Override
            public void onResponse(PageRequest request, String response) {
                body.set(response);
            }
        };
    }
}
