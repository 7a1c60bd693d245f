package com.cyvaza.belriza.browser.presenter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.cyvaza.belriza.browser.callback2.BrowserCallbacks;
import syvelio.mage.log.Logger;
import syvelio.mage.page.PageManager;
import syvelio.mage.util.AppUtils;
import syvelio.mage.util.StringUtils;

import org.json.JSONException;

/**
 * 配置WebView使用的WebViewClient
 */
public class WebViewClientPresenter {

    private String packageName = "com.date";
    private String marketUrl = "market://details?id=" + packageName;

    private WebViewClient client;
    private BrowserCallbacks callbacks;

    public WebViewClientPresenter(BrowserCallbacks callbacks) {
        this.callbacks = callbacks;
        PageManager.getInstance().getPage(callbacks.getClass().getName()).getPageData();
        initClient();
    }

    public void attachClient(WebView webView) {
        webView.setWebViewClient(client);
    }

    private void initClient() {
        client = new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                //页面中需有ID为nav_prepage的元素
                view.loadUrl("javascript:window.handler.getPreUrl(document.getElementById(\"nav_prepage\").innerText);");
                view.loadUrl("javascript:getRightAction()");

                if (StringUtils.isEmpty(view.getUrl())) {
                    return;
                }

                //执行js
                view.loadUrl("javascript:getJumpTo()");
                callbacks.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.log("onPageStarted.url=" + url);

                callbacks.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, final String url) {
                return callbacks.interceptRequest(url);
            }

            @RequiresApi(api = android.os.Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                Logger.log("shouldOverrideUrlLoading.request.uri=" + uri);
                if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) { //非http开头的
                    if (AppUtils.canOpenUri(callbacks.getContext(), uri)) {
                        //有能处理此 Scheme 的应用时才跳转
                        Intent loadIntent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            callbacks.getContext().startActivity(loadIntent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                } else {
                    try {
                        boolean shouldOverride = UrlCommandHandler.handleUrl((Activity) callbacks.getContext(), request.getUrl().toString());
                        if (shouldOverride) {
                            return true;
                        }
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                }

                return super.shouldOverrideUrlLoading(view, request);
            }

            @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return callbacks.interceptRequest(request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.log("shouldOverrideUrlLoading.url=" + url);
                Uri uri = Uri.parse(url);
                if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
                    //非http开头的
                    Intent loadIntent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        callbacks.getContext().startActivity(loadIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    try {
                        boolean shouldOverride = UrlCommandHandler.handleUrl((Activity) callbacks.getContext(), url);
                        if (shouldOverride) {
                            return true;
                        }
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }

                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        };
    }
}
