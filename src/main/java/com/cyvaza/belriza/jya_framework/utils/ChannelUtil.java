package com.cyvaza.belriza.jya_framework.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 说明：渠道Util
 */
public class ChannelUtil {
    public static String getChannelName(Context context) {
        return getMetaData(context, "CHANNEL_NAME");
    }

    /**
     * Returns null when the meta-data is missing or the lookup fails. The return in finally
     * yields channelName even if an exception was thrown.
     */
    public static String getMetaData(Context context, String name) {
        String channelName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null && applicationInfo.metaData != null) {
                channelName = applicationInfo.metaData.getString(name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } finally {
            return channelName;
        }
    }
}
