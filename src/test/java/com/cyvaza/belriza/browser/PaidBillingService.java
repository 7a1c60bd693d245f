package com.cyvaza.belriza.browser;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;

/** Test-only Play billing that pays: its purchase screen ends with the signed purchase of the last buy intent. */
public class PaidBillingService extends IInAppBillingService.Stub {

    private final Context context;
    private String sku;
    private String payload;

    public PaidBillingService(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        this.sku = sku;
        this.payload = developerPayload;
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 0);
        result.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0,
                new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku), PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    /** What Play's purchase screen hands back once the user has paid. */
    public Intent paidResult() throws JSONException {
        JSONObject purchase = new JSONObject().put("orderId", "GPA.3301-7788").put("packageName", context.getPackageName())
                .put("productId", sku).put("purchaseTime", 1700000000000L).put("purchaseState", 0)
                .put("developerPayload", payload).put("purchaseToken", "token-" + payload);
        return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", purchase.toString())
                .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmVkLWJ5LXBsYXk=");
    }
}
