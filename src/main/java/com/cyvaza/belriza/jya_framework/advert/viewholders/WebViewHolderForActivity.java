/*
 * Shows a web page advert in an activity. findViews finds the WebView and configures it once.
 * loadData then opens the advert's webUrl in that configured view.
 */
package com.cyvaza.belriza.jya_framework.advert.viewholders;

import android.app.Activity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.cyvaza.belriza.jya_framework.R;
import com.cyvaza.belriza.jya_framework.advert.bean.Advertisement;

public class WebViewHolderForActivity extends AdvertViewHolderForActivity<AppCompatActivity, Advertisement> {

    // 网页组件
    private WebView webView;

    public static final int LAYOUT_ID = R.layout.jy_advert_view_loop;

    public WebViewHolderForActivity(@NonNull Activity activity, @NonNull View viewRoot) {
        super(activity, viewRoot);
    }

    @Override
    public void findViews() {
        webView = (WebView) findViewById(R.id.webView);

        // Settings are applied once per holder. File access is switched off in all three forms,
        // and JavaScript and zoom are switched on. Wide viewport plus overview mode makes pages
        // laid out for desktop widths scale down to fit the view.
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    @Override
    public void loadData() {
        // webView is assigned only in findViews, so that must run before this method.
        webView.loadUrl(getData().webUrl);
    }
}
