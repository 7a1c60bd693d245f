/*
 * Background service that keeps one Protobuf socket client and sends queued tasks over it on a
 * cached thread pool. Intent actions reach onStartCommand and become tasks for handleTask, which
 * creates and connects the client for a ParamTask, closes it for disconnect or destroy, and queues
 * a ConvertTask before flushQueue sends it. Each send, and each task failed on close, produces an
 * NioMessageResult that is started on the result service class. The network/screen receiver and
 * onClosed both call reconnect. The manualDisconnect flag, set by closeClient and cleared by a
 * connect task, decides whether reconnect may schedule a connect.
 */
package syvelio.mage.nio.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import syvelio.mage.log.Logger;
import syvelio.mage.nio.result.NioMessageResult;
import syvelio.mage.nio.task.ConvertTask;
import syvelio.mage.nio.task.DestroyTask;
import syvelio.mage.nio.task.DisconnectTask;
import syvelio.mage.nio.task.NioTask;
import syvelio.mage.nio.task.ParamTask;
import syvelio.mage.socket.cache.TaskCache;
import syvelio.mage.nio.socket.ProtobufSocket;
import syvelio.mage.socket.listener.HeartbeatProvider;
import syvelio.mage.socket.listener.SocketCallback;
import syvelio.mage.net.socket.config.ProtobufSocketConfig;
import syvelio.mage.nio.log.SocketLog;
import syvelio.mage.util.NetworkUtils;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 基于 Protobuf 的 Socket 服务
 */
public abstract class NioPortoBufSocketService extends NioAbstractService implements SocketCallback, HeartbeatProvider {

    /**
     * Protobuf Socket 客户端
     */
    private ProtobufSocket protoBufClient;

    /**
     * 消息发送线程池
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * 发送任务队列
     */
    private ConcurrentLinkedQueue<ConvertTask> sendQueue = new ConcurrentLinkedQueue<>();

    /**
     * 创建 Protobuf 客户端所需的参数
     *
     * @return 客户端参数
     */
    public abstract ProtobufSocketConfig createClient();

    /**
     * 是否忽略第一次广播信息
     */
    private boolean ignoreFirstBroadcast = true;

    /**
     * 当前 TCP 是否是开发者手动断开的
     */
    private boolean manualDisconnect = false;

    /**
     * Created with the service, so it posts to the looper of the thread that constructs the
     * service.
     */
    private Handler handler = new Handler();

    /**
     * Posted by reconnect with a 3000 ms delay and removed in onDestroy, so no delayed connect
     * runs after the service is torn down.
     */
    private Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            connect();
        }
    };

    /**
     * 网络状态与屏幕状态的广播收发器
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Intents without an action are dropped first, so the equals calls below never see
            // null.
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }

            String action = intent.getAction();
            // ---------- 网络状态变化 ----------
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

                SocketLog.log("NioReconnectHelper.onReceiveBroadcast(CONNECTIVITY_ACTION)");

                // Registering for CONNECTIVITY_ACTION at once replays the current sticky
                // broadcast, which only reports the existing state, so that first delivery is
                // skipped and later ones are treated as real network changes.
                if (ignoreFirstBroadcast) {
                    // 忽略第一次注册收发器时收到的广播
                    ignoreFirstBroadcast = false;
                    return;
                }

                // 如果上下文没有问题，再继续检查
                if (context != null) {
                    // reconnect itself checks manualDisconnect and network availability, so a
                    // network change after a manual disconnect schedules nothing.
                    reconnect();
                }
            }
            // ---------- 屏幕点亮 ---------
            else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                Logger.log("PROTOCOL_BUFFER_SOCKET", "屏幕点亮,正在检查连接状态...");
                // protoBufClient 不为空时，进行连接情况断定
                if (protoBufClient != null) {
                    // Checked in this order: an open link is left alone, one still being set up is
                    // left to finish, and only a lost link is considered for reconnect.
                    if (protoBufClient.isConnected()) {
                        // 当前连接正常
                        Logger.log("PROTOCOL_BUFFER_SOCKET", "状态: 连接正常!");
                    } else if (protoBufClient.isConnecting()) {
                        // 当前的连接正在建立中
                        Logger.log("PROTOCOL_BUFFER_SOCKET", "状态: 正在连接中...");
                    } else {
                        // 当前连接已经丢失了
                        Logger.log("PROTOCOL_BUFFER_SOCKET", "状态: 连接已断开!");
                        // 断开连接的原因判定
                        if (manualDisconnect) {
                            // 开发者手动断开，不重连
                            Logger.log("PROTOCOL_BUFFER_SOCKET", "断开原因: 开发者主动断开!");
                        } else {
                            // 属于异常断开，需要进入网络状态检测再考虑是否重连
                            Logger.log("PROTOCOL_BUFFER_SOCKET", "断开原因: 异常断开!");
                            reconnect();
                        }
                    }
                } else {
                    // protoBufClient 为空时，不进行后续操作
                    Logger.log("PROTOCOL_BUFFER_SOCKET", "状态: protoBufClient对象为空，可能已经被销毁!");
                }
            }
            // ---------- 屏幕熄灭 ----------
            else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                Logger.log("PROTOCOL_BUFFER_SOCKET", "屏幕熄灭，可能影响连接状态!");
            }
        }
    };

    /**
     * 重连行为
     */
    private void reconnect() {
        // Network state is read first so the log shows it even when a manual disconnect cancels
        // the reconnect.
        boolean isNetworkValid = NetworkUtils.isNetworkAvailable(this);
        Logger.log("PROTOCOL_BUFFER_SOCKET", "重连检测: 网络状态 isNetworkValid = " + isNetworkValid);
        if (manualDisconnect) {
            Logger.log("PROTOCOL_BUFFER_SOCKET", "断开原因: 用户手动断开");
        }
        // 网络有效且不是手动断开时才重连
        if (!manualDisconnect && isNetworkValid) {
            Logger.log("PROTOCOL_BUFFER_SOCKET", "重连结果: 3秒后尝试重连!");
            // Posts without removing a pending reconnectTask, so each trigger within the 3000 ms
            // window adds its own delayed connect call.
            handler.postDelayed(reconnectTask, 3000);
        } else {
            Logger.log("PROTOCOL_BUFFER_SOCKET", "重连结果: 用户手动断开或网络不可用，取消重连!");
        }
    }

    /**
     * 强制关闭 Socket 消息通道
     */
    private synchronized void closeClient() {
        // manualDisconnect is set before close, so any onClosed that follows finds it set and does
        // not reconnect. Dropping the client makes the next ParamTask build a new one, and queued
        // tasks are failed because no channel is left to send them.
        if (protoBufClient != null) {
            manualDisconnect = true;
            protoBufClient.close();
            protoBufClient = null;
            failPendingTasks();
        }
    }

    /**
     * 执行发送队列中的消息
     */
    private synchronized void flushQueue() {

        // With no client or no open link the queue is left intact and a connect is requested; the
        // tasks stay queued for a later flush.
        if (protoBufClient == null || !protoBufClient.isConnected()) {
            // 如果发现 Socket 通道并未创建并激活，须首先激活通道
            connect();
            return;
        }

        // Reached only when isConnected is true, so sending also waits while the client reports it
        // is still connecting.
        if (protoBufClient.isConnecting()) {
            // 通道正在连接中，暂不发送
            return;
        }

        // 执行消息发送
        while (sendQueue.size() > 0) {
            // Tasks are polled on the caller's thread, but each send runs as its own executor job,
            // so sends may finish in any order.
            final ConvertTask sendingTask = sendQueue.poll(); // 要发送的任务
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The field is read once when the job runs. If closeClient has cleared it
                    // since, the send is skipped and no result Intent goes out for that task.
                    final ProtobufSocket client = protoBufClient;
                    if (client != null && sendingTask != null) {
                        // 用 Socket 通道发送消息
                        NioMessageResult result = client.send(NioPortoBufSocketService.this, sendingTask);
                        // 发送结果通过 Intent 通知指定的 ResultServer
                        Intent intent = new Intent("syvelio.nio.message.result");
                        intent.putExtra("result", result);
                        intent.setClass(NioPortoBufSocketService.this, getResultServiceClass());
                        startService(intent);
                    }
                }
            });
        }

    }

    /**
     * 把发送队列中的消息状态全部置为发送失败
     */
    private synchronized void failPendingTasks() {
        // Drains the whole queue. For each task it builds, on the executor, a failed result keyed
        // by the task ID; the error code and message are passed, but NioMessageResult does not
        // keep them.
        while (sendQueue.size() > 0) {
            final ConvertTask sendingTask = sendQueue.poll(); // 要发送的任务
            executor.execute(new Runnable() {
                @Override
                public void run() {

                    NioMessageResult result = new NioMessageResult(sendingTask.getTaskId());
                    result.setSuccess(false);
                    result.setErrorCode(-3);
                    result.setErrorMessage("发送失败: 通道不可用，请重新初始化 Nio !");

                    // 发送结果通过 Intent 通知指定的 ResultServer
                    Intent intent = new Intent("syvelio.nio.message.result");
                    intent.putExtra("result", result);
                    intent.setClass(NioPortoBufSocketService.this, getResultServiceClass());
                    startService(intent);

                }
            });
        }
    }

    /**
     * Registers for connectivity and screen-on only; onDestroy unregisters the same receiver, so
     * each onCreate is paired with one unregister.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * The receiver is unregistered and the pending reconnect removed before DestroyTask closes the
     * client, so neither can trigger a connect afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
        handler.removeCallbacks(reconnectTask);
        handleTask(new DestroyTask());
        Logger.log("PROTOCOL_BUFFER_SOCKET", "Service已死!");
    }

    /**
     * Each known action maps to one operation, and any other action is ignored. START_STICKY lets
     * the system restart the service with a null intent, which the first check absorbs.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent == null || intent.getAction() == null) {
            return Service.START_STICKY;
        }

        if (intent.getAction().equals("syvelio.nio.service.connect")) {
            SocketLog.log("NioSocketService.onStartCommand: receive ACTION_CONNECT");
            connect();
        } else if (intent.getAction().equals("syvelio.nio.service.send")) {
            SocketLog.log("NioSocketService.onStartCommand: receive ACTION_SEND");
            // The Intent carries only the task ID; the task itself comes from TaskCache, and an ID
            // with no cached task is dropped.
            String taskId = intent.getStringExtra("syvelio.messageWrapper.id");
            ConvertTask task = TaskCache.get(taskId);
            if (task != null) {
                handleTask(task);
            }
        } else if (intent.getAction().equals("syvelio.nio.service.disconnect")) {
            SocketLog.log("NioSocketService.onStartCommand: receive ACTION_DISCONNECT");
            disconnect();
        } else if (intent.getAction().equals("syvelio.nio.service.destroy")) {
            SocketLog.log("NioSocketService.onStartCommand: receive ACTION_DESTROY");
            handleTask(new DestroyTask());
        }

        return Service.START_STICKY;

    }

    /**
     * Runs for every close, including one after closeClient, where manualDisconnect keeps
     * reconnect from scheduling anything.
     */
    @Override
    public void onClosed() {
        // Socket 通道关闭后，进入重连流程
        reconnect();
    }

    /**
     * Dispatches on task type in this order. The client is created lazily and kept across
     * connects, with this service as its listener and packet holder.
     */
    public void handleTask(@NonNull NioTask task) {

        if (task instanceof ParamTask) {
            // ---------- 连接任务 ----------
            // 创建通道
            if (protoBufClient == null) {
                protoBufClient = new ProtobufSocket(createClient());
                protoBufClient.setListener(this);
                protoBufClient.setPacketHolder(this);
            }
            // 激活通道
            ParamTask p = (ParamTask) task;
            // Clearing the flag here turns automatic reconnects back on after an earlier manual
            // disconnect.
            manualDisconnect = false;
            // The target is the name and count joined by a colon; for example, name "a" and count
            // 5 give "a:5".
            protoBufClient.connect(p.getName() + ":" + p.getCount());
        } else if (task instanceof DisconnectTask) {
            // ---------- 断开任务 ----------
            // 关闭通道
            closeClient();
        } else if (task instanceof DestroyTask) {
            // ---------- 销毁任务 ----------
            closeClient();
            // closeClient runs first so queued tasks get their failure results before the service
            // stops.
            stopSelf();
        } else if (task instanceof ConvertTask) {
            // ---------- 发送任务 ----------
            sendQueue.offer((ConvertTask) task);
            // 如果 Socket 通道不存在或未激活，会激活通道
            flushQueue();
        }

    }

    /**
     * Errors are ignored here; reconnects come only from onClosed, the network broadcast and
     * screen-on.
     */
    @Override
    public void onError(Throwable throwable) {

    }

}
