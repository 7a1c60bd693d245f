/*
 * Signs a user in by password or through Facebook, Google or Twitter, and turns the server's reply
 * into a stored session. Each entry point sets a login-type code in loginType, gets credentials
 * from form input or the provider SDK, and passes them to a send method. That method fills the
 * shared loginRequest with the partner code, device and tracking parameters and posts it to the
 * index API. Every reply goes to handleLoginResponse, which on success saves the token, user and
 * credentials, and on the not-registered error hands the cached partner token to the registration
 * screen. The view must be an Activity, because the SDK calls and the request are bound to it.
 */
package com.cyvaza.belriza.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import syvelio.mage.log.Logger;
import syvelio.mage.net.request.HttpRequest;
import syvelio.mage.util.DeviceInfo;
import syvelio.mage.util.StringUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.cyvaza.belriza.R;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.config.ConfigStrings;
import com.cyvaza.belriza.jya_framework.message.MessageTypeLists;
import com.cyvaza.belriza.jya_framework.crypto.Sha1Digest;
import com.cyvaza.belriza.jya_framework.login.LoginResponseHandler;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;
import com.cyvaza.belriza.register.RegisterGuideActivity;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.util.Arrays;
import java.util.TimeZone;

import org.json.JSONObject;

public class ThirdPartyLogin {

    /**
     * Receives every result of the login flow, and is cast to Activity wherever an SDK needs one,
     * so it must always be an Activity.
     */
    private LoginPresenterView loginView;
    /**
     * One request object reused by every send method, bound to the activity given at construction.
     */
    private PageRequest loginRequest;
    /**
     * Code of the login in progress: "0" password, "1" Facebook, "2" Google, "4" Twitter. These
     * match the partner_plat values sent, and handleLoginResponse reads them to pick a
     * registration route.
     */
    private String loginType = "0";
    /**
     * Partner credentials kept after each sign-in so that handleLoginResponse can pass them to
     * registration when the server reports an unknown account.
     */
    private String facebookToken;
    private String twitterToken;
    private String twitterTokenSecret;
    private String googleIdToken;
    /**
     * Set only by sendPasswordLogin, then saved to preferences by handleLoginResponse after a
     * successful login.
     */
    private String userName, password, nationCode;

    /**
     * Created lazily on the first Facebook login that has no cached token, so getCallbackManager
     * returns null before then.
     */
    private CallbackManager callbackManager = null;

    public ThirdPartyLogin(LoginPresenterView view) {
        loginView = view;
        // The cast throws ClassCastException if the view is not an Activity. A later setLoginView
        // does not rebind this request to a new activity.
        loginRequest = RequestFactory.post()
                .bindActivity((Activity) view);
    }

    public void setLoginView(LoginPresenterView view) {
        loginView = view;
    }

    /**
     * 通过 Facebook 登录
     */
    public void loginWithFacebook() {
        // A valid cached Facebook token skips the SDK dialog and goes straight to the server.
        // Otherwise a callback is registered and the permission dialog is launched.
        loginType = "1";
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            facebookToken = accessToken.getToken();
            sendFacebookLogin(facebookToken);
        } else {
            if (callbackManager == null) {
                callbackManager = CallbackManager.Factory.create();
            }
            // The Facebook SDK reports the result only when the activity forwards its
            // onActivityResult to this callback manager, which callers reach through
            // getCallbackManager.
            LoginManager.getInstance().registerCallback(callbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            Logger.log("Facebook", "loginResult.getAccessToken()" + loginResult.getAccessToken());
                            AccessToken accessToken = loginResult.getAccessToken();
                            // A success result without a token sends nothing.
                            if (accessToken != null) {
                                facebookToken = accessToken.getToken();
                                sendFacebookLogin(facebookToken);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onError(FacebookException error) {

                        }
                    });
            LoginManager.getInstance().logInWithReadPermissions(
                    (Activity) loginView, Arrays.asList("public_profile", "user_status"));
        }
    }

    /**
     * 验证输入
     */
    public void login(String nationCode, String account, String password) {
        // Checks run in order and stop at the first failure, so only one message is shown. An
        // empty nation code reuses the account-format message.
        if (StringUtils.isEmpty(nationCode)) { // 校验区号
            loginView.onKeyboardOffset(R.string.au_tost_error_account_format);
            return;
        }

        if (StringUtils.isEmpty(account)) { // 校验用户名
            loginView.onKeyboardOffset(R.string.au_tost_error_account_format);
            return;
        }

        if (StringUtils.isEmpty(password)) { // 校验密码
            loginView.onKeyboardOffset(R.string.au_tost_error_password_format);
            return;
        }

        // The length is measured after trimming, but the untrimmed password is sent. For example,
        // " abc1234 " trims to 7 characters and is rejected.
        if (password.trim().length() < 8) {
            loginView.onKeyboardOffset(R.string.au_tost_error_password_length);
            return;
        }
        sendPasswordLogin(nationCode, account, password);
    }

    public void loginWithTwitter() {
        loginType = "4";
        // On success the token and secret are stored on this object and in ConfigStrings, then
        // sent. A failure is only logged, and the view gets no callback.
        getTwitterAuthClient().authorize((Activity) loginView, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                TwitterAuthToken authToken = result.data.getAuthToken();
                twitterToken = authToken.token;
                twitterTokenSecret = authToken.secret;
                // Copied into static ConfigStrings fields, so other code can read the latest
                // Twitter credentials outside this object.
                ConfigStrings.twitterToken = twitterToken;
                ConfigStrings.twitterTokenSecret = twitterTokenSecret;
                sendTwitterLogin(authToken.token, twitterTokenSecret);
            }

            @Override
            public void failure(TwitterException exception) {
                Log.e("failure", "failure: " + exception.fillInStackTrace());
            }
        });
    }

    public void loginWithGoogle(boolean signOut) {
        loginType = "2";
        // When the flag is true and a signed-in account is cached, its ID token is reused with no
        // dialog. In every other case the Google sign-in activity is started.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount((Activity) loginView);
        if (signOut && account != null) {
            googleIdToken = account.getIdToken();
            ConfigStrings.googleIdToken = googleIdToken;
            sendGoogleLogin(account.getIdToken());
        } else {
            // The client is built once and kept for later calls.
            if (googleSignInClient == null) {
                initGoogleClient((Activity) loginView);
            }
            // The sign-in result comes back through the activity with request code 2020.
            // onGoogleSignInResult then takes the resulting task.
            Intent intent = googleSignInClient.getSignInIntent();
            ((Activity) loginView).startActivityForResult(intent, 2020);
        }
    }

    /**
     * Posts a Facebook partner login with partner_plat 1. The reply is handled under type "1".
     */
    private void sendFacebookLogin(String facebookToken) {
        loginRequest
                .setRequestDesc("Facebook 登录")
                .setUrl(ApiUrls.apiIndexUrl)
                .addParam("logtype", "partner")
                .addParam("partner_plat", "1")
                .addParam("reallogin", "1")
                .addParam("partner_token", facebookToken)
                .addParam("m", "foreign")
                .addParam("c", "login")
                .addParam("a", "signoninfo")
                .addParam("userinfotypes", MessageTypeLists.listMessageTypes())
                .addParam("adjustid", SharedPrefsHelper.getAdjustId())//Adjust iD
                .addParam("gps_adid", SharedPrefsHelper.getGpsAdid())//Google AD ID
                .addParam("tz", TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));//时区
        //未获取Google AD ID前， traceid传递Android ID
        if (StringUtils.isEmpty(SharedPrefsHelper.getGpsAdid())) {
            // When no advertising ID has been stored yet, the Android ID is sent as traceid
            // instead.
            loginRequest.addParam("traceid", DeviceInfo.getAndroidId(loginRequest.getContext()));
        } else {
            loginRequest.addParam("gps_adid", SharedPrefsHelper.getGpsAdid());
        }
        // An invalid-token reply runs the base handler and then tells the view. Every other reply
        // is parsed by handleLoginResponse.
        loginRequest.send(new ResponseHandler() {
            @Override
            public void onTokenInvalid(String errorMessage) {
                super.onTokenInvalid(errorMessage);
                loginView.onLoginTokenInvalid();
            }

            @Override
            public void onResponse(HttpRequest loader, String json) {
                handleLoginResponse(json, "1");
            }
        });
        Log.i("###", loginRequest.toString());
    }

    /**
     * 请求口令登录
     */
    private void sendPasswordLogin(String nationCode, String account, String password) {
        // The raw password and account are kept so that a successful login can save them for
        // automatic login later.
        this.userName = account;
        this.password = password;
        this.nationCode = nationCode;
        loginType = "0";
        // The password is sent as a SHA-1 digest through Sha1Digest, never as entered. rtype and
        // nationcode appear only on this request.
        loginRequest
                .setRequestDesc("登录")
                .setUrl(ApiUrls.apiIndexUrl)
                .addParam("name", account)
                .addParam("password", Sha1Digest.hashString(password, "SHA-1"))
                .addParam("logtype", "normal")
                .addParam("partner_plat", "1")
                .addParam("userinfotypes", MessageTypeLists.listMessageTypes())
                .addParam("reallogin", "1")
                .addParam("m", "foreign")
                .addParam("c", "login")
                .addParam("a", "signoninfo")
                .addParam("rtype", "1")
                .addParam("nationcode", nationCode)
                .addParam("adjustid", SharedPrefsHelper.getAdjustId())//Adjust iD
                .addParam("gps_adid", SharedPrefsHelper.getGpsAdid())//Google AD ID
                .addParam("tz", TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));//时区
        //未获取Google AD ID前， traceid传递Android ID
        if (StringUtils.isEmpty(SharedPrefsHelper.getGpsAdid())) {
            loginRequest.addParam("traceid", DeviceInfo.getAndroidId(loginRequest.getContext()));
        } else {
            loginRequest.addParam("gps_adid", SharedPrefsHelper.getGpsAdid());
        }
        loginRequest.send(new ResponseHandler() {
            @Override
            public void onTokenInvalid(String errorMessage) {
                super.onTokenInvalid(errorMessage);
                loginView.onLoginTokenInvalid();
            }

            @Override
            public void onResponse(HttpRequest loader, String json) {
                handleLoginResponse(json, "0");
            }
        });
    }

    /**
     * Unlike the other partners, Twitter also sends partner_token_secret, with partner_plat 4.
     */
    public void sendTwitterLogin(String twitterToken, String twitterTokenSecret) {
        loginRequest
                .setRequestDesc("Twitter 登录")
                .setUrl(ApiUrls.apiIndexUrl)
                .addParam("logtype", "partner")
                .addParam("partner_plat", "4")
                .addParam("reallogin", "1")
                .addParam("partner_token", twitterToken)
                .addParam("partner_token_secret", twitterTokenSecret)
                .addParam("m", "foreign")
                .addParam("c", "login")
                .addParam("a", "signoninfo")
                .addParam("userinfotypes", MessageTypeLists.listMessageTypes())
                .addParam("adjustid", SharedPrefsHelper.getAdjustId())//Adjust iD
                .addParam("gps_adid", SharedPrefsHelper.getGpsAdid())//Google AD ID
                .addParam("tz", TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));//时区

        //未获取Google AD ID前， traceid传递Android ID
        if (StringUtils.isEmpty(SharedPrefsHelper.getGpsAdid())) {
            loginRequest.addParam("traceid", DeviceInfo.getAndroidId(loginRequest.getContext()));
        } else {
            loginRequest.addParam("gps_adid", SharedPrefsHelper.getGpsAdid());
        }
        Logger.log(loginRequest.toString());
        loginRequest.send(new ResponseHandler() {
            @Override
            public void onTokenInvalid(String errorMessage) {
                super.onTokenInvalid(errorMessage);
                loginView.onLoginTokenInvalid();
            }

            @Override
            public void onResponse(HttpRequest loader, String json) {
                handleLoginResponse(json, "4");
            }
        });
        Log.i("###", loginRequest.toString());
    }

    /**
     * Returns null until a Facebook login without a cached token has created the manager.
     */
    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    /**
     * 处理登录接口相应内容
     */
    private void handleLoginResponse(String json, String longinTypes) {
        // Any exception here, such as malformed JSON or a failure while parsing the user, ends up
        // as a message from the exception. String.valueOf turns a null message into "null".
        try {
            JSONObject jsonObject = new JSONObject(json);

            // A missing retcode reads as 0, which takes the final else and shows msg, or "" if msg
            // is also absent.
            int code = jsonObject.optInt("retcode");

            String msg = jsonObject.optString("msg");

            if (1 == code) { // 登录成功

                // The session token comes from the "sign" object, and the user is parsed from the
                // "user" object.
                JSONObject validObj = JsonUtil.getJsonObject(jsonObject, "sign");

                String token = JsonUtil.getStringValue("token", validObj);

                UserInfo loginUser
                        = LoginResponseHandler.parseUserInfo(JsonUtil.getJsonObject(jsonObject, "user"));
                JSONObject socketObj = JsonUtil.getJsonObject(jsonObject, "socket");

                // The socket object's ip and port strings are stored in the user's backgroundImage
                // and hobby fields.
                loginUser.backgroundImage = JsonUtil.getStringValue("ip", socketObj);

                loginUser.hobby = JsonUtil.getStringValue("port", socketObj);

                loginUser.password = password;

                // Enables automatic login and saves the account, password and nation code kept by
                // sendPasswordLogin.
                SharedPrefsHelper.setAutoLogin(true); // 设置为自动登录
                SharedPrefsHelper.setAccount(userName); // 设置用户账号
                SharedPrefsHelper.setPassword(password); // 设置用户密码
                SharedPrefsHelper.setNationCode(nationCode); // 设置区号

                UserSession.setUid(token);

                UserSession.setUser(loginUser);

                // On success the view only has its loading hidden. Any further navigation is not
                // started here.
                loginView.hideLoading();

                // Saves the code passed by the sending method, not the loginType field.
                SharedPrefsHelper.setLoginType(longinTypes);

            } else if (code == -1) {
                // Error code 1022 with a RegisterGuideActivity view sends the saved partner token
                // of the current loginType to that screen's matching registration method. Password
                // logins show msg instead.
                int errorcode = jsonObject.optInt("errorcode");
                if (errorcode == 1022) {
                    // If the view is not a RegisterGuideActivity, error 1022 produces no message
                    // at all.
                    if (loginView instanceof RegisterGuideActivity) {
                        if ("1".equals(loginType)) {
                            ((RegisterGuideActivity) loginView).startFacebookRegister(facebookToken);
                        } else if ("2".equals(loginType)) {
                            ((RegisterGuideActivity) loginView).startGoogleRegister(googleIdToken);
                        } else if ("4".equals(loginType)) {
                            ((RegisterGuideActivity) loginView).startTwitterRegister(twitterToken, twitterTokenSecret);
                        } else {
                            loginView.showMessage(msg);
                        }
                    }
                } else {
                    loginView.showMessage(msg);
                }
            } else {
                loginView.showMessage(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
            loginView.showMessage(String.valueOf(e.getMessage()));
        }
    }

    /**
     * Both clients are created lazily, by initGoogleClient and getTwitterAuthClient, and then
     * reused.
     */
    private GoogleSignInClient googleSignInClient;
    private TwitterAuthClient twitterAuthClient;

    /**
     * Posts a Google partner login carrying the ID token, with partner_plat 2. The reply is
     * handled under type "2".
     */
    public void sendGoogleLogin(String idToken) {
        loginRequest
                .setRequestDesc("Google 登录")
                .setUrl(ApiUrls.apiIndexUrl)
                .addParam("logtype", "partner")
                .addParam("partner_plat", "2") // 填写常量 2
                .addParam("reallogin", "1")
                .addParam("partner_token", idToken)
                .addParam("m", "foreign")
                .addParam("c", "login")
                .addParam("a", "signoninfo")
                .addParam("userinfotypes", MessageTypeLists.listMessageTypes())
                .addParam("adjustid", SharedPrefsHelper.getAdjustId())//Adjust iD
                .addParam("gps_adid", SharedPrefsHelper.getGpsAdid())//Google AD ID
                .addParam("tz", TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));//时区

        //未获取Google AD ID前， traceid传递Android ID
        if (StringUtils.isEmpty(SharedPrefsHelper.getGpsAdid())) {
            loginRequest.addParam("traceid", DeviceInfo.getAndroidId(loginRequest.getContext()));
        } else {
            loginRequest.addParam("gps_adid", SharedPrefsHelper.getGpsAdid());
        }
        Logger.log(loginRequest.toString());
        loginRequest.send(new ResponseHandler() {
            @Override
            public void onTokenInvalid(String errorMessage) {
                super.onTokenInvalid(errorMessage);
                loginView.onLoginTokenInvalid();
            }

            @Override
            public void onResponse(HttpRequest loader, String json) {
                handleLoginResponse(json, "2");
            }
        });
        Log.i("###", loginRequest.toString());
    }

    public void onDestroy() {

    }

    /**
     * Returns the same TwitterAuthClient on every call, creating it on first use.
     */
    public TwitterAuthClient getTwitterAuthClient() {
        if (twitterAuthClient == null) {
            twitterAuthClient = new TwitterAuthClient();
        }
        return twitterAuthClient;
    }

    /**
     * Asks for an ID token for the given web client ID plus the email scope. The ID token is what
     * sendGoogleLogin sends as partner_token.
     */
    public void initGoogleClient(Activity activity) {
        GoogleSignInOptions gso = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(activity, gso);
    }

    /**
     * Resets loginType to "2" because the result arrives through the activity, after other calls
     * may have changed it.
     */
    public void onGoogleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            loginType = "2";
            // getResult throws ApiException when sign-in failed or was cancelled. That case is
            // only logged, and nothing is sent or shown.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            Log.i("login_status", "signInResult:account=" + account.getId());
            googleIdToken = account.getIdToken();
            // Shared through static ConfigStrings, in the same way as the cached-account branch of
            // loginWithGoogle.
            ConfigStrings.googleIdToken = googleIdToken;
            sendGoogleLogin(account.getIdToken());
        } catch (ApiException e) {
            Log.i("login_status", "signInResult:failed code=" + e.getStatusCode());
        }
    }
}
