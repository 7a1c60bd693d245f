package com.cyvaza.belriza.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.SmsManager;
import android.webkit.WebView;

import com.android.internal.telephony.ISms;
import com.cyvaza.belriza.AppTestRunner;
import com.facebook.FacebookActivity;
import com.facebook.internal.FacebookInitProvider;

import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** The page's JS bridges, called the way the page calls them: on the object registered under each name. */
@RunWith(AppTestRunner.class)
public class JsBridgeTest {

    private Application app;
    private JY_WebBrowser browser;
    private WebView web;
    private ShadowWebView shadowWeb;

    @Before
    public void openPage() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.SEND_SMS,
                Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
        browser = JY_WebBrowserTest.open(app, AppTestRunner.SERVER.getBaseUrl() + "event/index.jsp", "Event", false);
        web = browser.findViewById(R.id.web_view);
        shadowWeb = shadowOf(web);
    }

    private <T> T bridge(String name) {
        @SuppressWarnings("unchecked") T object = (T) shadowWeb.getJavascriptInterface(name);
        return object;
    }

    @Test
    public void smsPaySendsTheSmsAndReportsTheSentResult() throws Exception {
        // the phone's SMS service
        Binder binder = new Binder();
        ShadowServiceManager.addBinderService("isms", ISms.class, (ISms) Proxy.newProxyInstance(
                ISms.class.getClassLoader(), new Class<?>[]{ISms.class}, (proxy, method, args) ->
                        method.getName().equals("asBinder") ? binder
                                : method.getReturnType() == boolean.class ? false
                                : method.getReturnType() == int.class ? 0 : null));
        JY_JS_SMS.SendSmsJSObject smsPay = bridge("smsPay");
        smsPay.onClick_sendPaymentSmsBtn("PAY 30", "10658");
        assertEquals("Sending SMS…", ShadowToast.getTextOfLatestToast());
        ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertEquals("10658", sms.getDestinationAddress());
        assertEquals("PAY 30", String.join("", sms.getParts()));

        // the carrier reports the send through the sent PendingIntent
        sms.getSentIntents().get(0).send(app, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals("SMS sent", ShadowToast.getTextOfLatestToast());
        sms.getSentIntents().get(0).send(app, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
        ShadowLooper.idleMainLooper();
        assertEquals("The SMS could not be sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dialNumberOpensTheDialer() {
        JY_JS_SDK.DialNumber dial = bridge("dialNumber");
        dial.onClick_DialNumber("4008001234");
        Intent dialer = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dialer.getAction());
        assertEquals("tel:4008001234", dialer.getDataString());
    }

    @Test
    public void conversationGameTurnsTheScreenShakesAndGoesBack() {
        JY_JS_Game.ConversationGame game = bridge("conversation_game");
        game.forceDirectionL();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, browser.getRequestedOrientation());
        game.forceDirectionP();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, browser.getRequestedOrientation());
        game.shake(400);
        assertEquals(400, shadowOf((Vibrator) app.getSystemService(Vibrator.class)).getMilliseconds());

        // back asks the page first; with no back target and no history the page closes
        game.goBack();
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:onMenuBack()", shadowWeb.getLastEvaluatedJavascript());
        shadowWeb.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertTrue(browser.isFinishing());
    }

    @Test
    public void jsForJumpFollowsGoLinksAndOpensTheMarket() {
        JY_JS_SDK.JsForJump jump = bridge("JsForJump");
        String help = AppTestRunner.SERVER.getBaseUrl() + "help/faq.jsp";
        jump.jumpTo("{\"go\":\"jya_browser\",\"link\":\"" + help + "\"}");
        Intent next = shadowOf(browser).getNextStartedActivity();
        assertEquals(JY_WebBrowser.class.getName(), next.getComponent().getClassName());
        assertEquals(help, next.getStringExtra("url"));
        assertFalse(browser.isFinishing());

        // no store on the phone: the page is told so
        jump.jumpToMarket("market://details?id=com.example.game");
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:jumpToMarketCallback('-1')", shadowWeb.getLastLoadedUrl());
        // with the store installed it opens there
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        jump.jumpToMarket("market://details?id=com.example.game");
        ShadowLooper.idleMainLooper();
        Intent market = shadowOf(browser).getNextStartedActivity();
        assertEquals("com.android.vending", market.getPackage());
        assertEquals("market://details?id=com.example.game", market.getDataString());
        assertEquals("javascript:jumpToMarketCallback('1')", shadowWeb.getLastLoadedUrl());

        jump.closeWebJumpTo("{\"go\":\"jya_browser\",\"link\":\"" + help + "\"}");
        assertTrue(browser.isFinishing());
        assertEquals(help, shadowOf(browser).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void jyjsCopiesReloadsAndCloses() throws InterruptedException {
        JY_JS_SDK.JYJS jyjs = bridge("JYJS");
        jyjs.copy("INVITE-7788");
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("INVITE-7788", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // the page calls on the script bridge's thread; the web view reloads on its own thread
        Thread page = new Thread(jyjs::reload);
        page.start();
        page.join();
        assertEquals(0, shadowWeb.getReloadInvocations());
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowWeb.getReloadInvocations());
        jyjs.closeWindow();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void webRegistReadsTheVerificationSmsIntoThePage() {
        Robolectric.setupContentProvider(SmsInbox.class, "sms");
        JY_JS_SMS.SmsMonitor monitor = bridge("web_regist");
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            monitor.registListener("13800000000");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // the code arrives: the SMS store changes
        SmsInbox.receive("10690", "Your code is 4821 & valid for 5 min");
        app.getContentResolver().notifyChange(Uri.parse("content://mms-sms/conversations"), null);
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:verifyCode('Your+code+is+4821+%26+valid+for+5+min')", shadowWeb.getLastLoadedUrl());
    }

    @Test
    public void shareJsSharesToFacebookAndBySms() {
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        JY_JS_SDK.ShareJs share = bridge("JYShareJS");
        String link = AppTestRunner.SERVER.getBaseUrl() + "event/index.jsp?invite=77";
        share.shareToFacebook(link);
        Intent facebook = shadowOf(browser).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        assertTrue(facebook.getExtras().toString().contains(link));

        share.shareToSMS("Join me on the app", "13900001111");
        Intent sms = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13900001111", sms.getDataString());
        assertEquals("Join me on the app", sms.getStringExtra("sms_body"));
    }

    /** The phone's SMS store, newest message first. */
    public static class SmsInbox extends ContentProvider {
        private static final java.util.List<Object[]> ROWS = new java.util.ArrayList<>();

        static void receive(String address, String body) {
            ROWS.add(0, new Object[]{ROWS.size() + 1, address, body, System.currentTimeMillis()});
        }

        @Override
        public boolean onCreate() {
            ROWS.clear();
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "address", "body", "date"});
            for (Object[] row : ROWS) cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
