package com.cyvaza.belriza.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import syvelio.app.base.util.StatusBarUtils;
import syvelio.mage.jump.IntentUtils;
import syvelio.mage.log.Logger;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.browser.presenter.BrowserSetup;
import com.cyvaza.belriza.browser.presenter.LoginRefresher;
import com.cyvaza.belriza.browser.callback2.BrowserCallbacks;
import com.cyvaza.belriza.jya_framework.presenters.banner.JY_BannerPresenter;
import com.cyvaza.belriza.jya_framework.presenters.banner.BannerCallback;

import java.net.URLDecoder;

public class JY_WebBrowser extends JY_JS_SDK implements BannerCallback, BrowserCallbacks {

    // 为true时不使用网页标题
    private boolean keepTitle = false;

    //--------------------------------------------------------------------------------
    //
    //  Content Area
    //
    //--------------------------------------------------------------------------------

    /**
     * 初始化个内容
     */
    private void initView() {

        View rootView = LayoutInflater.from(this).inflate(R.layout.jy_web_browser, null);
        setContentView(rootView);

        // 状态栏颜色替换
        StatusBarUtils.setColor(this, colorOf(R.color.primary_dark), 0);

        // Banner
        bannerPresenter = new JY_BannerPresenter(this, rootView);
        bannerPresenter.setTintColor(colorOf(R.color.whiteColor));
        bannerPresenter.showLeftIcon1(R.drawable.ic_arrow_back_white_48dp);
        bannerPresenter.setBackgroundColor(colorOf(R.color.primary));

        //获取组件
        webView = (WebView) findViewById(R.id.web_view);

        //注册js监听者
        jsHandler = new BrowserSetup(this);
        jsHandler.setUp();

        // Js接口注册
        registerJsInterfaces();

        // 短信发送结果由系统广播送达（PendingIntent），需注册到全局
        ContextCompat.registerReceiver(this, actionReceiver,
                new IntentFilter("com.cyvaza.mail.other.SmsPay.SENT_SMS_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvaza.re.action.cyvaza.web.js");
        filter.addAction("com.cyvaza.re.action.web.update");
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, filter);

        setCurrentTitle(IntentUtils.getString("title", getIntent()));

        keepTitle = IntentUtils.getBoolean("keepTitle", getIntent(), false);

        if (!StringUtils.isEmpty(getCurrentTitle())) {
            bannerPresenter.setTitle(getCurrentTitle());
        }

        String open_url = IntentUtils.getString("url", getIntent());
        Logger.debug("JY_WebBrowser", "Browser Open Url = " + open_url);

        if (open_url.startsWith("http%3a%2f%2f") || open_url.startsWith("https%3a%2f%2f")) {
            open_url = URLDecoder.decode(open_url);
        }

        webView.loadUrl(open_url, buildRequestHeaders());

    }

    /**
     * 广播接收器
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals("com.cyvaza.mail.other.SmsPay.SENT_SMS_ACTION")) {
                onSmsSent(getResultCode());
            } else if (action.equals("com.cyvaza.re.action.cyvaza.web.js")) {
                if (intent != null && intent.hasExtra("protocol")) {
                    String protocol = intent.getStringExtra("protocol");
                    if (!StringUtils.isEmpty(protocol)) {
                        // 转义后放入JS字符串字面量
                        String escaped = protocol.replace("\\", "\\\\").replace("'", "\\'")
                                .replace("\n", "\\n").replace("\r", "\\r");
                        loadPageUrl("javascript:onSocketMessage('" + escaped + "')");
                    }
                }
            } else if (action.equals("com.cyvaza.re.action.web.update")) {
                Logger.debug("JY_WebBrowser.BroadcastReceiver.ACTION_WEB_UPDATE");
                if (webView != null) {
                    loadPageUrl("javascript:refreshpage()");
                }
            }
        }
    };

    //--------------------------------------------------------------------------------
    //
    //  Banner Callback
    //
    //--------------------------------------------------------------------------------

    @Override
    public void onBannerClick(View v, int position) {
        if (position == 0) {
            handleBackPress();
        } else if (position == 1) {
            finish();
        }
    }

    //--------------------------------------------------------------------------------
    //
    //  Cycle
    //
    //--------------------------------------------------------------------------------

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new LoginRefresher().refreshToken(new LoginRefresher.TokenCallback() {
            @Override
            public void onComplete() {
                initView();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(JY_WebBrowser.this).unregisterReceiver(actionReceiver);
        unregisterSmsListener();

        if (webView != null) {
            unregisterReceiver(actionReceiver);
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String callbackJs = "javascript:RefreshLove()";
        loadPageUrl(callbackJs);
    }

    //--------------------------------------------------------------------------------
    //
    //  Browser Callback
    //
    //--------------------------------------------------------------------------------

    @Override
    public Context getContext() {
        return JY_WebBrowser.this;
    }

    @Override
    public WebResourceResponse interceptRequest(String url) {
        return null;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        bannerPresenter.setProgressPercent(0);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        bannerPresenter.setProgressPercent(100);
    }

    @Override
    public void onIconReceived(WebView view, Bitmap icon) {

    }

    @Override
    public void onProgressFull() {
        bannerPresenter.hideProgressBar();
    }

    @Override
    public void onProgress(WebView view, int newProgress) {
        bannerPresenter.setProgressPercent(newProgress);
    }

    @Override
    public void onTitleReceived(WebView view, String newTitle) {
        if (!keepTitle) {
            if (StringUtils.isEmpty(newTitle)) {
                return;
            }

            // title为网址的话不显示
            if (URLUtil.isValidUrl(newTitle)) {
                return;
            }

            setCurrentTitle(newTitle);
            bannerPresenter.setTitle(newTitle);

            Logger.debug("JY_WebBrowser", "onReceivedTitle()-->" + newTitle);
        }
    }

    @Override
    public WebView getWebView() {
        return webView;
    }
}
