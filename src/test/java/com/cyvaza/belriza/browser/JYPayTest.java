package com.cyvaza.belriza.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.webkit.WebView;

import com.android.vending.billing.UnpaidBillingService;
import com.android.vending.billing.UnpaidPurchaseActivity;
import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.pay.PayActivity;
import com.cyvaza.belriza.jya_framework.user.UserInfo;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import appserver.Store;

/** The pay page's JYPay.purchase: order on the server, Play billing, purchase report. */
@RunWith(AppTestRunner.class)
public class JYPayTest {

    private Application app;
    private JY_WebBrowser browser;
    private UserInfo user;
    private int payRequest;

    @Test
    public void unpaidPurchaseUnlocksNothing() throws Exception {
        PayActivity pay = buyOnThePayPage(new UnpaidBillingService(RuntimeEnvironment.getApplication()));

        // Play's purchase screen: the user leaves it without paying
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(UnpaidPurchaseActivity.class.getName(), screen.getComponent().getClassName());
        ShadowActivity play = shadowOf(Robolectric.buildActivity(UnpaidPurchaseActivity.class, screen).setup().get());
        shadowOf(pay).callOnActivityResult(10001, play.getResultCode(), play.getResultIntent());
        assertTrue(pay.isFinishing());
        returnToBrowser(pay);

        assertFalse(broadcast("action_recharge_member_success"));
        Store store = AppTestRunner.SERVER.getStore();
        synchronized (store) {
            assertFalse(store.paid(store.user(user.uid)));
        }
        assertFalse(page("done").contains("You are a member"));
    }

    @Test
    public void paidPurchaseIsReportedAndUnlocks() throws Exception {
        PaidBillingService billing = new PaidBillingService(RuntimeEnvironment.getApplication());
        PayActivity pay = buyOnThePayPage(billing);

        shadowOf(pay).callOnActivityResult(10001, Activity.RESULT_OK, billing.paidResult());
        Wait.until(pay::isFinishing);
        assertEquals("Thank you, you are a member now", ShadowToast.getTextOfLatestToast());
        assertTrue(broadcast("action_recharge_member_success"));
        assertEquals(1003, shadowOf(pay).getResultCode());
        Store store = AppTestRunner.SERVER.getStore();
        synchronized (store) {
            assertTrue(store.paid(store.user(user.uid)));
        }

        // the page's jump (go 160100) opens the success page, which now shows the membership
        returnToBrowser(pay);
        String done = shadowOf((WebView) browser.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(done, done.contains("action=done"));
        assertTrue(page("done").contains("You are a member"));
    }

    /** Logs in, opens the pay page and taps its button; returns the pay screen bound to the given billing. */
    private PayActivity buyOnThePayPage(IBinder billing) throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), billing);
        browser = JY_WebBrowserTest.open(app, AppTestRunner.SERVER.getBaseUrl() + "help/faq.jsp", "Help", false);
        user = BrowserTestUser.loginNewUser(browser);

        // the page's button: JYPay.purchase(<order>)
        Matcher button = Pattern.compile("JYPay\\.purchase\\((\"(?:[^\"\\\\]|\\\\.)*\")\\)").matcher(page("vip"));
        assertTrue(button.find());
        JY_JS_Pay.JYPay jyPay = (JY_JS_Pay.JYPay) shadowOf((WebView) browser.findViewById(R.id.web_view))
                .getJavascriptInterface("JYPay");
        jyPay.purchase(new JSONArray("[" + button.group(1) + "]").getString(0));

        Wait.until(() -> shadowOf(browser).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(PayActivity.class.getName(), started.intent.getComponent().getClassName());
        payRequest = started.requestCode;
        assertEquals(1002, payRequest);
        shadowOf(browser).getNextStartedActivity();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, started.intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(10001, shadowOf(pay).getLastIntentSenderRequest().requestCode);
        return pay;
    }

    private void returnToBrowser(PayActivity pay) {
        shadowOf(browser).callOnActivityResult(payRequest, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
    }

    private boolean broadcast(String action) {
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(sent.getAction())) return true;
        }
        return false;
    }

    private static String page(String action) throws Exception {
        return JY_WebBrowserTest.fetch(AppTestRunner.SERVER.getBaseUrl() + "payment/index.php?action=" + action
                + "&token=" + UserSession.getUid());
    }
}
