package com.cyvaza.belriza.browser.callback2;

import android.content.Context;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * 外部能够控制和获取的有关WebView的一些接口。
 */
public interface BrowserCallbacks extends PageLifecycleCallback, WebChromeCallback {
    WebResourceResponse interceptRequest(String url);

    WebView getWebView();

    Context getContext();
}
