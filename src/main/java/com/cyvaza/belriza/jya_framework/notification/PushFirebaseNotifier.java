/*
 * Shows a notification from an intent's title and content extras and passes the intent's whole
 * extras bundle to the legacy builder, so its scheme_params reaches the page that opens.
 */
package com.cyvaza.belriza.jya_framework.notification;

import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public class PushFirebaseNotifier extends BaseNotifier {
    @Override
    public String getAction() {
        return "com.cyvaza.re.action.push_firebase_msg";
    }

    @Override
    public void handleIntent(Intent intent) {
        String title = intent.getStringExtra("title");
        String content= intent.getStringExtra("content");
        Bundle extras = intent.getExtras();
        showLegacyNotification(title, content, extras);
    }

    @Override
    protected void fillParams(int type, String fuid, Map<String, Object> params) {

    }
}
