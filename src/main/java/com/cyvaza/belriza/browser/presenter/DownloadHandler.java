package com.cyvaza.belriza.browser.presenter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import syvelio.mage.log.Logger;

/**
 * 将页面中的下载行为交给系统浏览器处理
 */
public class DownloadHandler implements DownloadListener {

    private Context context;

    @Override
    public void onDownloadStart(
            String url,
            String userAgent,
            String contentDisposition,
            String mimetype,
            long contentLength) {

        Logger.log("BrowserListenerPresenter: 发现下载行为，url = " + url);
        Logger.log("BrowserListenerPresenter: 下载行为交给系统浏览器处理");

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);

        intent.setData(Uri.parse(url));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.log("BrowserListenerPresenter: 没有可处理该下载的应用，url = " + url);
        }

    }

    public void attach(WebView webView) {
        this.context = webView.getContext();
        webView.setDownloadListener(this);
    }
}
