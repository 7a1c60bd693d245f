package com.cyvaza.belriza.accounts;

import static com.cyvaza.belriza.accounts.AccountsTestSupport.started;
import static com.cyvaza.belriza.accounts.AccountsTestSupport.startedForResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.ManifestProviders;
import com.cyvaza.belriza.MainActivity;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;
import com.cyvaza.belriza.jya_setting.R;
import com.cyvaza.belriza.jya_setting.SettingActivity;
import com.cyvaza.belriza.jya_setting.setting.RemindSettingActivity;
import com.cyvaza.belriza.register.RegisterGuideActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import appserver.Store;

/** C13 log out from the settings, C14 the server ends the session, C15 an expired token is renewed. */
@RunWith(AppTestRunner.class)
public class SessionTest {

    @Rule
    public final TestRule process = AccountsTestSupport.freshProcess();

    @Before
    public void setUp() throws Exception {
        ManifestProviders.install();
    }

    @Test
    public void logoutInTheSettingsReturnsToTheStart() {
        MainActivity main = AccountsTestSupport.mainScreenOf(AccountsTestSupport.phoneAccount()).get();
        String token = SharedPrefsHelper.getToken();

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_logout).performClick();
        ShadowLooper.idleMainLooper();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(choices).performItemClick(0);

        assertBackAtTheStart(main);
        synchronized (AppTestRunner.SERVER.getStore()) {
            assertFalse(AppTestRunner.SERVER.getStore().tokens.containsKey(token));
        }
        assertNull(UserSession.getUserId());
    }

    @Test
    public void sessionEndedByTheServerLogsOutToTheStart() {
        Store.User me = AccountsTestSupport.phoneAccount();
        synchronized (AppTestRunner.SERVER.getStore()) {
            me.email = "sam" + me.uid + "@mail.example";
        }
        SharedPrefsHelper.setAccount(me.email);
        SharedPrefsHelper.setPassword(AccountsTestSupport.PASSWORD);
        SharedPrefsHelper.setLoginType("3");
        MainActivity main = AccountsTestSupport.mainScreen().get();
        synchronized (AppTestRunner.SERVER.getStore()) {
            AppTestRunner.SERVER.getStore().tokens.remove(SharedPrefsHelper.getToken());
        }

        saveRemindSettings();

        assertBackAtTheStart(main);
    }

    @Test
    public void expiredTokenIsRenewedAndTheRequestGoesThrough() throws Exception {
        Store.User me = AccountsTestSupport.phoneAccount();
        MainActivity main = AccountsTestSupport.mainScreenOf(me).get();
        String token = SharedPrefsHelper.getToken();
        AppTestRunner.SERVER.expireTokens();

        saveRemindSettings();

        Wait.until(() -> "Settings saved".equals(AccountsTestSupport.toast()));
        assertNotEquals(token, SharedPrefsHelper.getToken());
        assertEquals("1", AccountsTestSupport.serverJson(me, "settings").optString("switch"));
        assertFalse(main.isFinishing());
        assertEquals(me.uid, UserSession.getUserId());
    }

    /** The user saves the notification settings (any request of the app would do). */
    private static void saveRemindSettings() {
        Activity remind = Robolectric.buildActivity(RemindSettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Toolbar toolbar = remind.findViewById(R.id.toolBar);
        toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        ShadowLooper.idleMainLooper();
    }

    /** The session is gone and the main screen starts over, which shows the register guide. */
    private static void assertBackAtTheStart(MainActivity main) {
        Intent again = started(main);
        Wait.until(main::isFinishing);
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        assertFalse(UserSession.isLoggedIn());
        assertFalse(SharedPrefsHelper.isAutoLogin());

        MainActivity start = Robolectric.buildActivity(MainActivity.class, again).setup().get();
        assertEquals(RegisterGuideActivity.class.getName(), startedForResult(start).intent.getComponent().getClassName());
    }
}
