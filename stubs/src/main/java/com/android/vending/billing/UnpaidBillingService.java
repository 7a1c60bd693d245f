/*
 * Stand-in for Google Play's in-app billing service (the Play Store app's side of
 * IInAppBillingService), which this host has not: it answers as Play does for a user who does not
 * pay. getBuyIntent hands back Play's purchase screen (here UnpaidPurchaseActivity), and that screen
 * always ends cancelled, so no purchase data ever reaches the app and nothing is unlocked.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class UnpaidBillingService extends IInAppBillingService.Stub {

    /** Play's BILLING_RESPONSE_RESULT_OK. */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;

    /** Play's BILLING_RESPONSE_RESULT_USER_CANCELED: the user left the purchase screen unpaid. */
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    private final Context context;

    public UnpaidBillingService(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Intent purchaseScreen = new Intent(context, UnpaidPurchaseActivity.class)
                .putExtra("sku", sku)
                .putExtra("type", type);
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
        result.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, purchaseScreen,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return result;
    }
}
