package com.cyvaza.belriza.browser.presenter;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.cyvaza.belriza.browser.callback2.BrowserCallbacks;

/**
 * 为WebView所做的一些配置汇总。
 */
public class BrowserSetup {

    // 宿主回调
    private BrowserCallbacks host;

    // WebView设置
    private SettingsHandler cookieSettings;

    // 下载配置
    private DownloadHandler downloadHandler;

    // UserAgent配置
    private UserAgentPresenter userAgentPresenter;

    // ChromeClient配置
    private ChromeClientPresenter chromeClientPresenter;

    // WebViewClient配置
    private WebViewClientPresenter webViewClientPresenter;

    public BrowserSetup(BrowserCallbacks host) {
        this.host = host;
        this.cookieSettings = new SettingsHandler();
        this.downloadHandler = new DownloadHandler();
        this.userAgentPresenter = new UserAgentPresenter();
        this.chromeClientPresenter = new ChromeClientPresenter(host);
        this.webViewClientPresenter = new WebViewClientPresenter(host);
    }

    public void setUp() {
        cookieSettings.attach(host.getWebView());
        downloadHandler.attach(host.getWebView());
        userAgentPresenter.appendUserAgent(host.getWebView());
        chromeClientPresenter.setChromeClient(host.getWebView());
        webViewClientPresenter.attachClient(host.getWebView());

        CookieSyncManager.createInstance(host.getContext());
        CookieManager.getInstance().removeAllCookie();
    }
}
