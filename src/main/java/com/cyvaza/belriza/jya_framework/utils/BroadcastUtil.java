/*
 * Sends intents as global or in-process local broadcasts through the application context that
 * MageSdk returns, and checks whether the device's current local hour falls inside a fixed daytime
 * window.
 */
package com.cyvaza.belriza.jya_framework.utils;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Calendar;

public class BroadcastUtil {

    public static void sendGlobalBroadcast(Intent intent) {
        Context application = syvelio.mage.MageSdk.getInstance().getApplication();
        application.sendBroadcast(intent);
    }

    public static void sendLocalBroadcast(Intent intent) {
        Context application = syvelio.mage.MageSdk.getInstance().getApplication();
        LocalBroadcastManager.getInstance(application).sendBroadcast(intent);
    }

    public static boolean isWithinBusinessHours() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // True only for hours 9 through 21: at 21:59 the hour is 21, so it returns true, while at
        // 22:00 or 08:59 it returns false.
        return !(hour >= 22 || hour < 9);
    }

}
