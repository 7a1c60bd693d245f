package com.cyvaza.belriza.browser.presenter;

import android.app.Activity;
import android.net.Uri;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import com.cyvaza.belriza.jya_framework.utils.ApiUrlBuilder;
import com.cyvaza.belriza.jya_framework.utils.GoLinkUtil;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;
import syvelio.mage.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当点击了其它页面的链接的时候，来查看此链接会进行怎样的操作。
 */
public class UrlCommandHandler {

    public static boolean handleUrl(@NonNull Activity activity,
                                    @NonNull String url) throws JSONException {

        if (!URLUtil.isValidUrl(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        if (uri == null) {
            return false;
        }

        String cmd = uri.getQueryParameter("cmd");

        if (uri.getBooleanQueryParameter("closewin", false)) {
            activity.finish();
            return true;
        }

        if (!StringUtils.isEmpty(cmd) && cmd.equals("jump")) {
            String go = uri.getQueryParameter("go");
            String paramString = uri.getQueryParameter("params");

            JSONObject paramsJson = null;
            if (!StringUtils.isEmpty(paramString) && JsonUtil.isJsonObject(paramString)) {
                paramsJson = new JSONObject(paramString);
            }

            if ("117000".equals(go)) {
                if (paramsJson == null) {
                    paramsJson = new JSONObject();
                }

                paramsJson.put("url", ApiUrlBuilder.getAccountUrl());
                go = "289000";
            }

            if (!StringUtils.isEmpty(go)) {
                if (paramsJson == null) {
                    GoLinkUtil.processGoLinkOnlyForPage3(activity, go);
                } else {
                    GoLinkUtil.processGoLinkWithData(activity, go, paramsJson);
                }
            }

            return true;
        }

        return false;
    }
}
