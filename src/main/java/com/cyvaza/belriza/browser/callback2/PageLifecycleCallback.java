package com.cyvaza.belriza.browser.callback2;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * WebView生命周期事件监听
 */
public interface PageLifecycleCallback {
    void onPageStarted(WebView webView, String url, Bitmap bitmap);

    void onPageFinished(WebView webView, String url);
}
