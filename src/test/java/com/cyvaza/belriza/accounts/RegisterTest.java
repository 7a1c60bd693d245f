package com.cyvaza.belriza.accounts;

import static com.cyvaza.belriza.accounts.AccountsTestSupport.dialogMessage;
import static com.cyvaza.belriza.accounts.AccountsTestSupport.started;
import static com.cyvaza.belriza.accounts.AccountsTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;


import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.ManifestProviders;
import com.cyvaza.belriza.MainActivity;
import com.cyvaza.belriza.R;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.register.RegisterInfoActivity;
import com.cyvaza.belriza.register.RegisterNewActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Calendar;

import appserver.Store;

/** C8a register by a phone or e-mail code, C8c the profile step that logs in and uploads the photo. */
@RunWith(AppTestRunner.class)
public class RegisterTest {

    @Rule
    public final TestRule process = AccountsTestSupport.freshProcess();

    private RegisterNewActivity form;

    @Before
    public void setUp() throws Exception {
        AccountsTestSupport.regionDbReady();
        ManifestProviders.install();
        form = Robolectric.buildActivity(RegisterNewActivity.class).setup().get();
    }

    @Test
    public void phoneCodeRegistersAndTheProfileStepLogsInWithTheNewPhoto() throws Exception {
        String phone = "1361" + System.currentTimeMillis() % 10_000_000;

        type(form, R.id.register_phone_et, phone);
        form.findViewById(R.id.register_send_phone_code_tv).performClick();
        Wait.until(() -> AppTestRunner.SERVER.codeFor(phone) != null);
        Wait.until(() -> "The verification code was sent".equals(AccountsTestSupport.toast()));
        assertFalse(form.findViewById(R.id.register_send_phone_code_tv).isEnabled());
        type(form, R.id.register_phone_code_et, AppTestRunner.SERVER.codeFor(phone));
        type(form, R.id.register_password_et, AccountsTestSupport.PASSWORD);
        form.findViewById(R.id.register_submit).performClick();

        Intent profile = started(form);
        assertEquals(RegisterInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(phone, profile.getStringExtra("account"));
        assertEquals("86", profile.getStringExtra("nationCode"));
        RegisterInfoActivity page = Robolectric.buildActivity(RegisterInfoActivity.class, profile).setup().get();
        AccountsTestSupport.fillProfileAndFinish(page, "Eva");

        Intent main = started(page);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("login_status", false));
        Store s = AppTestRunner.SERVER.getStore();
        synchronized (s) {
            Store.User me = s.byLogin(phone);
            assertEquals("86", me.nationcode);
            assertEquals("Eva", me.nick());
            assertEquals(me.uid, UserSession.getUserId());
            assertTrue(s.files.values().stream().anyMatch(f -> f.owner.equals(me.uid)));
        }
    }

    @Test
    public void emailCodeRegistersAnEmailAccount() throws Exception {
        String email = "eli" + System.nanoTime() + "@mail.example";

        RegisterInfoActivity page = profilePage(email);
        assertEquals(0, page.getIntent().getIntExtra("register_phone_or_email", 1));
        AccountsTestSupport.fillProfileAndFinish(page, "Eli");

        assertEquals(MainActivity.class.getName(), started(page).getComponent().getClassName());
        synchronized (AppTestRunner.SERVER.getStore()) {
            Store.User me = AppTestRunner.SERVER.getStore().byLogin(email);
            assertNotNull(me);
            assertEquals(Store.sha1(AccountsTestSupport.PASSWORD), me.pwSha1);
        }
    }

    private RegisterInfoActivity profilePage(String email) throws Exception {
        form.findViewById(R.id.register_email_tab).performClick();
        type(form, R.id.register_email_tv, email);
        form.findViewById(R.id.register_send_email_code_tv).performClick();
        Wait.until(() -> AppTestRunner.SERVER.codeFor(email) != null);
        type(form, R.id.register_email_code_et, AppTestRunner.SERVER.codeFor(email));
        type(form, R.id.register_email_password_et, AccountsTestSupport.PASSWORD);
        form.findViewById(R.id.register_submit).performClick();
        return Robolectric.buildActivity(RegisterInfoActivity.class, started(form)).setup().get();
    }

    @Test
    public void aPhotoThatCannotBeUploadedStillEndsTheProfileStep() throws Exception {
        RegisterInfoActivity page = profilePage("ida" + System.nanoTime() + "@mail.example");
        // the upload host cannot be reached (nothing listens on that port)
        String server = System.getProperty("belriza.server.url");
        System.setProperty("belriza.server.url", "http://127.0.0.1:1/");
        try {
            AccountsTestSupport.fillProfileAndFinish(page, "Ida");
            assertEquals(MainActivity.class.getName(), started(page).getComponent().getClassName());
        } finally {
            System.setProperty("belriza.server.url", server);
        }
    }

    @Test
    public void aBirthdayLeftAsItIsIsStoredAsTodayEighteenYearsAgo() throws Exception {
        String email = "ida" + System.nanoTime() + "@mail.example";
        RegisterInfoActivity page = profilePage(email);

        // the birthday picker is never opened
        AccountsTestSupport.fillProfileAndFinish(page, "Ida", false);

        assertEquals(MainActivity.class.getName(), started(page).getComponent().getClassName());
        Calendar today = Calendar.getInstance();
        JSONObject attrs = AccountsTestSupport.serverJson(AppTestRunner.SERVER.getStore().byLogin(email), "attrs");
        assertEquals(String.valueOf(today.get(Calendar.YEAR) - 18), attrs.optString("6"));
        assertEquals(String.format("%02d%02d", today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)),
                attrs.optString("5"));
    }

    @Test
    public void shortPasswordWrongCodeAndMissingPhotoGetTheirMessages() throws Exception {
        String phone = "1362" + System.currentTimeMillis() % 10_000_000;
        type(form, R.id.register_phone_et, phone);
        form.findViewById(R.id.register_send_phone_code_tv).performClick();
        Wait.until(() -> AppTestRunner.SERVER.codeFor(phone) != null);

        type(form, R.id.register_phone_code_et, "000000".equals(AppTestRunner.SERVER.codeFor(phone)) ? "111111" : "000000");
        type(form, R.id.register_password_et, "seven77");
        form.findViewById(R.id.register_submit).performClick();
        assertEquals("The password must have 8 to 15 characters", dialogMessage());

        type(form, R.id.register_password_et, AccountsTestSupport.PASSWORD);
        form.findViewById(R.id.register_submit).performClick();
        Wait.until(() -> "Wrong verification code".equals(dialogMessage()));
        assertNull(shadowOf(form).getNextStartedActivity());

        Intent profile = new Intent(form, RegisterInfoActivity.class).putExtra("account", phone);
        RegisterInfoActivity page = Robolectric.buildActivity(RegisterInfoActivity.class, profile).setup().get();
        type(page, R.id.activity_register_info_name, "Noa");
        shadowOf(page).clickMenuItem(R.id.menu_finish_register_info);
        assertEquals("Please add a photo first", AccountsTestSupport.toast());
    }
}
