package com.cyvaza.belriza.accounts;

import static com.cyvaza.belriza.accounts.AccountsTestSupport.started;
import static com.cyvaza.belriza.accounts.AccountsTestSupport.startedForResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.ManifestProviders;
import com.cyvaza.belriza.MainActivity;
import com.cyvaza.belriza.R;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;
import com.cyvaza.belriza.register.RegisterGuideActivity;
import com.cyvaza.belriza.register.RegisterInfoActivity;
import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.login.FacebookLoginScreen;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import appserver.Store;

/**
 * C4 Facebook, C5 Google, C6 Twitter sign-in from the register guide, each service answering the
 * way it does on a device (an activity result); C8b the registration after a sign-in the server
 * does not know.
 */
@RunWith(AppTestRunner.class)
public class ThirdPartyLoginTest {

    @Rule
    public final TestRule process = AccountsTestSupport.freshProcess();

    private RegisterGuideActivity guide;

    @Before
    public void setUp() throws Exception {
        AccountsTestSupport.regionDbReady();
        ManifestProviders.install();
        AccessToken.setCurrentAccessToken(null);
        guide = Robolectric.buildActivity(RegisterGuideActivity.class).setup().get();
    }

    @Test
    public void facebookSignInOfAKnownAccountLogsIn() {
        String token = "fb-" + System.nanoTime();
        Store.User me = AccountsTestSupport.partnerAccount("1", token);

        guide.findViewById(R.id.activity_register_button_facebook).performClick();
        ShadowActivity.IntentForResult signIn = startedForResult(guide);
        assertEquals(FacebookActivity.class.getName(), signIn.intent.getComponent().getClassName());
        shadowOf(guide).receiveResult(signIn.intent, Activity.RESULT_OK,
                FacebookLoginScreen.signedIn(signIn.intent, token, "fb-user-1"));

        assertLoggedInAs(me, "1");
    }

    @Test
    public void twitterSignInOfAKnownAccountLogsIn() {
        String token = "tw-" + System.nanoTime();
        Store.User me = AccountsTestSupport.partnerAccount("4", token);
        shadowOf(guide.getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.twitter.android", "com.twitter.android.SingleSignOnActivity"));

        guide.findViewById(R.id.activity_register_button_twitter).performClick();
        ShadowActivity.IntentForResult signIn = startedForResult(guide);
        assertEquals("com.twitter.android", signIn.intent.getComponent().getPackageName());
        shadowOf(guide).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra("tk", token).putExtra("ts", "tw-secret").putExtra("screen_name", "tweeter"));

        assertLoggedInAs(me, "4");
    }

    @Test
    public void googleSignInOfANewAccountRegistersItAndLogsIn() throws Exception {
        String idToken = "g-" + System.nanoTime();

        guide.findViewById(R.id.activity_register_button_google).performClick();
        ShadowActivity.IntentForResult signIn = startedForResult(guide);
        assertEquals(2020, signIn.requestCode);
        shadowOf(guide).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", GoogleSignInAccount.zaa(new JSONObject().put("id", "g-user-1")
                        .put("tokenId", idToken).put("email", "gus@mail.example").put("obfuscatedIdentifier", "g-user-1")
                        .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                        .put("grantedScopes", new JSONArray()).toString()))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS));

        Intent register = started(guide);
        assertEquals(RegisterInfoActivity.class.getName(), register.getComponent().getClassName());
        assertEquals(2, register.getIntExtra("register_type", 0));
        RegisterInfoActivity page = Robolectric.buildActivity(RegisterInfoActivity.class, register).setup().get();
        AccountsTestSupport.fillProfileAndFinish(page, "Gus");

        Intent main = started(page);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("register_source", false));
        Store s = AppTestRunner.SERVER.getStore();
        synchronized (s) {
            Store.User me = s.byPartner("2:" + idToken);
            assertNotNull(me);
            assertEquals("Gus", me.nick());
            assertEquals(me.uid, UserSession.getUserId());
        }
        assertEquals("2", SharedPrefsHelper.getLoginType());
    }

    private void assertLoggedInAs(Store.User me, String loginType) {
        Intent main = started(guide);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("login_status", false));
        assertEquals(me.uid, UserSession.getUserId());
        assertEquals(loginType, SharedPrefsHelper.getLoginType());
    }
}
