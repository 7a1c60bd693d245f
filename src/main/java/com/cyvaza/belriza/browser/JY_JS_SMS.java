package com.cyvaza.belriza.browser;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.telephony.SmsManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import syvelio.framework.activity.a.PermissionCallback;
import syvelio.mage.log.Logger;
import syvelio.mage.util.DeviceInfo;

import com.cyvaza.belriza.browser.sms.SmsObserver;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Js发送短信接口
 */
public class JY_JS_SMS extends JY_BrowserFile {

    // 短信监听者
    private SmsObserver smsReceiver;

    public class SmsMonitor {
        @JavascriptInterface
        public void registListener(String phone) {
            Logger.debug("JY_WebBrowser", "Js--> SmsMonitor.registListener(): phone = " + phone);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Logger.debug("JY_WebBrowser", "Js--> SmsMonitor.registListener(): 系统为6.0或更高,操作取消!");
                return;
            }
            registerSmsListener(new SmsObserver.SmsListener() {
                @Override
                public void onSmsReceived(String phoneNum, String content) {
                    Logger.debug("JY_WebBrowser", "Js--> SmsMonitor.onSmsChanged(): phoneNum = " + phoneNum + " , content = " + content);
                    unregisterSmsListener();
                    try {
                        String encodeStr = URLEncoder.encode(content, "UTF-8");
                        loadPageUrl("javascript:verifyCode('" + encodeStr + "')");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public class SendSmsJSObject {

        @JavascriptInterface
        public void onClick_sendPaymentSmsBtn(final String code, final String number) {
            Logger.debug("JY_WebBrowser", "Js--> SendSmsJSObject.sendSMS(): code = " + code + " , number = " + number);
            sendSms(number, code);
        }
    }

    public void sendSms(final String number, final String message) {
        PermissionCallback callback = new PermissionCallback(new String[]{
                Manifest.permission.SEND_SMS,
                Manifest.permission.READ_SMS,
                Manifest.permission.RECEIVE_SMS
        }) {
            @Override
            public void onPermissionsGranted() {
                //提示正在发送
                Toast.makeText(JY_JS_SMS.this, R.string.jy_browser_sms_sending, Toast.LENGTH_SHORT).show();

                //创建短信发送成功接收者
                SmsManager smsManager = SmsManager.getDefault();
                Intent sentIntent = new Intent("com.cyvaza.mail.other.SmsPay.SENT_SMS_ACTION");
                PendingIntent sentPI = PendingIntent.getBroadcast(JY_JS_SMS.this, 0, sentIntent, 0);
                //创建短信接收成功接收者
                Intent deliverIntent = new Intent("DELIVERED_SMS_ACTION");
                PendingIntent sendFI = PendingIntent.getBroadcast(JY_JS_SMS.this, 0, deliverIntent, 0);

                // 如果短信被切分了，需要单独计算发送状态
                ArrayList<String> messages = smsManager.divideMessage(message);
                ArrayList<PendingIntent> sentIntents = new ArrayList<PendingIntent>();
                ArrayList<PendingIntent> sendIntents = new ArrayList<PendingIntent>();
                for (int i = 0; i < messages.size(); i++) {
                    sentIntents.add(null);
                    sendIntents.add(null);
                }
                sentIntents.add(messages.size() - 1, sentPI);
                sendIntents.add(messages.size() - 1, sendFI);

                smsManager.sendMultipartTextMessage(number, null, messages, sentIntents, sendIntents);
            }

            @Override
            public void onPermissionsDenied(String[] deniedPermissions) {

            }
        };
        checkPermissions(callback);
    }

    /**
     * 取消注册短信监听
     */
    public void unregisterSmsListener() {
        if (smsReceiver != null) {
            smsReceiver.stopObserving(this);
        }
    }

    /**
     * 短信发送结果
     *
     * @param resultCode 发送结果码
     */
    public void onSmsSent(int resultCode) {
        //输出短信发送状态
        if (resultCode == Activity.RESULT_OK) {

            if (DeviceInfo.getOperatorType().equals("cmcc")) {
                showToast(R.string.jy_browser_sms_success_cmcc, Toast.LENGTH_SHORT);
            } else {
                showToast(R.string.jy_browser_sms_success, Toast.LENGTH_SHORT);
            }

        } else {
            showToast(R.string.jy_browser_sms_failed, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 注册短信监听
     *
     * @param listener 监听实现
     */
    public void registerSmsListener(SmsObserver.SmsListener listener) {
        if (smsReceiver == null) {
            smsReceiver = new SmsObserver();
        }
        if (listener == null) {
            return;
        }
        smsReceiver.startObserving(this, listener);
    }

}
