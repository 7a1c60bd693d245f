/*
 * An activity base that holds a WebView, a banner presenter and the page title, and sends the back
 * key through the page's script before navigating natively. On API 19 and up, a back press asks
 * the page's onMenuBack() for a result. An empty or null result falls back to WebView history, or
 * closes the activity. A valid URL is loaded with the headers from buildRequestHeaders, and a JSON
 * object is handed to GoLinkUtil. loadPageUrl and evaluateOnMenuBack queue their work on the
 * WebView and return quietly while webView is null, so subclasses must assign it first.
 */
package com.cyvaza.belriza.browser;

import android.os.Build;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import syvelio.mage.log.Logger;
import syvelio.mage.util.AppUtils;
import syvelio.mage.util.DeviceInfo;
import syvelio.mage.util.JsonUtils;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.browser.presenter.BrowserSetup;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.presenters.banner.JY_BannerPresenter;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.GoLinkUtil;
import com.cyvaza.belriza.jya_framework.utils.RegionInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JY_BaseBrowser extends BaseActivity {

    /**
     * webView 实例
     */
    protected WebView webView;

    /**
     * 头部Banner的呈现层
     */
    protected JY_BannerPresenter bannerPresenter;

    protected BrowserSetup jsHandler;

    /**
     * Stays null until setCurrentTitle is called; it is public, so callers may also read or write
     * it directly.
     */
    public String currentTitle;

    protected void handleBackPress() {
        // evaluateJavascript exists only from API 19 (KITKAT), so older systems skip the page hook
        // and step back natively.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Logger.log("JY_WebBrowser", "executeGoBackLogic(): Build.VERSION.SDK_INT >= 19");
            evaluateOnMenuBack("javascript:onMenuBack()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Logger.log("JY_WebBrowser", "executeGoBackLogic.onReceiveValue(): value=" + value);
                    // These checks cover every "no answer" case: an empty string, the JSON literal
                    // null (what evaluateJavascript reports when the function returns nothing),
                    // and an empty JSON string, which arrives as "\"\"".
                    if (StringUtils.isEmpty(value) || "null".equals(value) || "\"\"".equals(value)) {
                        goBackOrFinish();
                    } else {
                        try {
                            // A string result arrives JSON-encoded, in quotes.
                            if (value.startsWith("\"")) value = (String) new JSONTokener(value).nextValue();
                            if (URLUtil.isValidUrl(value)) {//此处JS将后退路径返回给客户端
                                webView.loadUrl(value, buildRequestHeaders());
                            } else if (JsonUtils.isJsonObject(value)) {//此处JS将跳转对应协议的JsonObject对象
                                JSONObject booksObj = new JSONObject(value);
                                GoLinkUtil.processGoLink4(JY_BaseBrowser.this, booksObj);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            Logger.log("JY_WebBrowser", "executeGoBackLogic(): Build.VERSION.SDK_INT < 19");
            goBackOrFinish();
        }
    }

    /**
     * With history, the progress bar is hidden and the banner's left icon switches to a clear icon
     * before stepping back; with no history the activity finishes.
     */
    protected void goBackOrFinish() {
        if (webView.canGoBack()) {
            bannerPresenter.hideProgressBar();
            bannerPresenter.showLeftIcon2(R.drawable.ic_clear_white_48dp);
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * @Description: 调用网页的 onMenuBack()
     */
    public void evaluateOnMenuBack(final String url, final ValueCallback callback) {
        if (webView == null)
            return;
        // Posting queues the script on the WebView's thread; the callback receives the function's
        // return value JSON-encoded, which the caller above unquotes.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("javascript:onMenuBack()", callback);
            }
        });
    }

    /**
     * Subclasses call page functions through "javascript:" URLs here from bridge or listener
     * threads; post moves the load onto the WebView's thread.
     */
    public void loadPageUrl(final String url) {
        if (webView == null)
            return;
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    /**
     * 设置当前页面的标题
     */
    public void setCurrentTitle(String title) {
        currentTitle = title;
    }

    /**
     * @Description: 获取当前页面的标题
     */
    public String getCurrentTitle() {
        return currentTitle;
    }


    /**
     * Returns null when no user is logged in. Otherwise it builds one "jy-p" header in
     * query-string form, such as "mt=android_h&client_id=...&uid=...", plus a fixed BROWSER-TYPE
     * header.
     */
    public HashMap<String, String> buildRequestHeaders() {

        UserInfo user = UserSession.getUser();
        if (user == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        //手机类型
        builder.append("mt=");
        builder.append("android_h");
        //地区ID
        builder.append("&client_id=");
        builder.append(RegionInfo.getCountryCode());
        //区域渠道
        builder.append("&channel_id=");
        builder.append(RegionInfo.getChannel());
        //版本号
        builder.append("&version_id=");
        builder.append(AppUtils.getAppVersion(this));
        // The jailbreak flag is always sent as 0.
        builder.append("&isJailbreak=");
        builder.append("0");
        //区域语言
        builder.append("&lang=");
        builder.append(RegionInfo.getLocale());
        //用户ID
        builder.append("&uid=");
        builder.append(user.uid);
        //系统版本号
        builder.append("&version_system=");
        builder.append(Build.VERSION.RELEASE);
        //手机型号
        builder.append("&device_model=");
        builder.append(Build.MODEL);
        //设备ID
        builder.append("&device_id=");
        builder.append(DeviceInfo.getDeviceId(this));
        //token
        builder.append("&token=");
        // token 不写入日志
        int tokenStart = builder.length();
        builder.append(UserSession.getUid());

        HashMap<String, String> headers = new HashMap<>();
        headers.put("jy-p", builder.toString());

        headers.put("BROWSER-TYPE", "JYWEBVIEW");
        Logger.log("JY_WebBrowser", "-----WebView Header------");
        Logger.log("JY_WebBrowser", "   |--> jy-p=" + builder.substring(0, tokenStart) + "***");
        Logger.log("JY_WebBrowser", "   |--> BROWSER-TYPE=JYWEBVIEW");
        return headers;
    }

    /**
     * Routes the hardware back key through handleBackPress instead of the default finish.
     */
    @Override
    public void onBackPressed() {
        handleBackPress();
    }
}
