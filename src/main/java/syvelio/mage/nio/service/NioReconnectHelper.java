/*
 * Helper a socket service registers to get automatic reconnects. register attaches a connectivity
 * receiver to the service, and both that receiver and onDisconnected run checkNeedReconnect. While
 * the network is up, that check posts service.connect after reconnectDelay ms, up to maxRetryTime
 * times; when the network is down it resets the count. resetRetryTime lets the caller reset the
 * count. unregister must pair each register because it removes the receiver and drops the service
 * reference.
 */
package syvelio.mage.nio.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import syvelio.mage.nio.log.SocketLog;
import syvelio.mage.util.NetworkUtils;

/**
 * 给Socket任务提供重连机制
 */
public class NioReconnectHelper {

    // ------------ 变量定义区 --------------------------------------------------------------

    /**
     * 断开后多久重连，单位毫秒
     */
    public int reconnectDelay = 2000;

    /**
     * 需要重连的服务
     */
    private NioAbstractService service;

    /**
     * 是否已经注册 receiver 的状态标志位
     */
    private boolean registered = false;

    /**
     * 忽略注册后第一次收到的广播
     */
    private boolean ignoreFirstBroadcast = true;

    /**
     * 最大重连次数
     */
    private int maxRetryTime = 3;

    /**
     * 当前重连的次数
     */
    private int currentRetryTime = 0;

    private Handler handler = new Handler();

    private Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            // The null check covers a delayed run that fires after unregister has cleared the
            // service.
            if (service != null) {
                service.connect();
            }
        }
    };

    // ------------ 内部逻辑 --------------------------------------------------------------------

    /**
     * 检查是否需要断开重连
     * 如果未达到最大重连次数，将会主动给服务发送重连指令
     */
    private synchronized void checkNeedReconnect() {

        // With maxRetryTime 3, calls on a live network post reconnects 1, 2 and 3, and the fourth
        // and later calls only log. One call while offline sets the count back to 0, so the next
        // recovery gets three fresh attempts.
        SocketLog.log("NioReconnectHelper.checkNeedReconnect()");

        if (handler == null) {
            return;
        }

        // 非注册状态移除Runnable
        if (!isRegistered()) {
            // After unregister, any pending reconnect is removed instead of being left to fire.
            handler.removeCallbacks(reconnectTask);
            return;
        }

        // 网络通畅才重连
        if (!NetworkUtils.isNetworkAvailable(service)) {
            // 网络不通，重置重连次数
            currentRetryTime = 0;
        }
        // 网络通畅，进行重连检测
        else {
            // 是否达到了最大重连次数
            if (currentRetryTime == maxRetryTime) {
                // 已经达到了最大重连次数，不再重连
                SocketLog.log("NioReconnectHelper.checkNeedReconnect: on max retry!");
            }
            // 重连还没达到最大次数
            else {

                // 增加重连次数
                currentRetryTime++;
                SocketLog.log("NioReconnectHelper.checkNeedReconnect: currentRetryTime = " + currentRetryTime);
                // 发起延时重连
                handler.removeCallbacks(reconnectTask);
                // Removing first keeps at most one pending reconnect. A burst of calls still
                // yields one connect reconnectDelay (2000 ms by default) later, but each call in
                // the burst counts as a retry.
                handler.postDelayed(reconnectTask, reconnectDelay);
            }
        }
    }

    // ------------ 方法区 --------------------------------------------------------------------

    /**
     * 卸载注册助手，一定要配对销毁，防止出现内存泄露
     */
    public synchronized void unregister() {
        // The early return keeps a second unregister from calling unregisterReceiver on a receiver
        // already removed, which Android rejects with an exception.
        if (!registered) {
            return;
        }
        service.unregisterReceiver(connectivityReceiver);
        registered = false;
        // Once cleared, a pending reconnectTask finds no service, and checkNeedReconnect sees the
        // helper as unregistered.
        service = null;
    }

    /**
     * 重置重连次数
     */
    public void resetRetryTime() {
        // Setting the count to 0 lets the next disconnect use all maxRetryTime attempts again.
        currentRetryTime = 0;
    }

    /**
     * 通知已与后台服务断开，开启重连
     */
    public void onDisconnected() {
        SocketLog.log("NioReconnectHelper.onDisconnected()");
        checkNeedReconnect();
    }

    /**
     * 注册重连助手，该方法建议写在服务初始化的地方
     *
     * @param service 应用于服务
     */
    public synchronized void register(@NonNull NioAbstractService service) {

        // 如果已注册，直接返回
        if (registered) {
            // A repeat register is ignored even with another service; the first service stays the
            // target until unregister.
            return;
        }

        // 注册状态为真
        registered = true;
        // Reset on every registration because the new receiver again gets the sticky connectivity
        // broadcast at once.
        ignoreFirstBroadcast = true;

        // 设置目标服务
        this.service = service;

        // 注册广播接收者
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        service.registerReceiver(connectivityReceiver, intentFilter);

    }

    /**
     * 是否已经注册
     *
     * @return true/false
     */
    public boolean isRegistered() {
        return registered;
    }

    /**
     * 检测网络的广播接收器
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }

            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

                SocketLog.log("NioReconnectHelper.onReceiveBroadcast(CONNECTIVITY_ACTION)");

                // Skips that first sticky delivery; each later broadcast runs the retry check.
                if (ignoreFirstBroadcast) {
                    // 忽略第一次注册收发器时收到的广播
                    ignoreFirstBroadcast = false;
                    return;
                }

                checkNeedReconnect();
            }
        }
    };

}
