package com.cyvaza.belriza.browser.presenter;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView设置：开启JavaScript与DOM存储，页面适应宽度，关闭文件访问
 */
public class SettingsHandler {

    public void attach(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
