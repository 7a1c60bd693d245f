package com.cyvaza.belriza.jya_setting;

import static com.cyvaza.belriza.jya_features.TestApp.logIn;
import static com.cyvaza.belriza.jya_features.TestApp.someone;
import static com.cyvaza.belriza.jya_features.TestApp.tap;
import static com.cyvaza.belriza.jya_features.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.jya_features.TestApp;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;
import com.cyvaza.belriza.jya_search.SearchActivity;
import com.cyvaza.belriza.jya_setting.setting.AboutActivity;
import com.cyvaza.belriza.jya_setting.setting.ClearCacheActivity;
import com.cyvaza.belriza.jya_setting.setting.FeedbackActivity;
import com.cyvaza.belriza.jya_setting.setting.GreetingsSettingActivity;
import com.cyvaza.belriza.jya_setting.setting.PositionSettingActivity;
import com.cyvaza.belriza.jya_setting.setting.RemindSettingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.Arrays;

import appserver.Store;
import syvelio.mage.jump.route.RouteIntentBuilder;

/** The settings list and its screens: reminders, greetings, position, about, feedback, clear cache, logout. */
@RunWith(AppTestRunner.class)
public class SettingTest {

    private int logouts;

    @Subscriber(tag = "com.cyvaza.abroad.user.logout")
    public void onLogout(String empty) {
        logouts++;
    }

    @Test
    public void settingsRouteListsTheScreensAndOpensThem() throws Exception {
        logIn("Setter", "m");
        SettingActivity settings = TestApp.open(RouteIntentBuilder.build("jya_setting"), SettingActivity.class);

        View rows = settings.findViewById(R.id.setting_recycler);
        assertEquals(Arrays.asList("Notifications", "Greetings", "Location settings", "About", "Blocked users"), texts(rows));
        tap(rows, "Greetings");
        assertEquals(GreetingsSettingActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationSwitchesAreSavedToTheServerAndShownAgain() throws Exception {
        Store.User me = logIn("Reminded", "m");
        RemindSettingActivity remind = Robolectric.buildActivity(RemindSettingActivity.class).setup().get();
        remind.findViewById(R.id.setting_push_message_switch).performClick();
        remind.findViewById(R.id.setting_push_night_switch).performClick();
        save(remind);

        Wait.until(() -> "Settings saved".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject stored = settingsOf(me);
        assertEquals("1", stored.optString("switch"));
        assertEquals("0", stored.optString("viewflag"));
        assertEquals("2", stored.optString("timetype"));
        RemindSettingActivity again = Robolectric.buildActivity(RemindSettingActivity.class).setup().get();
        assertTrue(checked(again, R.id.setting_push_notification_switch));
        assertFalse(checked(again, R.id.setting_push_message_switch));
        assertTrue(checked(again, R.id.setting_push_realtime_switch));
        assertFalse(checked(again, R.id.setting_push_night_switch));
        assertTrue(checked(again, R.id.setting_sound_switch));
        assertTrue(checked(again, R.id.setting_vibration_switch));
    }

    @Test
    public void greetingsChosenAreWhatSayHiSends() throws Exception {
        Store.User me = logIn("Greeter", "m");
        Store.User ann = someone("Greeted Ann", "f");
        Store.User bea = someone("Greeted Bea", "f");

        GreetingsSettingActivity greetings = Robolectric.buildActivity(GreetingsSettingActivity.class).setup().get();
        greetings.findViewById(R.id.setting_greeting_custom_rl).performClick();
        ((EditText) greetings.findViewById(R.id.setting_greeting_custom_et)).setText("Hello, I like hiking too");
        save(greetings);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(greetings.isFinishing());
        sayHi("Greeted Bea");

        greetings = Robolectric.buildActivity(GreetingsSettingActivity.class).setup().get();
        assertEquals("Hello, I like hiking too",
                ((EditText) greetings.findViewById(R.id.setting_greeting_custom_et)).getText().toString());
        greetings.findViewById(R.id.setting_greeting_system_rl).performClick();
        save(greetings);
        sayHi("Greeted Ann");

        synchronized (AppTestRunner.SERVER.getStore()) {
            assertEquals("Hello, I like hiking too", lastMessage(me, bea).chatmsg);
            assertEquals("Hi, nice to meet you!", lastMessage(me, ann).chatmsg);
        }
        // once greeted, the row stays a user's row, its message button spent
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Wait.until(() -> latestRow(search, "Greeted Ann") != null);
        assertFalse(latestRow(search, "Greeted Ann").findViewById(com.syvelio.ui.R.id.iv_icon).isEnabled());
    }

    @Test
    public void positionSwitchIsKept() throws Exception {
        logIn("Placed", "m");
        PositionSettingActivity position = Robolectric.buildActivity(PositionSettingActivity.class).setup().get();
        assertFalse(checked(position, R.id.setting_push_notification_switch));
        position.findViewById(R.id.setting_push_notification_switch).performClick();
        save(position);

        assertTrue(position.isFinishing());
        assertTrue(checked(Robolectric.buildActivity(PositionSettingActivity.class).setup().get(),
                R.id.setting_push_notification_switch));
    }

    @Test
    public void aboutFeedbackAndClearCacheScreens() throws Exception {
        logIn("Curious", "m");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(texts(about.findViewById(android.R.id.content)).contains("Current version: 1.0.0"));

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Intent page = shadowOf(feedback).getNextStartedActivity();
        assertEquals("com.cyvaza.belriza.browser.JY_WebBrowser", page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith(AppTestRunner.SERVER.getBaseUrl()
                + "mobile_service.php?mt=android_h&file=feedback_g"));
        assertEquals("Feedback", page.getStringExtra("title"));
        assertTrue(feedback.isFinishing());

        ClearCacheActivity clear = Robolectric.buildActivity(ClearCacheActivity.class).setup().get();
        assertEquals(Arrays.asList("Clear cache"), texts(clear.findViewById(android.R.id.content)));
    }

    @Test
    public void feedbackOpensItsPageWithoutThePhoneStatePermission() throws Exception {
        logIn("Private", "m");
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setReadPhoneStatePermission(false);

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Intent page = shadowOf(feedback).getNextStartedActivity();
        assertEquals("com.cyvaza.belriza.browser.JY_WebBrowser", page.getComponent().getClassName());
    }

    @Test
    public void logoutEndsTheSessionOnTheServerAndTellsTheApp() throws Exception {
        Store.User me = logIn("Leaver", "m");
        String token = SharedPrefsHelper.getToken();
        EventBus.getDefault().register(this);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.btn_logout).performClick();
        ShadowLooper.idleMainLooper();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Log out", items.getAdapter().getItem(0));
        assertEquals("Cancel", items.getAdapter().getItem(1));
        shadowOf(items).performItemClick(0);

        Wait.until(settings::isFinishing);
        EventBus.getDefault().unregister(this);
        assertEquals(1, logouts);
        synchronized (AppTestRunner.SERVER.getStore()) {
            assertFalse(AppTestRunner.SERVER.getStore().tokens.containsKey(token));
            assertTrue(AppTestRunner.SERVER.getStore().users.containsKey(me.uid));
        }
    }

    // ------------------------------------------------------------------------------------------

    /** The save button in the toolbar. */
    private static void save(Activity screen) {
        ShadowLooper.idleMainLooper();
        Toolbar toolbar = screen.findViewById(R.id.toolBar);
        toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        ShadowLooper.idleMainLooper();
    }

    private static boolean checked(Activity screen, int id) {
        return ((SwitchCompat) screen.findViewById(id)).isChecked();
    }

    /** What the server keeps of the user's settings (read as text: the server's classes are not the sandbox's). */
    private static JSONObject settingsOf(Store.User u) throws Exception {
        synchronized (AppTestRunner.SERVER.getStore()) {
            return new JSONObject(Store.User.class.getField("settings").get(u).toString());
        }
    }

    /** Says hi from the latest tab of the search, by the row's message button. */
    private static void sayHi(String name) {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Wait.until(() -> latestRow(search, name) != null);
        latestRow(search, name).findViewById(com.syvelio.ui.R.id.iv_icon).performClick();
        Wait.until(() -> "Sent".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The row of the latest tab that shows the given name. */
    private static View latestRow(SearchActivity search, String name) {
        ShadowLooper.idleMainLooper();
        ((com.google.android.material.tabs.TabLayout) search.findViewById(com.cyvaza.belriza.jya_search.R.id.tab_layout))
                .getTabAt(2).view.performClick();
        ShadowLooper.idleMainLooper();
        View title = find(search.findViewById(com.cyvaza.belriza.jya_search.R.id.view_pager), name);
        return title == null ? null : (View) title.getParent().getParent().getParent();
    }

    private static View find(View root, String text) {
        if (root instanceof android.widget.TextView && root.isShown()
                && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Store.Message lastMessage(Store.User from, Store.User to) {
        Store.Message last = null;
        for (Store.Message m : AppTestRunner.SERVER.getStore().messages) {
            if (m.from.equals(from.uid) && m.to.equals(to.uid)) last = m;
        }
        return last;
    }
}
