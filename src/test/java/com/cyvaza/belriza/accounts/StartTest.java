package com.cyvaza.belriza.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AttributionResponseData;
import com.adjust.sdk.IActivityHandler;
import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.ManifestProviders;
import com.cyvaza.belriza.MainActivity;
import com.cyvaza.belriza.R;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.jya_framework.BaseApplication;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;
import com.cyvaza.belriza.register.RegisterGuideActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import appserver.Store;
import me.relex.circleindicator.CircleIndicator;

/** C1 start with auto-login (and the Adjust adid it uploads), C7 the register guide's pager. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Rule
    public final TestRule process = AccountsTestSupport.freshProcess();

    @Before
    public void setUp() throws Exception {
        ManifestProviders.install();
    }

    @Test
    public void freshInstallShowsTheRegisterGuideWithThreePages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        ShadowActivity.IntentForResult started = AccountsTestSupport.startedForResult(main);
        assertEquals(RegisterGuideActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(10001, started.requestCode);

        RegisterGuideActivity guide = Robolectric.buildActivity(RegisterGuideActivity.class, started.intent).setup().get();
        ViewPager pager = guide.findViewById(R.id.activity_register_view_pager);
        CircleIndicator indicator = guide.findViewById(R.id.activity_register_indicator);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, indicator.getChildCount());
        assertEquals("Meet people from all over the world", pageTitle(pager));
        assertNotSame(dot(indicator, 0), dot(indicator, 1));

        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        assertEquals("Share your moments", pageTitle(pager));
        assertNotSame(dot(indicator, 2), dot(indicator, 0));
        assertSame(dot(indicator, 0), dot(indicator, 1));
    }

    @Test
    public void storedAccountLogsInSilentlyAndShowsTheTabs() throws Exception {
        Store.User me = AccountsTestSupport.phoneAccount();
        // a device grants INTERNET at install, Robolectric only when asked (after the app started)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        ((BaseApplication) RuntimeEnvironment.getApplication()).initMainProcess();
        // the app started the Adjust SDK with its config; the adid of an attribution is kept
        IActivityHandler adjust = (IActivityHandler) field(Adjust.getDefaultInstance(), "activityHandler");
        assertTrue(adjust.isEnabled());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.adjust_app_token),
                field(adjust.getAdjustConfig(), "appToken"));
        assertEquals(AdjustConfig.ENVIRONMENT_SANDBOX, field(adjust.getAdjustConfig(), "environment"));
        AttributionResponseData answer = new AttributionResponseData();
        answer.attribution = new AdjustAttribution();
        answer.attribution.adid = "5f3e8a1c2b7d";
        adjust.launchAttributionResponseTasks(answer);
        Wait.until(() -> "5f3e8a1c2b7d".equals(SharedPrefsHelper.getAdjustId()));

        MainActivity main = AccountsTestSupport.mainScreenOf(me).get();

        assertEquals(me.uid, UserSession.getUserId());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("message"));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("match").isVisible());
        synchronized (AppTestRunner.SERVER.getStore()) {
            assertTrue(me.lastLogin > 0);
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        assertTrue(next == null || !RegisterGuideActivity.class.getName().equals(next.getComponent().getClassName()));
        Wait.until(() -> {
            try {
                return "5f3e8a1c2b7d".equals(AccountsTestSupport.serverJson(me, "settings").optString("adjustid"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** A field of the Adjust SDK that it does not show. */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The title of the page the pager shows now. */
    private static String pageTitle(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return ((TextView) page.findViewById(R.id.layout_guide_page_title)).getText().toString();
            }
        }
        return null;
    }

    /** What a dot of the indicator shows (selected and unselected dots differ). */
    private static Object dot(CircleIndicator indicator, int i) {
        return indicator.getChildAt(i).getBackground().getConstantState();
    }
}
