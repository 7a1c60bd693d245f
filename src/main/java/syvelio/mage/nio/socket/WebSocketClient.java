/*
 * Keeps a Netty WebSocket client: an HTTP upgrade handshake, then text frames, with connection
 * events passed to a listener on the Handler's thread. connect() interrupts any previous connect
 * executor and runs doConnect on a new single-thread one. doConnect builds a fresh group and
 * pipeline, connects, reports onConnected, then blocks until the channel closes, and its finally
 * releases the group. close takes the group out under a lock on the class object and shuts it down
 * on its own executor, which closes the channel and ends doConnect's wait. send writes a text
 * frame on the caller's thread.
 */
package syvelio.mage.nio.socket;

import android.content.Context;
import android.os.Handler;

import io.netty.bootstrap.Bootstrap;

import syvelio.mage.log.Logger;
import syvelio.mage.net.socket.config.WebSocketConfig;
import syvelio.mage.socket.handler.HeartbeatHandler;
import syvelio.mage.socket.handler.WebSocketEventHandler;
import syvelio.mage.socket.listener.MessageTextProvider;
import syvelio.mage.socket.listener.SocketListener;
import syvelio.mage.nio.result.NioMessageResult;
import syvelio.mage.nio.task.ConvertTask;
import syvelio.mage.util.NetworkUtils;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.http.HttpClientCodec;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.websocketx.WebSocketClientProtocolHandler;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshaker;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshakerFactory;
import io.netty.handler.codec.http.websocketx.WebSocketVersion;

import java.net.URI;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WebSocketClient implements SocketListener {

    /**
     * Supplies the connect timeout in milliseconds and the writer-idle heartbeat interval in
     * seconds.
     */
    private WebSocketConfig stateListener;
    private MessageTextProvider packetHolder;
    private SocketListener listener;
    /**
     * Extra headers sent with the handshake request; null unless setHeaders was called before
     * connect.
     */
    private io.netty.handler.codec.http.HttpHeaders headers;
    /**
     * Runs the current doConnect, whose thread stays busy for the whole life of the connection.
     */
    private ExecutorService connectExecutor;
    private ExecutorService closeExecutor;


    // 网络数据
    private Bootstrap bootstrap;
    /**
     * Set for each attempt and cleared in doConnect's finally and in close.
     */
    private WebSocketClientHandshaker handshaker;
    private Channel channel;
    private WebSocketEventHandler initializer;
    private HeartbeatHandler eventHandler;


    // 是否正在连接
    private boolean connecting = false;
    /**
     * Bound to the Looper of the constructing thread, which must therefore have one.
     */
    private Handler mainHandler = new Handler();
    /**
     * Each instance owns its group; connect replaces it and close releases it.
     */
    private EventLoopGroup group;

    public WebSocketClient(WebSocketConfig state) {
        this.stateListener = state;
    }


    /**
     * Builds a new TextWebSocketFrame from the provider's text on every call, and returns null
     * when no provider is set.
     */
    public Object getMessage() {
        if (packetHolder != null) {
            String pt = packetHolder.getMessageText();
            io.netty.handler.codec.http.websocketx.TextWebSocketFrame msg =
                    new io.netty.handler.codec.http.websocketx.TextWebSocketFrame(pt);
            return msg;
        }
        return null;
    }


    /**
     * Returns only after the connection ends or fails, unlike ProtobufSocket.doConnect, which
     * returns once connected.
     */
    private void doConnect(String url) {

        // A second call while an attempt is still in its body returns here and does nothing.
        if (connecting) return;

        connecting = true;
        Logger.log("WEB_SOCKET", "正在连接...");

        handshaker = null;
        EventLoopGroup loopGroup = null;

        try {

            try {
                // The lock is the class object, so group swaps are serialized across all
                // WebSocketClient instances, not just this one.
                synchronized (WebSocketClient.class) {
                    if (group != null) {
                        group.shutdownGracefully().syncUninterruptibly();
                        group = null;
                    }

                    if (group == null) {
                        group = new io.netty.channel.nio.NioEventLoopGroup();
                    }
                    // The local copy lets the finally release this attempt's group even after
                    // close or another attempt has replaced the field.
                    loopGroup = group;
                }

                URI uri = new URI(url);
                Logger.log("WEB_SOCKET", "连接地址: " + url);
                // Version 13 handshake, no subprotocol, extensions allowed, plus the optional
                // custom headers.
                handshaker = WebSocketClientHandshakerFactory.newHandshaker(uri, WebSocketVersion.V13, null, true, headers);
                bootstrap = new Bootstrap();
                bootstrap.group(loopGroup);

                initializer = new WebSocketEventHandler(this);
                eventHandler = new HeartbeatHandler(this);

                bootstrap.option(ChannelOption.TCP_NODELAY, true);
                bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
                bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, stateListener.getTimeout());

                // HTTP 握手升级为 WebSocket，写空闲时发送心跳
                final WebSocketClientHandshaker clientHandshaker = handshaker;
                bootstrap.channel(NioSocketChannel.class);
                bootstrap.handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        // HttpClientCodec and HttpObjectAggregator carry the upgrade request and
                        // gather the response, up to 8192 bytes of content, into one message.
                        // WebSocketClientProtocolHandler then runs the handshake and switches the
                        // channel to frames. The idle handler fires a writer-idle event after
                        // getHeartbeatInterval() seconds without a write, and the last two
                        // handlers receive the frames passed on to them.
                        ch.pipeline().addLast(
                                new HttpClientCodec(),
                                new HttpObjectAggregator(8192),
                                new WebSocketClientProtocolHandler(clientHandshaker),
                                new IdleStateHandler(0, stateListener.getHeartbeatInterval(), 0),
                                initializer,
                                eventHandler);
                    }
                });

                // 连接，之后阻塞到通道关闭，再由 finally 释放资源
                int port = uri.getPort() != -1 ? uri.getPort() : ("wss".equalsIgnoreCase(uri.getScheme()) ? 443 : 80);
                channel = bootstrap.connect(uri.getHost(), port).sync().channel();
                connecting = false;
                Logger.log("WEB_SOCKET", "连接成功!");
                // onConnected follows the TCP connect; the handshake started by
                // WebSocketClientProtocolHandler may still be in progress at this point.
                onConnected();
                // Blocks this thread until the channel closes, whether by the peer, by close or by
                // an error. An interrupt from connect's shutdownNow makes sync() throw into the
                // catch instead.
                channel.closeFuture().sync();

            } catch (Exception e) {

                e.printStackTrace();
                Logger.log("WEB_SOCKET", "连接出错: " + e.getMessage());
                onError(e);

            }

        } finally {

            handshaker = null;

            try {
                // Runs after both success and failure, so no loop threads outlive the attempt.
                // loopGroup is null only if the group was never set up, and the resulting
                // exception is ignored.
                loopGroup.shutdownGracefully().syncUninterruptibly();
                synchronized (WebSocketClient.class) {
                    // Clears the field only if it still holds this attempt's group, so a group
                    // installed by a newer attempt is kept.
                    if (group == loopGroup) group = null;
                }
            } catch (Exception ex) {

            }

            // Cleared on every exit path, so a later connect can start a new attempt.
            connecting = false;
        }

    }

    /**
     * 判断通道是否已打开
     */
    public boolean isConnected() {
        // The channel field is never cleared, so after a close this relies on the channel's own
        // state.
        return channel != null
                && channel.isActive()
                && channel.isOpen();
    }

    public boolean isConnecting() {
        return connecting;
    }

    public void setListener(SocketListener listener) {
        this.listener = listener;
    }

    public void setHeaders(io.netty.handler.codec.http.HttpHeaders headers) {
        this.headers = headers;
    }

    public void setPacketHolder(MessageTextProvider packetHolder) {
        this.packetHolder = packetHolder;
    }

    public void post(Runnable r) {
        if (mainHandler != null) {
            mainHandler.post(r);
        }
    }

    public void connect(final String url) {

        // Unlike ProtobufSocket.connect there is no guard here: a running attempt is interrupted
        // through shutdownNow, then a new one starts.
        if (connectExecutor != null) {
            if (!connectExecutor.isTerminated())
                connectExecutor.shutdownNow();
        }

        connectExecutor = Executors.newSingleThreadExecutor();

        final Runnable r = new Runnable() {
            @Override
            public void run() {
                doConnect(url);
            }
        };

        connectExecutor.execute(r);
        // shutdown after execute lets the executor terminate once doConnect returns.
        connectExecutor.shutdown();
    }


    /**
     * Uses the same result codes as ProtobufSocket.send: -1 when the network is down, and -3 when
     * the channel is not connected or the write fails. Sends task.getConverted() wrapped
     * in a TextWebSocketFrame.
     */
    public NioMessageResult send(Context context, ConvertTask task) {

        NioMessageResult result = new NioMessageResult(task.getTaskId());

        if (!NetworkUtils.isNetworkAvailable(context)) {
            // 如果网络不可用
            result.setSuccess(false);
            result.setErrorCode(-1);
            result.setErrorMessage("发送失败: 网络不可用");
            return result;
        }

        if (isConnected()) {
            try {
                // 发送包
                Object obj = new io.netty.handler.codec.http.websocketx.TextWebSocketFrame(task.getConverted());
                // sync() blocks the caller until the frame is written and rethrows a write failure
                // into the catch.
                channel.writeAndFlush(obj).sync();
                result.setSuccess(true);

            } catch (Exception e) {
                e.printStackTrace();
                result.setSuccess(false);
                result.setErrorCode(-3);
                result.setErrorMessage("发送失败: 通道写出失败");
                Logger.log("WEB_SOCKET", "发送失败: " + e.getMessage());
            }
        } else {
            result.setSuccess(false);
            result.setErrorCode(-3);
            result.setErrorMessage("发送失败: 通道不可用");
        }

        return result;

    }

    public void close() {
        Logger.log("WEB_SOCKET", "即将关闭通道!");
        if (closeExecutor != null) {
            // An earlier close still waiting on its group is interrupted.
            if (!closeExecutor.isTerminated())
                closeExecutor.shutdownNow();
        }

        closeExecutor = Executors.newSingleThreadExecutor();

        Runnable r = new Runnable() {
            @Override
            public void run() {
                handshaker = null;
                try {
                    EventLoopGroup closing;
                    synchronized (WebSocketClient.class) {
                        // The field is read and emptied in one locked step, so a concurrent
                        // doConnect swaps in its new group either before or after this, never in
                        // between.
                        closing = group;
                        group = null;
                    }
                    // Shutting the group down closes its channel, which releases doConnect's
                    // closeFuture wait. With no group, closing is null and the resulting exception
                    // is ignored.
                    closing.shutdownGracefully().syncUninterruptibly();
                    Logger.log("WEB_SOCKET", "通道已关闭!");
                } catch (Exception e) {

                }
            }
        };

        closeExecutor.execute(r);
        closeExecutor.shutdown();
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
        // Clearing the flag lets a new connect proceed after a handler reports failure.
        connecting = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onError(e);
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
}
