package com.cyvaza.belriza.browser.callback2;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * WebView Chrome中有关进度等的事件监听
 */
public interface WebChromeCallback {
    void onProgress(WebView webView, int progress);

    void onIconReceived(WebView webView, Bitmap bitmap);

    void onTitleReceived(WebView webView, String title);
}
