/*
 * Supplies region details: the first comma-separated part of the channel meta-data, the default
 * locale string and a fixed country code.
 */
package com.cyvaza.belriza.jya_framework.utils;

import android.content.Context;

import syvelio.mage.MageSdk;

import java.util.Locale;

public class RegionInfo {
    public static String getChannel() {
        Context context = MageSdk.getInstance().getApplication();
        String channelName = ChannelUtil.getChannelName(context);
        // For "a,b" this returns "a". A value with no comma comes back whole.
        return channelName.split(",")[0];
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static String getCountryCode() {
        return "91";
    }

}
