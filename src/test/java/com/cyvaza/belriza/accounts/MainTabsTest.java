package com.cyvaza.belriza.accounts;

import static com.cyvaza.belriza.accounts.AccountsTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.ManifestProviders;
import com.cyvaza.belriza.MainActivity;
import com.cyvaza.belriza.R;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.jya_setting.SettingActivity;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.BottomBarTab;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** C11 the main screen's tabs and their badges, C12 a deep link (scheme_params) to a tab or a page. */
@RunWith(AppTestRunner.class)
public class MainTabsTest {

    @Rule
    public final TestRule process = AccountsTestSupport.freshProcess();

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private BottomBar bar;

    @Before
    public void setUp() throws Exception {
        ManifestProviders.install();
        controller = AccountsTestSupport.mainScreenOf(AccountsTestSupport.phoneAccount());
        main = controller.get();
        bar = main.findViewById(R.id.bottomBar);
    }

    @Test
    public void tabsShowTheirPagesAndBadgesFollowTheNews() {
        assertEquals("Match", title(0));
        assertEquals("Messages", title(1));
        assertEquals("Moments", title(2));
        assertEquals("Me", title(3));
        assertTrue(page("match").isShown());

        bar.getTabAtPosition(2).performClick();
        assertTrue(page("dynamics").isShown());
        assertFalse(page("match").isShown());
        bar.getTabAtPosition(1).performClick();
        Wait.until(() -> page("message") != null && page("message").isShown());

        news(new Intent("com.cyvaza.abroad.message.update.messages").putExtra("number", 5));
        assertEquals("5", badge(1).getText().toString());
        assertTrue(badge(1).isShown());
        news(new Intent("com.cyvaza.abroad.message.update.messages").putExtra("number", 150));
        assertEquals("99+", badge(1).getText().toString());
        news(new Intent("com.cyvaza.abroad.message.update.messages").putExtra("number", 0));
        assertFalse(badge(1).isShown());

        assertFalse(badge(3).isShown());
        news(new Intent("com.cyvaza.abroad.action.profile.xh"));
        assertTrue(badge(3).isShown());
        assertEquals("", badge(3).getText().toString());
    }

    @Test
    public void deepLinkSelectsItsTabOrOpensItsPage() {
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("scheme_params", "{\"go\":\"100300\"}"));
        assertTrue(page("dynamics").isShown());

        controller.newIntent(new Intent(main, MainActivity.class).putExtra("scheme_params", "{\"go\":\"jya_setting\"}"));
        assertEquals(SettingActivity.class.getName(), started(main).getComponent().getClassName());
    }

    private String title(int position) {
        View tab = bar.getTabAtPosition(position);
        return ((TextView) ((android.view.ViewGroup) ((BottomBarTab) tab).getChildAt(0)).getChildAt(1)).getText().toString();
    }

    /** The badge of a tab as the bar shows it. */
    private TextView badge(int position) {
        return (TextView) bar.getTabAtPosition(position).getChildAt(1);
    }

    private View page(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag) == null
                ? null : main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** A broadcast of the app, as the socket or another screen sends it. */
    private void news(Intent intent) {
        main.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }
}
