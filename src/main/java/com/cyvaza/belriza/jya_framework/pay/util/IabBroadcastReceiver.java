/*
 * Android broadcast receiver that ignores the intent's contents and turns each received broadcast
 * into a parameterless onReceived call on its listener.
 */
package com.cyvaza.belriza.jya_framework.pay.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IabBroadcastReceiver extends BroadcastReceiver
{
    private BroadcastListener listener;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // With no listener the broadcast is dropped without any effect.
        if (null != listener)
        {
            listener.onReceived();
        }
    }

    public interface BroadcastListener
    {
        void onReceived();
    }
}
