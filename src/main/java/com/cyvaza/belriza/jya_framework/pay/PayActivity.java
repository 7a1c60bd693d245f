/*
 * Runs a Google Play in-app billing subscription purchase for one product and reports the outcome
 * to the app's API server. onCreate stores the product id and developer payload from the launching
 * intent and binds to the Play Store billing service. Once connected, startPurchase fetches a buy
 * intent and launches it for result. onActivityResult then reads the purchase data and signature,
 * and on success reportPurchase posts them. The activity closes with result 1003 once a server
 * response parses, or at once if the purchase fails or is cancelled.
 */
package com.cyvaza.belriza.jya_framework.pay;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import syvelio.mage.jump.IntentUtils;
import syvelio.mage.log.Logger;
import syvelio.mage.net.request.HttpRequest;

import com.android.vending.billing.IInAppBillingService;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends AppCompatActivity {

    private String tag = "GooglePay";

    /**
     * Assigned in onServiceConnected and cleared in onServiceDisconnected. startPurchase uses it
     * without a null check because it is only called from onServiceConnected, right after
     * assignment.
     */
    IInAppBillingService billingService;

    //将要购买的商品的id
    private String productId = null;
    /**
     * Taken from the launching intent, passed to getBuyIntent, and later sent to the server as
     * orderid.
     */
    private String developerPayload = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without RESPONSE_CODE counts as OK (0), so success then rests on resultCode
        // alone.
        int responseCode = getResponseCode(data);
        Logger.log(tag, "responseCode === " + responseCode);

        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

        // 只记录是否收到,不记录购买凭据内容
        Logger.log(tag, "purchaseData === " + (purchaseData != null));
        Logger.log(tag, "dataSignature === " + (dataSignature != null));

        // Success needs both the activity result and the billing code. If either piece of purchase
        // data is missing, the method returns without reporting and without finishing.
        if (resultCode == RESULT_OK && responseCode == BillingResponseCode.OK) {
            //支付成功
            if (purchaseData == null || dataSignature == null) return;
            // 将购买结果提交到服务器
            reportPurchase(productId, purchaseData, dataSignature, developerPayload);

        } else {
            //支付失败  直接关闭
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //开始google内置支付
        //获取真正支付的参数
        productId = IntentUtils.getString("product_id", getIntent());
        developerPayload = IntentUtils.getString("developer_payload", getIntent());
        // setPackage makes the service intent explicit, which Android requires for bindService
        // since 5.0. BIND_AUTO_CREATE starts the service if it is not already running.
        Intent serviceIntent =
                new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, billingConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens only while a service interface is held, so it is skipped before the
        // first connection and after a disconnect.
        if (billingService != null) {
            unbindService(billingConnection);
        }
    }

    /**
     * Nothing is purchased until binding succeeds, because this callback rather than onCreate
     * starts the flow, using the fields onCreate already filled.
     */
    ServiceConnection billingConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            billingService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            billingService = IInAppBillingService.Stub.asInterface(service);
            startPurchase(productId, developerPayload);
        }
    };

    private void startPurchase(String productId, String developerPayload) {
        // 获取订阅商品的购买Intent
        Bundle buyIntentBundle = null;
        try {
            // Asks for API version 3 with item type subs. A RemoteException leaves the bundle
            // null, and the method returns with the activity still open.
            buyIntentBundle = billingService.getBuyIntent(3, getPackageName(),
                    productId, "subs", developerPayload);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (buyIntentBundle == null) return;
        if (getResponseCode(buyIntentBundle) == BillingResponseCode.OK) {
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            if (pendingIntent != null) {
                try {
                    // onActivityResult does not check request code 10001. The empty Intent is the
                    // fill-in intent, and the three zeros are the flag mask, flag values and extra
                    // flags.
                    startIntentSenderForResult(pendingIntent.getIntentSender(), 10001, new Intent(), 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }


        }

    }

    /**
     * 返回码定义
     */
    public class BillingResponseCode {

        /**
         * RESULT_OK：成功结果
         */
        public static final int OK = 0;
    }

    /**
     * Normalizes the RESPONSE_CODE extra: absent gives 0, an Integer is returned as is, and a Long
     * is narrowed to int (5L gives 5). Any other type throws RuntimeException.
     */
    int getResponseCode(Bundle bundle) {
        Object responseCode = bundle.get("RESPONSE_CODE");

        if (responseCode == null) {
            return BillingResponseCode.OK;
        } else if (responseCode instanceof Integer) {
            return ((Integer) responseCode).intValue();
        } else if (responseCode instanceof Long) {
            return (int) ((Long) responseCode).longValue();
        } else {
            throw new RuntimeException("Unexpected type for bundle response code: "
                    + responseCode.getClass().getName());
        }

    }

    /**
     * Applies the same rules as the Bundle overload to the intent's extras, which must be present.
     */
    int getResponseCode(Intent intent) {
        Bundle bundle = intent.getExtras();
        Object responseCode = bundle.get("RESPONSE_CODE");

        if (responseCode == null) {
            return BillingResponseCode.OK;
        } else if (responseCode instanceof Integer) {
            return ((Integer) responseCode).intValue();
        } else if (responseCode instanceof Long) {
            return (int) ((Long) responseCode).longValue();
        } else {
            throw new RuntimeException("Unexpected type for intent response code: "
                    + responseCode.getClass().getName());
        }

    }


    /**
     * Parameters arrive as product id, purchase data, signature and developer payload, in that
     * order. They map to productid, apple_retcord, buyid and orderid respectively.
     */
    private void reportPurchase(String requestId, String paySign, String receipt, String cardId) {
        PageRequest pageRequest = RequestFactory.post().bind(this);
        pageRequest.setRequestDesc("\u8ba2\u9605\u8d2d\u4e70");
        pageRequest.setUrl(ApiUrls.apiIndexUrl);
        pageRequest.addParam("m", "foreign");
        pageRequest.addParam("c", "foreignbuy");
        pageRequest.addParam("a", "buyinfo");
        pageRequest.addParam("token", UserSession.getUid());

        pageRequest.addParam("orderid", cardId);
        pageRequest.addParam("productid", requestId);
        pageRequest.addParam("buyid", receipt);
        pageRequest.addParam("apple_retcord", paySign);

        ResponseHandler handler = new ResponseHandler() {

            // onStart, onFinish and onTokenInvalid only delegate to the ResponseHandler defaults.
            @Override
            public void onStart(HttpRequest request) {
                super.onStart(request);
            }

            @Override
            public void onResponse(HttpRequest request, String json) {

                // 购买完成的回调
                try {
                    // If the body is not valid JSON, the exception is printed and the activity
                    // stays open with no result set.
                    JSONObject jsonObject = new JSONObject(json);
                    int retCode = JsonUtil.getIntValue("retcode", jsonObject);
                    String msg = JsonUtil.getStringValue("msg", jsonObject);

                    // Only retcode 1 shows the server message and broadcasts
                    // action_recharge_member_success.
                    if (1 == retCode) {//请求成功
                        Toast.makeText(PayActivity.this,  msg, Toast.LENGTH_SHORT).show();
                        Intent rechargeIntent = new Intent("action_recharge_member_success");
                        sendBroadcast(rechargeIntent);
                    }
                    // Any parsed response, successful or not, sets result code 1003 and closes the
                    // activity.
                    setResult(1003);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onTokenInvalid(String s) {
                super.onTokenInvalid(s);
            }
        };
        pageRequest.send(handler);
    }


}
