/*
 * Protocol-independent base service that runs a subclass-supplied SocketClient in the background.
 * onCreate builds the keep-alive config, the client and its listener, and installs an on-connected
 * callback that replays tasks queued while offline. Intent actions reach onStartCommand and then
 * handleTask, which passes connect, disconnect and destroy to the client. A ConvertTask is sent at
 * once when the link is up; otherwise it is queued and a connection is started. Each direct send
 * reports its NioMessageResult by starting the result service class.
 */
package syvelio.mage.nio.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import syvelio.mage.nio.result.NioMessageResult;
import syvelio.mage.nio.task.ConvertTask;
import syvelio.mage.nio.task.DestroyTask;
import syvelio.mage.nio.task.DisconnectTask;
import syvelio.mage.nio.task.NioTask;
import syvelio.mage.nio.task.ParamTask;
import syvelio.mage.socket.cache.TaskCache;
import syvelio.mage.socket.client.SocketClient;
import syvelio.mage.socket.client.LoginListener;
import syvelio.mage.socket.core.callback.OnConnectedCallback;
import syvelio.mage.socket.keepalive.config.KeepAliveConfig;
import syvelio.mage.nio.log.SocketLog;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Socket 服务
 * 这是一个协议无关型的Service，开发者需要继承它来根据实际使用的协议创建对应的服务。
 *
 * @param <T> Socket客户端类型
 */
public abstract class NioSocketService<T extends SocketClient> extends NioAbstractService {

    //------------ Socket客户端 ------------------------------------------------------------------------

    /**
     * 创建托管后台运行的Socket客户端
     *
     * @return Socket客户端
     */
    @NonNull
    public abstract T createClient();

    /**
     * 创建托管后台运行的Socket客户端的监听器对象
     *
     * @return 监听器对象
     */
    public abstract LoginListener createListener();

    /**
     * 返回托管后台运行的Socket客户端的辅助方法。
     *
     * @return 辅助操作
     */
    @NonNull
    public abstract KeepAliveConfig createConnectionHelper();

    //------------ 任务队列 ---------------------------------------------------------------------

    /**
     * 等待连接后执行的任务队列
     */
    private ConcurrentLinkedQueue<NioTask> taskQueue = new ConcurrentLinkedQueue<>();

    //------------ 核心内容 ----------------------------------------------------------------------


    /**
     * 管理者Socket客户端
     */
    private T client;

    /**
     * 获取内部持有的Socket客户端
     *
     * @return Socket客户端
     */
    public T getClient() {
        // Null until onCreate has run.
        return client;
    }

    // =========================================================================================
    //
    //  Service 生命周期内容
    //
    // =========================================================================================

    // ------------ 保活助手 --------------------------------------------------------------
    /**
     * 首先得有个保活助手
     */
    private KeepAliveConfig connectionHelper;

    @Override
    public void onCreate() {
        // The client is fully wired, including the on-connected callback, in onCreate, which
        // Android always runs before any onStartCommand can request a connect or send.
        super.onCreate();
        // 创建保活助手。
        connectionHelper = createConnectionHelper();
        // 创建客户端
        client = createClient();
        // 设置服务。
        client.setService(this);
        // 设置监听器
        client.setListener(createListener());
        // 添加连接后置接口，以便处理连接成功后的行为
        client.setOnConnectedCallback(new OnConnectedCallback() {
            @Override
            public void onConnected() {
                // 执行队列中的任务
                int pending = taskQueue.size();
                // Only tasks queued before this run are replayed. A task that handleTask queues
                // again because the link dropped meanwhile waits for the next connect instead of
                // looping. For example, with 3 queued tasks, pending starts at 3, so at most three
                // polls happen.
                while (pending-- > 0 && !taskQueue.isEmpty()) {
                    handleTask(taskQueue.poll());
                }
            }
        });
        // 让保活助手生效。
        client.setKeepAliveConfig(connectionHelper);
    }

    // ------------ 生命周期方法 --------------------------------------------------------------
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client is destroyed here, so the destroy action, which only calls stopSelf, reaches
        // the client through this path.
        handleTask(new DestroyTask());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent == null || intent.getAction() == null) {
            // START_STICKY restarts can deliver a null intent, and those are ignored.
            return Service.START_STICKY;
        }

        if (intent.getAction().equals("syvelio.nio.service.connect")) {
            SocketLog.log("NioSocketService.onStartCommand: receive ACTION_CONNECT");
            connect();
        } else if (intent.getAction().equals("syvelio.nio.service.send")) {
            SocketLog.log("NioSocketService.onStartCommand: receive ACTION_SEND");
            String taskId = intent.getStringExtra("syvelio.messageWrapper.id");
            // Only the ID travels in the Intent; a task missing from TaskCache is dropped.
            ConvertTask task = TaskCache.get(taskId);
            if (task != null) {
                handleTask(task);
            }
        } else if (intent.getAction().equals("syvelio.nio.service.disconnect")) {
            SocketLog.log("NioSocketService.onStartCommand: receive ACTION_DISCONNECT");
            disconnect();
        } else if (intent.getAction().equals("syvelio.nio.service.destroy")) {
            SocketLog.log("NioSocketService.onStartCommand: receive ACTION_DESTROY");
            stopSelf();
        }

        return Service.START_STICKY;

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding returns no interface.
        return null;
    }

    public void handleTask(@NonNull NioTask task) {

        // Type checks run in this order, so a task that matches several types takes the first
        // branch.
        if (task instanceof ParamTask) {
            // 连接任务
            client.connect((ParamTask) task);
        } else if (task instanceof DisconnectTask) {
            // 断开任务
            client.disconnect();
        } else if (task instanceof DestroyTask) {
            // 销毁任务
            client.destroy();
        } else if (task instanceof ConvertTask) {
            // 消息发送

            // 获取到任务
            ConvertTask convertTask = (ConvertTask) task;

            // ---------- Socket通道没连接上 ----------
            if (!client.isConnected()) {
                // 任务入队
                taskQueue.offer(task);
                // 如果客户端不是正在连接中,那就启动连接
                if (!client.isConnecting()) {
                    // A task that arrives while a connection is already being set up only waits in
                    // the queue for the onConnected replay.
                    connect();
                }
                // 返回任务
                return;
            }

            // ---------- 获取到协议客户端 ----------
            if (client.getProtocolClient() != null) {

                // 协议客户端不正常，消息放入队列等待发送！
                if (client.getProtocolClient() != null && !client.getProtocolClient().isConnected()) {
                    // 任务入队
                    taskQueue.offer(task);
                    // When the client is connected but its protocol client is not, the task waits
                    // for the next onConnected replay, and no connect is started here.
                    return;
                }

            }

            // ---------- 发送消息 ----------
            // 把当前任务发送出去，并获取发送结果
            NioMessageResult result = client.send(convertTask);
            // 发送结果通过 Intent 通知指定的 ResultServer
            Intent intent = new Intent("syvelio.nio.message.result");
            // client.send runs synchronously on the caller's thread, which is the main thread for
            // tasks from onStartCommand. The result then goes to the result service, which reads
            // its message as the task ID.
            intent.putExtra("result", result);
            intent.setClass(this, getResultServiceClass());
            startService(intent);

        }

    }
}
