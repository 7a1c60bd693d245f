package com.cyvaza.belriza.browser.presenter;

import android.webkit.WebView;

import syvelio.mage.log.Logger;
import syvelio.mage.util.AppUtils;
import com.cyvaza.belriza.jya_framework.utils.RegionInfo;

/**
 * UserAgent配置，追加渠道、客户端、版本与语言信息
 */
public class UserAgentPresenter {
    public void appendUserAgent(WebView webView) {
        String userAgentString = webView.getSettings().getUserAgentString();
        StringBuilder builder = new StringBuilder(userAgentString);
        builder.append(" JYWebInfo channelid/" + RegionInfo.getChannel());
        builder.append(" clientid/" + RegionInfo.getCountryCode());
        builder.append(" ver/" + AppUtils.getVersionName(webView.getContext()));
        builder.append(" lang/" + RegionInfo.getLocale());
        Logger.log("BrowserUserAgentPresenter: WebViewUserAgent=" + builder.toString());
        webView.getSettings().setUserAgentString(builder.toString());
    }
}
