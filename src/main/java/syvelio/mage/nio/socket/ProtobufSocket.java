/*
 * Keeps a Netty TCP client connection that writes protobuf messages with a varint32 length prefix,
 * and passes connection events to a listener on the Handler's thread. connect() hands doConnect to
 * a one-shot single-thread executor. doConnect builds a new event loop group, bootstrap and
 * pipeline, then blocks until the TCP connect finishes. It then reports onConnected, or shuts the
 * group down and reports onError. The two pipeline handlers get this instance as their
 * SocketCallback, so their events also go through the callbacks below. send writes on the caller's
 * thread and returns a NioMessageResult; close shuts the group down on its own executor.
 */
package syvelio.mage.nio.socket;

import android.content.Context;
import android.os.Handler;

import syvelio.mage.log.Logger;
import syvelio.mage.net.socket.config.ProtobufSocketConfig;
import syvelio.mage.socket.handler.ProtobufEventHandler;
import syvelio.mage.socket.handler.ProtobufHeartbeatHandler;
import syvelio.mage.socket.listener.HeartbeatProvider;
import syvelio.mage.socket.listener.SocketCallback;
import syvelio.mage.nio.result.NioMessageResult;
import syvelio.mage.nio.task.ConvertTask;
import syvelio.mage.util.NetworkUtils;

import com.google.protobuf.MessageLite;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.handler.timeout.IdleStateHandler;

import java.net.URI;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProtobufSocket implements SocketCallback {

    /**
     * Supplies the connect timeout in milliseconds and the writer-idle heartbeat interval read by
     * doConnect.
     */
    private ProtobufSocketConfig stateListener;
    /**
     * Source of the heartbeat message returned by getMessage; null until setPacketHolder is
     * called.
     */
    private HeartbeatProvider packetHolder;
    /**
     * Executor of the latest connect attempt; connect reads its termination state to refuse a new
     * attempt while one is running.
     */
    private ExecutorService executor;
    private ExecutorService closeExecutor;
    /**
     * Receives events on the Handler's thread; while it is null, events are dropped.
     */
    private SocketCallback listener;


    // 网络数据
    private io.netty.bootstrap.Bootstrap bootstrap;
    private Channel channel;
    private ProtobufEventHandler initializer;
    private ProtobufHeartbeatHandler handler;


    // 是否正在连接
    private boolean connecting = false;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread. This class must
     * therefore be built on a thread with a Looper, such as the main thread, or the constructor
     * throws.
     */
    private Handler mainHandler = new Handler();
    /**
     * Each instance owns its group; connect or close on this instance replaces it.
     */
    private EventLoopGroup group;

    public ProtobufSocket(ProtobufSocketConfig provider) {
        this.stateListener = provider;
    }


    /**
     * Returns null when no provider has been set.
     */
    public MessageLite getMessage() {
        if (packetHolder != null) {
            return packetHolder.getHeartbeat();
        }
        return null;
    }


    /**
     * Runs on the connect executor's thread and returns once the TCP connect succeeds or fails; it
     * does not wait for the channel to close.
     */
    private void doConnect(String url) {

        // The flag is set first, so a repeated call during setup returns here.
        if (connecting) return;

        // The listener hears onConnected once the channel is connected, or onError if setup fails.
        connecting = true;
        Logger.log("PROTOCOL_BUFFER_SOCKET", "正在连接...");

        try {
            // A group from an earlier attempt of this instance goes through
            // shutdownGracefully() and is dropped before a new one is made.
            if (group != null) {
                // syncUninterruptibly blocks until the old group's threads have terminated.
                group.shutdownGracefully().syncUninterruptibly();
                group = null;
            }

            if (group == null) {
                group = new io.netty.channel.nio.NioEventLoopGroup();
            }

            // 校验地址格式
            URI uri = new URI(url);
            Logger.log("PROTOCOL_BUFFER_SOCKET", "连接地址: " + url);
            bootstrap = new io.netty.bootstrap.Bootstrap();
            bootstrap.group(group);

            // Both handlers are created for each attempt with this instance as callback, so each
            // new channel gets its own pair.
            initializer = new ProtobufEventHandler(this);
            handler = new ProtobufHeartbeatHandler(this);

            // TCP_NODELAY turns off Nagle's algorithm so small messages go out at once; the
            // timeout bounds how long the connect below may wait.
            bootstrap.option(ChannelOption.TCP_NODELAY, true);
            bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
            bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, stateListener.getTimeout());

            // 写空闲时发送心跳，消息以 varint32 长度 + protobuf 编码写出
            bootstrap.channel(NioSocketChannel.class);
            bootstrap.handler(new ChannelInitializer<SocketChannel>() {
                @Override
                protected void initChannel(SocketChannel ch) {
                    // IdleStateHandler with reader-idle and all-idle set to 0 watches only writes,
                    // and fires a writer-idle event after getHeartbeatInterval() seconds without
                    // one. Outbound writes run from tail to head, so ProtobufEncoder encodes a
                    // message first and the prepender then adds its length prefix.
                    ch.pipeline().addLast(
                            new IdleStateHandler(0, stateListener.getHeartbeatInterval(), 0),
                            new ProtobufVarint32LengthFieldPrepender(),
                            new ProtobufEncoder(),
                            initializer,
                            handler);
                }
            });

            // 连接并等待连接完成
            channel = bootstrap.connect(uri.getHost(), uri.getPort()).sync().channel();
            // Reached only after a successful connect; a refused or timed-out connect throws out
            // of sync() into the catch. The URL needs an explicit port, because getPort() is -1
            // without one and that port is rejected.
            connecting = false;
            Logger.log("PROTOCOL_BUFFER_SOCKET", "连接成功!");
            onConnected();

        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("PROTOCOL_BUFFER_SOCKET", "连接出错: " + e.getMessage());
            onError(e);
            try {
                // On failure the group is released so no loop threads outlive the attempt; after
                // success it stays alive until close or the next connect.
                group.shutdownGracefully().syncUninterruptibly();
                group = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            connecting = false;
            return;
        }

    }

    /**
     * 判断通道是否已打开
     */
    public boolean isConnected() {
        // False before the first connect and once the channel has closed; the channel field itself
        // is never cleared.
        return (channel != null && channel.isActive() && channel.isOpen());
    }

    /**
     * True only while doConnect is between its start and its success or failure;
     * onError(Exception) and onClosed also clear it.
     */
    public boolean isConnecting() {
        return connecting;
    }

    public void setListener(SocketCallback listener) {
        this.listener = listener;
    }

    public void setPacketHolder(HeartbeatProvider packetHolder) {
        this.packetHolder = packetHolder;
    }

    /**
     * Queues r to run later on the Handler's thread; the callbacks below use it to move listener
     * calls off the executor and Netty threads.
     */
    public void post(Runnable r) {
        if (mainHandler != null) {
            mainHandler.post(r);
        }
    }

    /**
     * Ignored while an attempt runs (its executor has not terminated) or a channel is open.
     * Otherwise a new single-thread executor runs doConnect and is shut down once it finishes, so
     * this returns at once.
     */
    public void connect(final String url) {

        if(connecting || isConnected() || (executor != null && !executor.isTerminated())){
            return;
        }

        executor = Executors.newSingleThreadExecutor();

        final Runnable r = new Runnable() {
            @Override
            public void run() {
                doConnect(url);
            }
        };

        executor.execute(r);
        // Shutting down right after execute lets the executor terminate once doConnect returns.
        // Without it, isTerminated would stay false and the guard in connect would refuse every
        // later call.
        executor.shutdown();

    }

    @Override
    public void onConnected() {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onConnected();
            }
        });
    }

    @Override
    public void onError(final Exception e) {
        // Clearing the flag here lets connect start a new attempt after a failure reported by a
        // handler.
        connecting = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onError(e);
            }
        });
    }

    @Override
    public void onError(final Throwable throwable) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onError(throwable);
            }
        });
    }

    @Override
    public void onClosed() {
        connecting = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onClosed();
            }
        });
    }

    /**
     * Result codes are -1 when the network is down, and -3 when the channel is not connected or
     * the write fails.
     */
    public NioMessageResult send(Context context, ConvertTask task) {

        NioMessageResult result = new NioMessageResult(task.getTaskId());

        // The network check comes first, so an offline device gets -1 even when the channel is
        // also down.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // 如果网络不可用
            result.setSuccess(false);
            result.setErrorCode(-1);
            result.setErrorMessage("发送失败: 网络不可用");
            return result;
        }

        if (isConnected()) {
            // sync() blocks the calling thread until the write completes and rethrows any failure
            // into the catch. ProtobufEncoder encodes task.getValue() only if it is a MessageLite
            // or MessageLite.Builder.
            try {
                // 发送包
                channel.writeAndFlush(task.getValue()).sync();
                result.setSuccess(true);

            } catch (Exception e) {
                e.printStackTrace();
                result.setSuccess(false);
                result.setErrorCode(-3);
                result.setErrorMessage("发送失败: 通道写出失败");
                Logger.log("PROTOCOL_BUFFER_SOCKET", "发送失败: " + e.getMessage());
            }
        } else {
            result.setSuccess(false);
            result.setErrorCode(-3);
            result.setErrorMessage("发送失败: 通道不可用");
        }

        return result;

    }

    public void close() {
        Logger.log("PROTOCOL_BUFFER_SOCKET", "即将关闭通道!");
        // shutdownNow interrupts an earlier close task that may still be waiting on its group.
        if(closeExecutor != null){
            if(!closeExecutor.isShutdown())
                closeExecutor.shutdownNow();
        }
        closeExecutor = Executors.newSingleThreadExecutor();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                try {
                    // Shutting the group down also closes its channel. With no group (never
                    // connected, or already closed) the call throws and the empty catch ignores
                    // it.
                    group.shutdownGracefully().syncUninterruptibly();
                    group = null;
                    Logger.log("PROTOCOL_BUFFER_SOCKET", "通道已关闭!");
                } catch (Exception e) {

                }
            }
        };
        closeExecutor.execute(r);
        closeExecutor.shutdown();
    }

}
