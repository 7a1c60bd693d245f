/*
 * Shows a web page advert in a fragment. findViews locates the WebView and applies its settings.
 * loadData opens the advert's webUrl in it.
 */
package com.cyvaza.belriza.jya_framework.advert.viewholders;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.cyvaza.belriza.jya_framework.R;
import com.cyvaza.belriza.jya_framework.advert.bean.Advertisement;

public class WebViewHolderForFragment extends AdvertViewHolderForFragment<Fragment, Advertisement> {

    // 网页组件
    private WebView webView;

    public static final int LAYOUT_ID = R.layout.jy_advert_view_loop;

    public WebViewHolderForFragment(@NonNull Fragment fragment, @NonNull View viewRoot) {
        super(fragment, viewRoot);
    }

    @Override
    public void findViews() {
        webView = (WebView) findViewById(R.id.webView);

        // File access is disabled in all three forms, and JavaScript and zoom are enabled. Wide
        // viewport together with overview mode zooms wide pages out to fit the view width.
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
        // This relies on findViews having run first, since webView is assigned only there.
        webView.loadUrl(getData().webUrl);
    }
}
