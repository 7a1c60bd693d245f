package com.cyvaza.belriza.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.ManifestProviders;
import com.cyvaza.belriza.MainActivity;
import com.cyvaza.belriza.R;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;
import com.cyvaza.belriza.login.LoginNewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import appserver.Store;

/** C2 log in with nation code + phone + password, C3 with e-mail + password, and their messages. */
@RunWith(AppTestRunner.class)
public class LoginTest {

    @Rule
    public final TestRule process = AccountsTestSupport.freshProcess();

    private LoginNewActivity login;

    @Before
    public void setUp() throws Exception {
        AccountsTestSupport.regionDbReady();
        ManifestProviders.install();
        login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
    }

    @Test
    public void phoneAndPasswordLogInAndOpenTheMainScreen() throws Exception {
        Store.User me = AccountsTestSupport.phoneAccount();

        type(R.id.et_phone_number, me.mobile);
        type(R.id.et_phone_password, AccountsTestSupport.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();

        Intent main = mainScreenOpened();
        assertTrue(main.getBooleanExtra("login_status", false));
        assertEquals(me.uid, UserSession.getUserId());
        assertEquals(me.mobile, SharedPrefsHelper.getAccount());
        assertEquals("86", SharedPrefsHelper.getNationCode());
        assertEquals("0", SharedPrefsHelper.getLoginType());
        synchronized (AppTestRunner.SERVER.getStore()) {
            assertTrue(me.lastLogin > 0);
        }
    }

    @Test
    public void emailAndPasswordLogInAndOpenTheMainScreen() throws Exception {
        Store.User me = AccountsTestSupport.phoneAccount();
        synchronized (AppTestRunner.SERVER.getStore()) {
            me.email = "cleo" + me.uid + "@mail.example";
        }

        login.findViewById(R.id.tv_register).performClick();
        type(R.id.et_email, me.email);
        type(R.id.et_email_password, AccountsTestSupport.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();

        mainScreenOpened();
        assertEquals(me.uid, UserSession.getUserId());
        assertEquals("3", SharedPrefsHelper.getLoginType());
    }

    @Test
    public void emptyShortAndWrongInputGetTheirMessages() throws Exception {
        Store.User me = AccountsTestSupport.phoneAccount();

        type(R.id.et_phone_number, me.mobile);
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());

        type(R.id.et_phone_password, "short");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("The password must have at least 8 characters", AccountsTestSupport.toast());

        type(R.id.et_phone_password, "wrongpass1");
        login.findViewById(R.id.btn_login).performClick();
        Wait.until(() -> "Wrong account or password".equals(AccountsTestSupport.toast()));
        assertFalse(UserSession.isLoggedIn());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    private void type(int id, String text) {
        AccountsTestSupport.type(login, id, text);
    }

    private Intent mainScreenOpened() {
        Intent main = AccountsTestSupport.started(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }
}
