/*
 * Keeps the push socket alive. Each start intent that carries both a socketAddress and a type
 * extra passes the deserialized SocketInfoAddress to the PushSocketPresenter singleton to connect.
 * A connectivity receiver, live for the whole service lifetime, asks the presenter to reconnect
 * whenever the network comes back. START_STICKY lets the system restart the service, and that
 * restart delivers a null intent, which is only logged.
 */
package com.cyvaza.belriza.jya_framework.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import syvelio.mage.log.Logger;

import com.cyvaza.belriza.jya_framework.sockets.beans.SocketInfoAddress;
import com.cyvaza.belriza.jya_framework.sockets.presenters.PushSocketPresenter;
import com.cyvaza.belriza.jya_framework.utils.JY_NetUtil;

public class AliveService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // Registered in onCreate and unregistered in onDestroy; unregistering a receiver that was
        // never registered would throw.
        registerReceiver(connectivityReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log("NIO", "AliveService: onStartCommand");
        if (intent != null) {
            Logger.log("NIO", "AliveService: intent != null");
            // Only the presence of type is checked; its value is never read.
            if (intent.hasExtra("socketAddress")
                    && intent.hasExtra("type")) {
                SocketInfoAddress socketInfoAddress = (SocketInfoAddress) intent.getSerializableExtra("socketAddress");
                Logger.log("NIO", "AliveService: " + socketInfoAddress.toString());
                PushSocketPresenter.getInstance().connect(socketInfoAddress);
            }
        } else {
            Logger.log("NIO", "AliveService: intent == null , Stop!");
        }
        return START_STICKY;
    }

    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // CONNECTIVITY_ACTION also fires when the network is lost, so this check keeps
            // reconnects to connected events.
            if (JY_NetUtil.isNetworkConnected(AliveService.this)) {
                PushSocketPresenter.getInstance().reconnectIfNeeded();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
