package com.cyvaza.belriza.accounts;

import static com.cyvaza.belriza.accounts.AccountsTestSupport.dialogMessage;
import static com.cyvaza.belriza.accounts.AccountsTestSupport.started;
import static com.cyvaza.belriza.accounts.AccountsTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.ManifestProviders;
import com.cyvaza.belriza.MainActivity;
import com.cyvaza.belriza.R;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.forgetpassword.ForgetPasswordActivity;
import com.cyvaza.belriza.jya_framework.bean.RegionBean;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.database.dao.RegionRepository;
import com.cyvaza.belriza.jya_framework.views.WheelView;
import com.cyvaza.belriza.login.LoginNewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import appserver.Store;

/** C9 / C10 reset the password by a phone / e-mail code, then log in with the new one. */
@RunWith(AppTestRunner.class)
public class ResetPasswordTest {

    @Rule
    public final TestRule process = AccountsTestSupport.freshProcess();

    private static final String NEW_PASSWORD = "another456";

    @Before
    public void setUp() throws Exception {
        AccountsTestSupport.regionDbReady();
        ManifestProviders.install();
    }

    @Test
    public void phoneCodeSetsANewPasswordAndLogsInOnce() throws Exception {
        Store.User me = AccountsTestSupport.phoneAccount();
        ForgetPasswordActivity reset = resetScreen(1);

        chooseRegion(reset, "86");
        type(reset, R.id.et_phone_num, me.mobile);
        reset.findViewById(R.id.tv_next).performClick();
        Wait.until(() -> AppTestRunner.SERVER.codeFor(me.mobile) != null);
        enterCodeAndPasswords(reset, AppTestRunner.SERVER.codeFor(me.mobile), NEW_PASSWORD, NEW_PASSWORD);

        assertLoggedInWithTheNewPassword(reset, me);
    }

    @Test
    public void emailCodeSetsANewPasswordAndLogsIn() throws Exception {
        Store.User me = AccountsTestSupport.phoneAccount();
        ForgetPasswordActivity reset = emailCodeSent(me, "ria");
        enterCodeAndPasswords(reset, AppTestRunner.SERVER.codeFor(me.email), NEW_PASSWORD, NEW_PASSWORD);

        assertLoggedInWithTheNewPassword(reset, me);
    }

    @Test
    public void shortOrDifferentPasswordsAndAWrongCodeGetTheirMessages() throws Exception {
        Store.User me = AccountsTestSupport.phoneAccount();
        ForgetPasswordActivity reset = resetScreen(1);
        chooseRegion(reset, "86");
        type(reset, R.id.et_phone_num, me.mobile);
        reset.findViewById(R.id.tv_next).performClick();
        Wait.until(() -> AppTestRunner.SERVER.codeFor(me.mobile) != null);
        String wrong = "000000".equals(AppTestRunner.SERVER.codeFor(me.mobile)) ? "111111" : "000000";

        enterCodeAndPasswords(reset, wrong, "short1", "short1");
        assertEquals("The new password must have at least 8 characters", dialogMessage());
        enterCodeAndPasswords(reset, wrong, NEW_PASSWORD, NEW_PASSWORD + "x");
        assertEquals("The two passwords are not the same", dialogMessage());
        enterCodeAndPasswords(reset, wrong, NEW_PASSWORD, NEW_PASSWORD);
        Wait.until(() -> "Wrong verification code".equals(dialogMessage()));

        assertNothingSent(reset, me);
    }

    @Test
    public void differentPasswordsOnTheEmailPathSendNothing() throws Exception {
        Store.User me = AccountsTestSupport.phoneAccount();
        ForgetPasswordActivity reset = emailCodeSent(me, "rob");
        String code = AppTestRunner.SERVER.codeFor(me.email);
        String wrong = "000000".equals(code) ? "111111" : "000000";

        enterCodeAndPasswords(reset, code, NEW_PASSWORD, NEW_PASSWORD + "x");
        assertEquals("The two passwords are not the same", dialogMessage());
        enterCodeAndPasswords(reset, wrong, NEW_PASSWORD, NEW_PASSWORD);
        Wait.until(() -> "Wrong verification code".equals(dialogMessage()));

        assertNothingSent(reset, me);
    }

    /** The reset screen as the login screen's "forgot your password" opens it, in phone or e-mail mode. */
    private static ForgetPasswordActivity resetScreen(int loginType) {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        if (loginType == 0) login.findViewById(R.id.tv_register).performClick();
        login.findViewById(R.id.tv_forget_password).performClick();
        return Robolectric.buildActivity(ForgetPasswordActivity.class, started(login)).setup().get();
    }

    /** The e-mail reset screen once the code was sent to a new address of this account. */
    private static ForgetPasswordActivity emailCodeSent(Store.User me, String name) {
        synchronized (AppTestRunner.SERVER.getStore()) {
            me.email = name + me.uid + "@mail.example";
        }
        ForgetPasswordActivity reset = resetScreen(0);
        type(reset, R.id.et_email, me.email);
        reset.findViewById(R.id.tv_next).performClick();
        Wait.until(() -> "The verification code was sent".equals(AccountsTestSupport.toast()));
        return reset;
    }

    private static void assertNothingSent(ForgetPasswordActivity reset, Store.User me) {
        assertNull(shadowOf(reset).getNextStartedActivity());
        synchronized (AppTestRunner.SERVER.getStore()) {
            assertEquals(Store.sha1(AccountsTestSupport.PASSWORD), me.pwSha1);
        }
    }

    /** Scrolls the region picker to the country code and confirms it. */
    private static void chooseRegion(ForgetPasswordActivity reset, String nationCode) {
        reset.findViewById(R.id.tv_hint_region).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<RegionBean> regions = RegionRepository.getInstance().getAllRegions();
        for (int i = 0; i < regions.size(); i++) {
            if (regions.get(i).nationCode.equals(nationCode)) {
                ((WheelView) picker.findViewById(com.cyvaza.belriza.jya_framework.R.id.wheel_view)).setSelectPosition(i);
            }
        }
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void enterCodeAndPasswords(ForgetPasswordActivity reset, String code, String password, String again) {
        type(reset, R.id.et_code, code);
        type(reset, R.id.et_password, password);
        type(reset, R.id.et_confirm_password, again);
        reset.findViewById(R.id.btn_commit).performClick();
    }

    private static void assertLoggedInWithTheNewPassword(ForgetPasswordActivity reset, Store.User me) throws Exception {
        Intent main = started(reset);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("login_status", false));
        assertEquals(me.uid, UserSession.getUserId());
        synchronized (AppTestRunner.SERVER.getStore()) {
            assertEquals(Store.sha1(NEW_PASSWORD), me.pwSha1);
        }
        // one login: one session on the server, the main screen opened once
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(reset).getNextStartedActivity());
        synchronized (AppTestRunner.SERVER.getStore()) {
            assertEquals(1, AppTestRunner.SERVER.getStore().tokens.values().stream().filter(t -> t.uid.equals(me.uid)).count());
        }
    }
}
