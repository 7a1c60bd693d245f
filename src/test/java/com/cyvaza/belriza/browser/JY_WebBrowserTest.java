package com.cyvaza.belriza.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.jya_framework.sockets.parser.SocketParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import syvelio.mage.jump.route.RouteIntentBuilder;

/** The in-app browser opened by its route: title, kept title, back and close. */
@RunWith(AppTestRunner.class)
public class JY_WebBrowserTest {

    @Test
    public void opensPageByRouteShowsItsTitleGoesBackAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = AppTestRunner.SERVER.getBaseUrl() + "help/faq.jsp";
        RouteIntentBuilder.build("jya_browser").putExtra("url", url).putExtra("title", "Help").go(app);
        ActivityController<JY_WebBrowser> controller =
                Robolectric.buildActivity(JY_WebBrowser.class, shadowOf(app).getNextStartedActivity()).create();
        JY_WebBrowser browser = controller.get();
        WebView web = browser.findViewById(R.id.web_view);
        ShadowWebView shadowWeb = shadowOf(web);
        TextView title = browser.findViewById(R.id.banner_title);

        // no user is stored: the page still opens
        assertEquals(url, shadowWeb.getLastLoadedUrl());
        controller.start().resume().visible();
        assertEquals("Help", title.getText().toString());

        // the page arrives and its own title replaces the given one
        shadowWeb.getWebViewClient().onPageFinished(web, url);
        shadowWeb.getWebChromeClient().onReceivedTitle(web, titleOf(url));
        assertEquals("Page", title.getText().toString());

        // a link was followed: back asks the page first, then goes back in the history
        shadowWeb.pushEntryToHistory(url + "?p=2");
        shadowWeb.setCanGoBack(true);
        browser.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:onMenuBack()", shadowWeb.getLastEvaluatedJavascript());
        shadowWeb.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertEquals(1, shadowWeb.getGoBackInvocations());
        assertTrue(browser.findViewById(R.id.banner_btn_left2).isShown());

        // the page names where back leads, a string that reaches the app JSON-encoded
        browser.onBackPressed();
        ShadowLooper.idleMainLooper();
        shadowWeb.getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + url + "?p=1\"");
        assertEquals(url + "?p=1", shadowWeb.getLastLoadedUrl());

        // the close button shown beside back closes the browser
        browser.findViewById(R.id.banner_btn_left2).performClick();
        assertTrue(browser.isFinishing());

        // keepTitle: the page's title does not replace the given one
        JY_WebBrowser kept = open(app, url, "Rules", true);
        WebView keptWeb = kept.findViewById(R.id.web_view);
        shadowOf(keptWeb).getWebChromeClient().onReceivedTitle(keptWeb, titleOf(url));
        assertEquals("Rules", ((TextView) kept.findViewById(R.id.banner_title)).getText().toString());
    }

    @Test
    public void linksWithCommandsCloseTheWindowOrJump() {
        Application app = RuntimeEnvironment.getApplication();
        String base = AppTestRunner.SERVER.getBaseUrl();
        JY_WebBrowser browser = open(app, base + "event/index.jsp", "Event", false);
        WebView web = browser.findViewById(R.id.web_view);
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();

        // a plain link stays in the page
        assertFalse(client.shouldOverrideUrlLoading(web, click(base + "event/rules.jsp")));
        // cmd=jump opens the page given by go, with the link's params
        String help = base + "help/faq.jsp";
        assertTrue(client.shouldOverrideUrlLoading(web, click(base + "x.jsp?cmd=jump&go=jya_browser&params="
                + Uri.encode("{\"url\":\"" + help + "\"}"))));
        Intent next = shadowOf(browser).getNextStartedActivity();
        assertEquals(JY_WebBrowser.class.getName(), next.getComponent().getClassName());
        assertEquals(help, next.getStringExtra("url"));
        assertFalse(browser.isFinishing());
        // go=117000 is the user's account page, in the browser
        BrowserTestUser.loginNewUser(browser);
        assertTrue(client.shouldOverrideUrlLoading(web, click(base + "x.jsp?cmd=jump&go=117000")));
        Intent account = shadowOf(browser).getNextStartedActivity();
        assertEquals(JY_WebBrowser.class.getName(), account.getComponent().getClassName());
        assertTrue(account.getStringExtra("url"), account.getStringExtra("url").contains("action=myaccount"));
        // closewin closes the browser
        assertTrue(client.shouldOverrideUrlLoading(web, click(base + "x.jsp?closewin=true")));
        assertTrue(browser.isFinishing());
    }

    @Test
    public void socketMessagesAndRefreshesArePushedIntoThePage() {
        Application app = RuntimeEnvironment.getApplication();
        JY_WebBrowser browser = open(app, AppTestRunner.SERVER.getBaseUrl() + "event/index.jsp", "Event", false);
        ShadowWebView web = shadowOf((WebView) browser.findViewById(R.id.web_view));

        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.cyvaza.re.action.cyvaza.web.js")
                .putExtra("protocol", "{\"cmd\":2040,\"msg\":\"it's on\"}"));
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:onSocketMessage('{\"cmd\":2040,\"msg\":\"it\\'s on\"}')", web.getLastLoadedUrl());

        // the server's socket asks the web pages to refresh (cmd 2025, content 3)
        SocketParser.getInstance().parseData("{\"cmd\":2025,\"contents\":[3]}");
        Wait.until(() -> {
            ShadowLooper.idleMainLooper();
            return "javascript:refreshpage()".equals(web.getLastLoadedUrl());
        });
    }

    /** A tap on a link, as the WebView hands it to its client. */
    static WebResourceRequest click(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public java.util.Map<String, String> getRequestHeaders() {
                return java.util.Collections.emptyMap();
            }
        };
    }

    static JY_WebBrowser open(Application app, String url, String title, boolean keepTitle) {
        RouteIntentBuilder.build("jya_browser").putExtra("url", url).putExtra("title", title)
                .putExtra("keepTitle", keepTitle).go(app);
        JY_WebBrowser browser = Robolectric.buildActivity(JY_WebBrowser.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        shadowOf(app).getNextStartedActivityForResult();
        return browser;
    }

    /** The title of the page as the stand-in server serves it. */
    static String titleOf(String url) throws Exception {
        Matcher m = Pattern.compile("<title>([^<]*)</title>").matcher(fetch(url));
        assertTrue(m.find());
        return m.group(1);
    }

    /** The page as the stand-in server serves it. */
    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
