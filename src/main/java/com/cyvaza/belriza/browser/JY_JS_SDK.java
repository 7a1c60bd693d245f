package com.cyvaza.belriza.browser;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import syvelio.framework.activity.a.PermissionCallback;
import syvelio.mage.log.Logger;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.cyvaza.belriza.jya_framework.utils.GoLinkUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方SDK的Js接口
 */
public class JY_JS_SDK extends JY_JS_Common {

    public class ShareJs {

        @JavascriptInterface
        public void shareToFacebook(String content) {
            Logger.debug("JY_WebBrowser", "Js--> JYFacebook.shareLinkContent()" + content);

            ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
            builder.setContentUrl(Uri.parse(content));
            ShareLinkContent shareLinkContent = builder.build();
            callbackManager = CallbackManager.Factory.create();
            ShareDialog shareDialog = new ShareDialog(JY_JS_SDK.this);
            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    Logger.debug("Facebook.onSuccess");
                    showToast("Success", Toast.LENGTH_SHORT);
                }

                @Override
                public void onCancel() {
                    Logger.debug("Facebook.onCancel");
                }

                @Override
                public void onError(FacebookException exception) {
                    Logger.debug("Facebook.onError");
                }
            });
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                shareDialog.show(shareLinkContent);
            }
        }

        @JavascriptInterface
        public void shareToSMS(final String smsBody, final String phoneNumber) {

            PermissionCallback callback = new PermissionCallback(new String[]{
                    Manifest.permission.SEND_SMS,
                    Manifest.permission.READ_SMS,
                    Manifest.permission.RECEIVE_SMS
            }) {
                @Override
                public void onPermissionsGranted() {
                    Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
                    smsIntent.putExtra("sms_body", smsBody);
                    startActivity(smsIntent);
                }

                @Override
                public void onPermissionsDenied(String[] permissions) {

                }
            };
            checkPermissions(callback);
        }
    }

    /**
     * 打开市场相关接口
     */
    public class JsForJump {
        //检测当前手机是否安装 googleplay 商店。
        private boolean hasGooglePlay() {
            boolean has = false;
            Activity a = getActivity();

            List<PackageInfo> pinfo = a.getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equalsIgnoreCase(PACKAGENAME_GOOGLEPLAY)) {
                    has = true;
                    return has;
                }
            }
            return has;
        }

        private String PACKAGENAME_GOOGLEPLAY = "com.android.vending";

        @JavascriptInterface
        public void closeWebJumpTo(String str) {
            Logger.debug("JY_WebBrowser", "Js--> JsForJump.closeWebJumpTo(): str =" + str);
            getActivity().finish();
            try {
                JSONObject json = new JSONObject(str);
                GoLinkUtil.processGoLink4(JY_JS_SDK.this, json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void jumpTo(String str) {
            Logger.debug("JY_WebBrowser", "Js--> JsForJump.jumpTo(): str =" + str);
            try {
                JSONObject json = new JSONObject(str);
                GoLinkUtil.processGoLink4(JY_JS_SDK.this, json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //参数是谷歌市场url，如：strUri = market://details?id=com.google.android.gms
        @JavascriptInterface
        public void jumpToMarket(String strUri) {
            Logger.debug("JY_WebBrowser", "Js--> JsForJump.jumpToMarket(): strUri =" + strUri);
            final Uri uri = Uri.parse(strUri);
            if ("market".equals(uri.getScheme())) {
                if (hasGooglePlay()) {
                    Intent intentGp = new Intent(Intent.ACTION_VIEW, uri);
                    intentGp.setPackage(PACKAGENAME_GOOGLEPLAY);
                    intentGp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(intentGp);

                    String callbackJs = "javascript:jumpToMarketCallback('1')";//-1没有安装商店,1已经调用
                    loadPageUrl(callbackJs);

                } else {
                    String callbackJs = "javascript:jumpToMarketCallback('-1')";//-1没有安装商店,1已经调用
                    loadPageUrl(callbackJs);
                }
            }
        }
    }

    public class DialNumber {
        @JavascriptInterface
        public void onClick_DialNumber(final String phoneNumber) {
            Logger.debug("JY_WebBrowser", "Js--> DialNumber.callPhone(): phoneNumber = " + phoneNumber);
            callPhone(phoneNumber);
        }
    }

    public class JYJS {

        // H5调用关闭Js接口
        @JavascriptInterface
        public void closeWindow() {
            Logger.debug("JY_WebBrowser", "Js--> JYJS.closeWindow()");
            finish();
        }

        @JavascriptInterface
        public void copy(String text) {
            Logger.debug("JY_WebBrowser", "Js--> JYJS.copy()=" + text);
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", text);
            cm.setPrimaryClip(mClipData);
        }

        @JavascriptInterface
        public void reload() {
            Logger.debug("JY_WebBrowser", "Js--> JYJS.reload()");
            if(webView != null){
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.reload();
                    }
                });
            }
        }
        @JavascriptInterface
        public void rightAction(final String text) {
        }
    }

    // 注册所有js接口
    public void registerJsInterfaces() {
        webView.addJavascriptInterface(new SendSmsJSObject(), "smsPay");
        webView.addJavascriptInterface(new DialNumber(), "dialNumber");
        webView.addJavascriptInterface(new JYPay(), "JYPay");
        webView.addJavascriptInterface(new ConversationGame(), "conversation_game");
        webView.addJavascriptInterface(new JsForJump(), "JsForJump");
        webView.addJavascriptInterface(new JYJS(), "JYJS");
        webView.addJavascriptInterface(new AvatarUploader(), "AvatarUploader");
        webView.addJavascriptInterface(new JYVoice(), "JYVoice");
        webView.addJavascriptInterface(new JYImage(), "JYImage");
        webView.addJavascriptInterface(new SmsMonitor(), "web_regist");
        webView.addJavascriptInterface(new ShareJs(), "JYShareJS");
    }

    private CallbackManager callbackManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
