package com.cyvaza.belriza.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.ManifestProviders;
import com.cyvaza.belriza.MainActivity;
import com.cyvaza.belriza.R;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.register.RegisterGuideActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import appserver.Store;
import me.relex.circleindicator.CircleIndicator;

/** C1 start with auto-login, C7 the register guide's pager. */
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

        MainActivity main = AccountsTestSupport.mainScreenOf(me).get();

        assertEquals(me.uid, UserSession.getUserId());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("message"));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("match").isVisible());
        synchronized (AppTestRunner.SERVER.getStore()) {
            assertTrue(me.lastLogin > 0);
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        assertTrue(next == null || !RegisterGuideActivity.class.getName().equals(next.getComponent().getClassName()));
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
