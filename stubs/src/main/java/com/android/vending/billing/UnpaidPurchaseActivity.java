/*
 * Stand-in for Google Play's purchase screen (the BUY_INTENT of UnpaidBillingService): the user does
 * not pay, so it finishes at once with RESULT_CANCELED and RESPONSE_CODE
 * BILLING_RESPONSE_RESULT_USER_CANCELED, and without INAPP_PURCHASE_DATA / INAPP_DATA_SIGNATURE.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UnpaidPurchaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent()
                .putExtra("RESPONSE_CODE", UnpaidBillingService.BILLING_RESPONSE_RESULT_USER_CANCELED));
        finish();
    }
}
