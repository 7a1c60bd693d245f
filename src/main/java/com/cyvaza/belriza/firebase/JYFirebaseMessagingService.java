/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming message is logged and repackaged as
 * an Intent. When the message carries a notification part, that Intent goes to PushRouter. Each
 * new registration token is saved in SharedPrefsHelper and then submitted through
 * PushSwitchManager.
 */
package com.cyvaza.belriza.firebase;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import syvelio.mage.log.Logger;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cyvaza.belriza.jya_framework.feature.push.PushSwitchManager;
import com.cyvaza.belriza.jya_framework.push.PushRouter;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;

public class JYFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("onCreate");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The action string is fixed. Data and notification fields are added to this one Intent as
        // extras before it is dispatched.
        Intent intent = new Intent("com.cyvaza.re.action.push_firebase_msg");
        Log.i("Firebase", "From: " + remoteMessage.getFrom());
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.i("Firebase", "Message data payload: " + remoteMessage.getData());
            // Only the scheme_params key is copied from the data map. The extra is null when the
            // payload lacks that key.
            String schemeParams = remoteMessage.getData().get("scheme_params");
            intent.putExtra("scheme_params", schemeParams);
        }

        if (remoteMessage.getNotification() != null) {
            Log.i("Firebase", "Message Notification Body: " + remoteMessage.getNotification().getBody());
            intent.putExtra("title", remoteMessage.getNotification().getTitle());
            intent.putExtra("content", remoteMessage.getNotification().getBody());
            // Dispatch sits inside the notification check, so a data-only message builds the
            // intent but never reaches PushRouter.
            PushRouter.getInstance().dispatch(intent);
        }
        if (remoteMessage.getNotification() != null) {
            Logger.log("Firebase", "remoteMessage.getNotification().getIcon() === " + remoteMessage.getNotification().getIcon());
        }
    }


    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        Log.d("firebase", s);
        // The token is stored before it is submitted. PushSwitchManager is built with a null
        // argument, and this service is passed as the context.
        SharedPrefsHelper.setGooglePushId(s);
        new PushSwitchManager(null).submitSettings(this, s);
    }
}
