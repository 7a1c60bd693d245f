package com.cyvaza.belriza.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.ManifestProviders;
import com.cyvaza.belriza.MainActivity;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.firebase.JYFirebaseMessagingService;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.TimeZone;

import appserver.Store;

/** C21 the push token is kept and sent with the push settings, C20 a push message is shown and opens the app. */
@RunWith(AppTestRunner.class)
public class PushTest {

    @Rule
    public final TestRule process = AccountsTestSupport.freshProcess();

    private final TimeZone zone = TimeZone.getDefault();
    private JYFirebaseMessagingService service;

    @Before
    public void setUp() throws Exception {
        ManifestProviders.install();
        service = Robolectric.buildService(JYFirebaseMessagingService.class).create().get();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void newTokenAfterLoginIsKeptAndSentWithThePushSettings() throws Exception {
        Store.User me = AccountsTestSupport.phoneAccount();
        AccountsTestSupport.mainScreenOf(me);

        service.onNewToken("fcm-token-1");

        assertEquals("fcm-token-1", SharedPrefsHelper.getGooglePushId());
        Wait.until(() -> {
            try {
                return "fcm-token-1".equals(AccountsTestSupport.serverJson(me, "settings").optString("pushid"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals("1", AccountsTestSupport.serverJson(me, "settings").optString("switch"));
    }

    @Test
    public void messageIsShownOnlyInTheDayHoursAndOpensTheMainScreen() throws Exception {
        NotificationManager notifications =
                (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        localHourIs(23);
        service.onMessageReceived(message("{\"go\":\"120100\"}"));
        assertNull(shadowOf(notifications).getNotification(0));

        localHourIs(12);
        service.onMessageReceived(message("{\"go\":\"120100\"}"));
        Notification shown = shadowOf(notifications).getNotification(0);
        assertEquals("New admirer", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Someone likes you", shown.extras.getString(Notification.EXTRA_TEXT));
        shown.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("{\"go\":\"120100\"}", opened.getStringExtra("scheme_params"));
    }

    /** A message with a notification part and a data part, as FCM hands it to the service. */
    private static RemoteMessage message(String schemeParams) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "100000000000");
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "New admirer");
        bundle.putString("gcm.n.body", "Someone likes you");
        bundle.putString("scheme_params", schemeParams);
        return new RemoteMessage(bundle);
    }

    /** Moves the device's time zone so that the local time now is within the given hour. */
    private static void localHourIs(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = ((hour - utcHour) % 24 + 24) % 24;
        if (offset > 12) offset -= 24;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }
}
