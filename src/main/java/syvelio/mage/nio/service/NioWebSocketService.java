/*
 * Service that owns one WebSocket client and sends queued tasks over it from a cached thread pool.
 * onStartCommand turns Intent actions into tasks for handleTask, which creates and connects the
 * client for a ParamTask, closes it for disconnect or destroy, and queues a ConvertTask before
 * flushQueue. The active flag is set when a connect is requested and cleared by onClosed, and it
 * gates sending together with the client's connection state. Each send, and each task failed when
 * the client is closed, yields an NioMessageResult started on the result service class.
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
import syvelio.mage.nio.socket.WebSocketClient;
import syvelio.mage.socket.listener.MessageTextProvider;
import syvelio.mage.socket.listener.SocketListener;
import syvelio.mage.net.socket.config.WebSocketConfig;
import syvelio.mage.nio.log.SocketLog;
import io.netty.handler.codec.http.HttpHeaders;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Socket 服务
 */
public abstract class NioWebSocketService extends NioAbstractService implements SocketListener, MessageTextProvider {

    /**
     * WebSocket 客户端
     */
    private WebSocketClient webSocketClient;

    /**
     * 消息发送线程池
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * 发送任务队列
     */
    private ConcurrentLinkedQueue<ConvertTask> sendQueue = new ConcurrentLinkedQueue<>();

    // --------- 协议相关 ----------

    /**
     * 创建 WebSocket 客户端所需的参数
     *
     * @return 客户端参数
     */
    public abstract WebSocketConfig createFrameHandler();

    /**
     * 创建交给 WebSocket 客户端的 Http 对象
     *
     * @return Http 对象
     */
    public abstract HttpHeaders createCodec();

    /**
     * Socket 通道是否已激活的标志位
     */
    private boolean active = false;

    /**
     * 强制关闭 Socket 消息通道
     */
    private synchronized void closeClient() {
        // Dropping the client makes the next ParamTask build a new one with fresh headers. Queued
        // tasks then get failure results because nothing can send them. No reconnect is scheduled
        // from this class.
        if (webSocketClient != null) {
            webSocketClient.close();
            webSocketClient = null;
            failPendingTasks();
        }
    }

    /**
     * 执行发送队列中的消息
     */
    private synchronized void flushQueue() {

        // With no client or no open link the queue is kept and a connect is requested; tasks wait
        // for a later flush.
        if (webSocketClient == null || !webSocketClient.isConnected()) {
            // 如果发现 Socket 通道并未创建并激活，须首先激活通道
            connect();
            return;
        }

        if (webSocketClient.isConnecting()) {
            // 通道正在连接中，暂不发送
            return;
        }

        // Sending needs a client, a connected link that is not still connecting, and active not
        // cleared by onClosed since the last connect request.
        if (!active) {
            // Socket 通道未激活，不发送内容。
            return;
        }

        // 执行消息发送
        while (sendQueue.size() > 0) {
            // Tasks are polled on the caller's thread, but each send is its own executor job, so
            // results may arrive in any order.
            final ConvertTask sendingTask = sendQueue.poll(); // 要发送的任务
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The field is read once when the job runs; if closeClient has cleared it
                    // since, the send is skipped and no result Intent is sent.
                    WebSocketClient client = webSocketClient;
                    if (client != null && sendingTask != null) {
                        // 用 Socket 通道发送消息
                        NioMessageResult result = client.send(NioWebSocketService.this, sendingTask);
                        // 发送结果通过 Intent 通知指定的 ResultServer
                        Intent intent = new Intent("syvelio.nio.message.result");
                        intent.putExtra("result", result);
                        intent.setClass(NioWebSocketService.this, getResultServiceClass());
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
        while (sendQueue.size() > 0) {
            final ConvertTask sendingTask = sendQueue.poll(); // 要发送的任务
            executor.execute(new Runnable() {
                @Override
                public void run() {

                    // Each drained task gets a failed result keyed by its task ID. The error code
                    // and message are passed, but NioMessageResult does not keep them.
                    NioMessageResult result = new NioMessageResult(sendingTask.getTaskId());
                    result.setSuccess(false);
                    result.setErrorCode(-3);
                    result.setErrorMessage("发送失败: 通道不可用，请重新初始化 Nio !");

                    // 发送结果通过 Intent 通知指定的 ResultServer
                    Intent intent = new Intent("syvelio.nio.message.result");
                    intent.putExtra("result", result);
                    intent.setClass(NioWebSocketService.this, getResultServiceClass());
                    startService(intent);

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // closeClient runs before shutdown so its failure jobs are submitted while the executor
        // still accepts work. shutdown lets already submitted jobs finish but rejects new ones.
        closeClient();
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public void onClosed() {
        // Only clears the flag: queued tasks stay queued and nothing reconnects from here.
        active = false;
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
            handleTask(new DestroyTask());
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

        if (task instanceof ParamTask) {
            // ---------- 连接任务 ----------
            // 创建通道
            if (webSocketClient == null) {
                // 创建 Socket 客户端
                webSocketClient = new WebSocketClient(createFrameHandler());
                // Created lazily and reused across connects, with this service as listener and
                // packet holder.
                webSocketClient.setListener(this);
                // 设置 Http 对象
                webSocketClient.setHeaders(createCodec());
                webSocketClient.setPacketHolder(this);
            }
            // 激活通道
            ParamTask p = (ParamTask) task;
            // Set before connect, so active means a connect was requested, not that the link is
            // up; flushQueue checks isConnected separately.
            active = true;
            // The target is the name and count joined by a colon; for example, name "a" and count
            // 5 give "a:5".
            webSocketClient.connect(p.getName() + ":" + p.getCount());
        } else if (task instanceof DisconnectTask) {
            // ---------- 断开任务 ----------
            // 关闭通道
            closeClient();
        } else if (task instanceof DestroyTask) {
            // ---------- 销毁任务 ----------
            closeClient();
            // closeClient has already failed the queued tasks. When onDestroy later calls
            // closeClient again, it finds the client null and does nothing.
            stopSelf();
        } else if (task instanceof ConvertTask) {
            // ---------- 发送任务 ----------
            sendQueue.offer((ConvertTask) task);
            // 如果 Socket 通道不存在或未激活，会激活通道
            flushQueue();
        }

    }

}
