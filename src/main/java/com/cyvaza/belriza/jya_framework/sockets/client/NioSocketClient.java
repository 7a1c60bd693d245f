/*
 * Keeps one MINA TCP connection to the server. The constructor builds the connector and filter
 * chain once. connect() opens a session on a single background thread and hands it to the callback
 * for authentication. send() writes messages on that session and routes failures by each message's
 * failPolicy. The connecting flag, connectFuture, session and connectTask are shared between these
 * paths; reconnect() and closeSession() tag the session with attributes before closing it.
 */
package com.cyvaza.belriza.jya_framework.sockets.client;

import android.content.Intent;

import syvelio.mage.log.Logger;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_framework.sockets.beans.SendNioData;
import com.cyvaza.belriza.jya_framework.sockets.beans.SocketInfoAddress;
import com.cyvaza.belriza.jya_framework.sockets.callback.SocketCallback;
import com.cyvaza.belriza.jya_framework.sockets.codec.HeartbeatFactory;
import com.cyvaza.belriza.jya_framework.sockets.configs.JY_SessionClose;
import com.cyvaza.belriza.jya_framework.sockets.configs.SocketConfig;
import com.cyvaza.belriza.jya_framework.sockets.handler.SocketIoHandler;
import com.cyvaza.belriza.jya_framework.utils.BroadcastUtil;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.keepalive.KeepAliveFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * JY_MageNioSocket客户端
 */
public class NioSocketClient {


    private NioSocketConnector connector;
    private volatile ConnectFuture connectFuture;
    private volatile IoSession session;
    private SocketIoHandler handler;

    private SocketCallback callback; // 回调接口

    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private FutureTask<Boolean> connectTask;

    private boolean connecting = false;


    public NioSocketClient(SocketCallback callback) {

        this.callback = callback;
        init();
    }


    /**
     * 初始化客户端
     */
    private void init() {

        connector = new NioSocketConnector();

        // 设置超时时间
        connector.setConnectTimeoutMillis(SocketConfig.getTimeout());

        // 创建接收数据的处理器
        handler = new SocketIoHandler(callback);

        // 把处理器设置进去
        connector.setHandler(handler);

        // 添加自定义过滤器('编码过滤器')
        for (Map.Entry<String, IoFilterAdapter> entry : SocketConfig.getFilters().entrySet()) {
            connector.getFilterChain().addLast(entry.getKey(), entry.getValue());
        }

        /*
         * 心跳机制 客户端向服务发送心跳包判断客户端与服务器是否连接， 每隔60秒发送一次（请求），获取服务器反馈（响应）
         */
        HeartbeatFactory heatbeatFactory = new HeartbeatFactory("NioHeart");

        // 设置心跳过滤器
        KeepAliveFilter heartbeat = new KeepAliveFilter(heatbeatFactory, heatbeatFactory.getIdleStatus(), heatbeatFactory.getTimeoutHandler(), heatbeatFactory.getRequestInterval(),
                heatbeatFactory.getRequestTimeout());
        // Added after the configured filters, so heartbeats are seen only after those filters have
        // handled them, and HeartbeatFactory compares them as Strings.
        connector.getFilterChain().addLast(heatbeatFactory.getName(), heartbeat);


    }


    /**
     * 建立连接
     */
    public void connect(final SocketInfoAddress address) {


        // Returns early while a session is live or an attempt is pending; connecting stays true
        // until the result observer below resets it on the main thread.
        if (isConnected() || connecting) {
            Logger.log("NIO", "JY_MageNioSocket: isConnected() || isConnecting , return !");
            return;
        }

        connecting = true;

        connectTask = new FutureTask<Boolean>(new Callable<Boolean>() {
            @Override
            public Boolean call() {

                try {

                    callback.onConnecting();
                    connectFuture = connector.connect(new InetSocketAddress(address.addressIP, address.port)); // 服务端连接的ip与端口号
                    // Blocks this worker thread until MINA finishes the attempt; getSession() then
                    // throws if the attempt failed, which returns false through the catch.
                    connectFuture.awaitUninterruptibly();

                    // 连接成功后获取会话对象，写数据通过 session 来写
                    session = connectFuture.getSession();

                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.log("NIO", "JY_MageNioSocket: " + e.getMessage());
                    return false;
                }


                // 设置当前账号到这个长连接
                session.setAttribute("key_session_current_account", address);

                // 连接建立成功，回调进行认证
                callback.onAuthenticate(session, address);

                // True means the TCP connection is up and authentication has been requested, not
                // that authentication succeeded.
                return true;
            }
        });
        executor.submit(connectTask);

        // Waits for the task's result on an io thread, so connect() returns at once; a cancelled
        // or failed task gives false, and only false triggers onDisconnected.
        Observable.just("result")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<Object, Boolean>() {
                    @Override
                    public Boolean call(Object o) {
                        try {
                            return connectTask.get();
                        } catch (Exception e) {
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                        connecting = false;
                        if (callback != null) {
                            if (!success) {
                                callback.onDisconnected();
                            }
                        }
                    }
                });

    }


    /**
     * 发送信息
     */
    public boolean send(SendNioData data) {

        // 空数据直接退出
        if (data == null || StringUtils.isEmpty(data.toJsonString())) {
            // Empty JSON, for example after a JSONException in toJsonString, is dropped without
            // running the failure policy.
            return false;
        }

        // A missing or closed session counts as a failed write, so the retry or broadcast policy
        // still applies.
        if (session == null || !session.isConnected()) {
            handleSendFailure(data);
            return false;
        }

        WriteFuture writeFuture = session.write(data.toJsonString());
        if (writeFuture == null) {
            handleSendFailure(data);
            return false;
        }
        // Blocks the calling thread until the write completes or fails; true is returned only when
        // MINA reports the bytes written.
        writeFuture.awaitUninterruptibly();
        if (writeFuture.isWritten()) {
            data.sent = true;
            return true;
        }

        handleSendFailure(data);
        return false;

    }


    public boolean isConnecting() {
        return connecting;
    }


    /**
     * 处理发送失败的数据
     */
    private boolean handleSendFailure(SendNioData data) {

        // 发送失败,意味着数据没有发出去。
        data.sent = false;

        // 如果发送失败策略是重新发送，并且终止次数仍然没有达到的情况下，进行重新发送
        if (data.failPolicy == SendNioData.SendFailPolicy.SEND_RETRY && !data.shouldAbandon()) {

            // Under SEND_RETRY the first two failures go to onMessageFailed, or to a broadcast
            // when there is no callback; the third failure exhausts shouldAbandon and falls
            // through to the plain broadcast below.
            if (callback != null) {
                // 回调重新发送
                callback.onMessageFailed(data);
                return false;

            } else if (!StringUtils.isEmpty(data.getBroadcastAction())) {

                // The data is Serializable, so the whole object travels in the send_data_param
                // extra of a local broadcast.
                Intent sendDataIntent = new Intent(data.getBroadcastAction());
                data.sent = false;
                sendDataIntent.putExtra("send_data_param", data);
                BroadcastUtil.sendLocalBroadcast(sendDataIntent);
            }

            return true;
        }

        // 发送失败策略是不进行重新发送，那么将失败的数据广播出去
        if (!StringUtils.isEmpty(data.getBroadcastAction())) {

            // With NO_RETRY or ABANDOM, or after the retries run out, the message is broadcast
            // only if it names an action.
            Intent sendDataIntent = new Intent(data.getBroadcastAction());
            sendDataIntent.putExtra("send_data_param", data);
            BroadcastUtil.sendLocalBroadcast(sendDataIntent);
        }

        return true;
    }


    /*
     * 是否已经连接上 judge if exist a connection
     */
    public boolean isConnected() {

        // All four must hold: an active connector, a connected future, a session, and that session
        // still connected.
        if (connector == null || !connector.isActive()) {
            return false;
        }

        if (connectFuture == null || !connectFuture.isConnected()) {
            return false;
        }

        if (session == null) {
            return false;
        }

        return session.isConnected();
    }


    /**
     * 重新连接
     */
    public void reconnect(SocketInfoAddress account) {

        // With no session yet, this is a plain connect.
        if (session == null) {
            connect(account);
            return;
        }

        // With a session, no new connection is opened here: the new address and the RE_CONNECT
        // close type are set on the session as attributes before it is closed.
        session.setAttribute("key_session_new_account", account);
        closeSession(JY_SessionClose.RE_CONNECT);
    }


    /**
     * 关闭会话和连接
     */
    private void closeSession(JY_SessionClose closeType) {

        if (session != null && session.isConnected()) {

            // Set before close so that whoever handles the close can read why it happened;
            // close(true) closes at once without flushing pending writes.
            session.setAttribute("key_session_close", closeType);
            session.close(true);
            session = null;

        }

        if (connectFuture != null && connectFuture.isConnected()) {

            connectFuture.cancel();
            connectFuture = null;
        }

        if (connectTask != null) {
            // Cancelling with interrupt makes connectTask.get() throw if the attempt is still
            // pending, so the observer in connect() reports onDisconnected.
            connectTask.cancel(true);
        }
    }
}
