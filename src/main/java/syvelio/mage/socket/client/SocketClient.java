package syvelio.mage.socket.client;

import android.os.Handler;
import android.os.Looper;

import syvelio.mage.nio.log.SocketLog;
import syvelio.mage.nio.result.NioMessageResult;
import syvelio.mage.nio.service.NioSocketService;
import syvelio.mage.nio.task.ConvertTask;
import syvelio.mage.nio.task.ParamTask;
import syvelio.mage.socket.config.CodecConfig;
import syvelio.mage.socket.core.callback.OnConnectedCallback;
import syvelio.mage.socket.error.ErrorCodeTable;
import syvelio.mage.socket.keepalive.config.KeepAliveConfig;
import syvelio.mage.socket.nio.NioSocket;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

/**
 * Socket 客户端
 * 用 MINA 的 NioSocket 收发长度 + 文本的消息帧。连接建立后先发送登录消息，收到登录响应后才算连接成功，
 * 此后的消息交给 onMessageReceived。所有回调都在服务的主线程上执行。
 */
public abstract class SocketClient extends IoHandlerAdapter {

    // 登录监听器
    private LoginListener listener;

    // 连接成功（已登录）后的回调
    private OnConnectedCallback onConnectedCallback;

    // 保活配置
    private KeepAliveConfig keepAliveConfig;

    // 连接超时时间（单位毫秒）
    private long connectTimeout = 10000;

    // 协议客户端
    private NioSocket nioSocket;

    // 是否已登录
    private volatile boolean loggedIn = false;

    // 回调所在线程的 Handler
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 连接成功（已登录）
     */
    public abstract void onConnected();

    /**
     * 连接失败
     */
    public abstract void onConnectFailed();

    /**
     * 连接已断开（包括连接失败之后）
     */
    public abstract void onDisconnected();

    /**
     * 收到消息
     *
     * @param message 消息文本
     */
    public abstract void onMessageReceived(String message);

    public void setService(NioSocketService<?> service) {
        // 回调在服务的主线程上执行
        this.handler = new Handler(service.getMainLooper());
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    public void setOnConnectedCallback(OnConnectedCallback onConnectedCallback) {
        this.onConnectedCallback = onConnectedCallback;
    }

    public void setKeepAliveConfig(KeepAliveConfig keepAliveConfig) {
        this.keepAliveConfig = keepAliveConfig;
    }

    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /**
     * 获取协议客户端
     */
    public NioSocket getProtocolClient() {
        return nioSocket;
    }

    /**
     * 是否已连接并登录
     */
    public boolean isConnected() {
        return nioSocket != null && nioSocket.isConnected() && loggedIn;
    }

    /**
     * 是否正在连接或登录中
     */
    public boolean isConnecting() {
        return nioSocket != null && (nioSocket.isConnecting() || (!loggedIn && nioSocket.isConnected()));
    }

    /**
     * 连接服务器
     *
     * @param task 名称为地址、计数为端口的连接任务
     */
    public void connect(ParamTask task) {
        if (isConnected() || isConnecting()) {
            return;
        }
        if (nioSocket == null) {
            nioSocket = new NioSocket();
            nioSocket.setup(connectTimeout, this, keepAliveConfig, new CodecConfig());
        }
        loggedIn = false;
        nioSocket.connect(task.getName(), task.getCount());
    }

    /**
     * 断开连接，客户端保留以便再次连接
     */
    public void disconnect() {
        if (nioSocket != null) {
            nioSocket.disconnect();
        }
    }

    /**
     * 销毁客户端
     */
    public void destroy() {
        if (nioSocket != null) {
            nioSocket.destroy();
            nioSocket = null;
        }
        loggedIn = false;
    }

    /**
     * 发送消息，阻塞到写出完成
     *
     * @param task 发送任务
     * @return 发送结果
     */
    public NioMessageResult send(ConvertTask task) {
        if (nioSocket == null) {
            NioMessageResult result = new NioMessageResult(task.getTaskId());
            result.setSuccess(false);
            result.setErrorCode(-3);
            result.setErrorMessage(ErrorCodeTable.getInstance().getMessage(-3));
            return result;
        }
        return nioSocket.sendMessage(task);
    }

    // ------------ IoHandler --------------------------------------------------------------

    @Override
    public void sessionOpened(IoSession session) {
        SocketLog.log("SocketClient.sessionOpened()");
        if (listener == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onLogin();
                }
            });
            return;
        }
        // 连接建立后首先发送登录消息
        session.write(listener.getLoginMessage());
    }

    @Override
    public void messageReceived(IoSession session, final Object message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String text = message.toString();
                if (!loggedIn && listener != null && listener.isLoginResponse(text)) {
                    onLogin();
                    return;
                }
                onMessageReceived(text);
            }
        });
    }

    @Override
    public void sessionClosed(IoSession session) {
        SocketLog.log("SocketClient.sessionClosed()");
        loggedIn = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                onDisconnected();
            }
        });
    }

    /**
     * 会话为 null 时是连接失败
     */
    @Override
    public void exceptionCaught(IoSession session, Throwable cause) {
        SocketLog.log("SocketClient.exceptionCaught: " + cause);
        if (session == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onConnectFailed();
                }
            });
        } else {
            session.closeNow();
        }
    }

    /**
     * 登录成功，通知连接成功
     */
    private void onLogin() {
        loggedIn = true;
        onConnected();
        if (onConnectedCallback != null) {
            onConnectedCallback.onConnected();
        }
    }

}
