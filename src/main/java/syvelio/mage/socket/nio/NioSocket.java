/*
 * Wraps an Apache MINA NioSocketConnector for one client connection. setup must come before
 * connect: it builds a new connector with the timeout, handler, codec filters and an optional
 * keep-alive filter. connect runs the blocking connect on a single-thread executor and stores the
 * resulting future and session. sendMessage writes through that session and waits for the write to
 * finish. destroy releases the session, future, connector, task and executor, after which setup is
 * needed again before connecting.
 */
package syvelio.mage.socket.nio;

import androidx.annotation.NonNull;

import syvelio.mage.nio.result.NioMessageResult;
import syvelio.mage.nio.task.ConvertTask;
import syvelio.mage.socket.config.CodecConfig;
import syvelio.mage.socket.keepalive.config.KeepAliveConfig;
import syvelio.mage.socket.error.ErrorCodeTable;
import syvelio.mage.nio.log.SocketLog;
import syvelio.mage.util.StringUtils;

import java.net.InetSocketAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.service.IoHandler;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.keepalive.KeepAliveFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

/**
 * Every public method except isConnecting is synchronized on this instance. The connect task runs
 * on the executor thread without that lock, which is why session, connectFuture and connecting are
 * volatile.
 */
public class NioSocket {

    // 用于运行客户端联机任务的线程
    private ExecutorService executor;

    // 客户端
    private NioSocketConnector connector;

    // 会话
    private volatile IoSession session;

    // 联机回执
    private volatile ConnectFuture connectFuture;

    // 运行联机任务的任务
    private FutureTask<Boolean> connectTask;

    // 联机中标识
    private volatile boolean connecting = false;

    /**
     * 构造器
     */
    public NioSocket() {

        SocketLog.log("NioSocket.NioSocket()");

    }

    /**
     * 是否处于联机状态
     */
    public synchronized boolean isConnected() {

        SocketLog.log("NioSocket.isConnected()");

        // 客户端未初始化
        if (connector == null || !connector.isActive()) {
            // All three layers must be live, and they are set at different times: the connector in
            // setup, and the future and session inside the connect task. Any one of them missing
            // or inactive gives false.
            return false;
        }

        // 联机回执未指定
        if (connectFuture == null || !connectFuture.isConnected()) {
            return false;
        }

        // 连接未初始化
        if (session == null || !session.isConnected()) {
            return false;
        }

        return true;

    }

    /**
     * 是否为正在联机中
     */
    public boolean isConnecting() {
        // Not synchronized, so callers can poll the flag while another thread holds the lock; the
        // volatile field shows the latest value the task wrote.
        return connecting;
    }

    /**
     * 关闭当前session
     */
    public synchronized void disconnect() {

        // socket会话仍然存在，强制关闭
        if (this.session != null && this.session.isConnected()) {

            // Only the session is closed. The connector and executor remain, so a later connect
            // can reuse them without another setup.
            this.session.closeNow();
            SocketLog.log("NioSocket.disconnect: session.closeNow()");

        }

    }

    /**
     * 设定客户端
     *
     * @param timeout
     * @param ioHandler
     */
    public synchronized void setup(long timeout, @NonNull IoHandler ioHandler, KeepAliveConfig keepAliveConfig, CodecConfig... codecConfig) {

        SocketLog.log("NioSocket.setup()");

        // 实例化
        this.connector = new NioSocketConnector();
        // Milliseconds; MINA fails the connect future once this passes.
        this.connector.setConnectTimeoutMillis(timeout);// 连接超时时间，超时即认为连接失败
        // Besides normal session events, the connect task's failure branch calls this handler
        // directly.
        this.connector.setHandler(ioHandler);// 设置处理器，处理接收到的数据和事件

        // 如果设定了过滤器，则统一设置
        if (codecConfig != null && codecConfig.length > 0) {

            for (int a = 0; a < codecConfig.length; a++) {
                // Codec filters are added in argument order, with the keep-alive filter after all
                // of them. Every name must be distinct, because MINA's addLast rejects a name
                // already in the chain.
                this.connector.getFilterChain().addLast(codecConfig[a].getFilterName(), new ProtocolCodecFilter(codecConfig[a].getCodecFactory()));
            }

        }

        // 如果有设置心跳，则配置心跳
        if (keepAliveConfig != null) {

            // keepAliveConfig itself is passed as the keep-alive message factory. Its idle status,
            // timeout handler, request interval and request timeout decide when requests go out
            // and what happens when no reply arrives.
            this.connector.getFilterChain().addLast(
                    keepAliveConfig.getFilterName(),
                    new KeepAliveFilter(
                            keepAliveConfig,
                            keepAliveConfig.getIdleStatus(),
                            keepAliveConfig.getTimeoutHandler(),
                            keepAliveConfig.getRequestInterval(),
                            keepAliveConfig.getRequestTimeout()
                    )
            );
        }

    }

    /**
     * 发动联机
     *
     * @param ip
     * @param port
     */
    public synchronized void connect(String ip, int port) {

        SocketLog.log("NioSocket.connect(" + ip + "," + port + ")");

        // A call made while a connect is still in progress returns at once and reports nothing.
        // The flag is set under the lock and cleared by the task.
        if (connecting) return;

        this.connecting = true;

        this.connectTask = new FutureTask<Boolean>(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {

                // A failed connect shows up as an exception from getSession, which MINA throws for
                // a failed future, so failures and bad addresses both land in the catch block.
                try {

                    // 连接ip地址和端口
                    InetSocketAddress inetAddress = new InetSocketAddress(ip, port);

                    // 执行阻塞操作直到联机回执指派
                    connectFuture = connector.connect(inetAddress);
                    // Blocks the executor thread until success, failure or the connect timeout.
                    // Because the wait is uninterruptible, destroy's cancel(true) does not cut it
                    // short.
                    connectFuture.awaitUninterruptibly();

                    // 获取联机上的回话
                    session = connectFuture.getSession();

                    // 标识联机操作结束
                    connecting = false;

                } catch (Exception ex) {

                    // connector is read once into a local because destroy may null the field
                    // meanwhile. After destroy, no callbacks fire.
                    NioSocketConnector current = connector;
                    if (current != null) {
                        // The failure is reported as exceptionCaught and then sessionClosed, both
                        // with a null session, so the handler must accept a null session. The
                        // wrapper keeps ex's message and cause but not ex itself.
                        current.getHandler().exceptionCaught(null, new Throwable(ex.getMessage(), ex.getCause()));
                        current.getHandler().sessionClosed(null);
                    }

                    // 标识联机操作结束
                    connecting = false;

                    // connecting is cleared on both paths before returning, so a later connect
                    // call is accepted.
                    return false;

                }

                return true;

            }
        });

        // The executor is rebuilt when absent or shut down, for example after destroy. Its single
        // thread runs connect tasks one at a time.
        if (this.executor == null || this.executor.isShutdown()) {
            this.executor = Executors.newSingleThreadExecutor();
        }

        // connect returns right after submitting; the result arrives later through the handler and
        // the session field.
        this.executor.submit(this.connectTask);

    }

    /**
     * 执行联机
     *
     * @param message
     */
    public synchronized NioMessageResult sendMessage(ConvertTask message) {

        SocketLog.log("NioSocket.sendMessage() id = " + message.getTaskId());

        // 将返回的结果预先创建
        NioMessageResult messageResult = new NioMessageResult(message.getTaskId());

        // 消息未指定
        if (message == null || StringUtils.isEmpty(message.getConverted())) {

            // 返回消息未指定异常
            messageResult.setSuccess(false);
            // An empty converted string returns success false with code -6, and the session is
            // never touched. Texts for the codes come from ErrorCodeTable.
            messageResult.setErrorCode(-6);
            messageResult.setErrorMessage(ErrorCodeTable.getInstance().getMessage(-6));

            return messageResult;

        }

        // 会话未联机
        if (this.session == null || !this.session.isConnected()) {

            // 返回尚未与服务器联机成功的异常
            messageResult.setSuccess(false);
            // A session closed by disconnect but still referenced fails here with -3.
            messageResult.setErrorCode(-3);
            messageResult.setErrorMessage(ErrorCodeTable.getInstance().getMessage(-3));

            return messageResult;

        }

        // 发送消息
        WriteFuture writeFuture = this.session.write(message);
        if (writeFuture == null) {

            // 返回消息回执未指派异常
            messageResult.setSuccess(false);
            // A null write future is reported with the same -4 code as an unfinished write below.
            messageResult.setErrorCode(-4);
            messageResult.setErrorMessage(ErrorCodeTable.getInstance().getMessage(-4));

            return messageResult;

        }

        // 等待服务器回执
        writeFuture.awaitUninterruptibly();
        // Waits, while holding this object's lock, until MINA finishes the write, so disconnect
        // and destroy block meanwhile. isWritten means the data went out, not that the server
        // replied.
        if (writeFuture.isWritten()) {
            messageResult.setSuccess(true);
        } else {

            // 返回消息回执未指派异常
            messageResult.setSuccess(false);
            messageResult.setErrorCode(-4);
            messageResult.setErrorMessage(ErrorCodeTable.getInstance().getMessage(-4));

            return messageResult;

        }

        // Reached only after a successful write, with success set true and no error code.
        return messageResult;

    }

    /**
     * 销毁掉NioClient
     */
    public synchronized void destroy() {

        SocketLog.log("NioSocket.destroy()");

        // socket会话仍然存在，强制关闭
        if (this.session != null && this.session.isConnected()) {
            // The session is nulled only when it was still connected; a session that was already
            // closed stays referenced.
            this.session.closeNow();
            this.session = null;
            SocketLog.log("NioSocket.destroy: session.closeNow()");
        }

        // socket会话回执存在，取消掉
        if (this.connectFuture != null && this.connectFuture.isConnected()) {
            // The future is cleared only when it reports connected; a pending or failed future
            // keeps its reference.
            this.connectFuture.cancel();
            this.connectFuture = null;
            SocketLog.log("NioSocket.destroy: connectFuture.cancel()");
        }

        // 如果客户端已激活，则需要销毁
        if (this.connector != null && !this.connector.isDisposed()) {
            // dispose(true) waits for MINA to release the connector's resources. Nulling it makes
            // a connect task still running skip the handler callbacks, and means setup must run
            // before the next connect.
            this.connector.dispose(true);
            this.connector = null;
            SocketLog.log("NioSocket.destroy: connector.dispose(true)");
        }

        // 销毁联机任务
        if (this.connectTask != null) {
            // cancel(true) interrupts the executor thread if the task is running.
            this.connectTask.cancel(true);
            this.connectTask = null;
            SocketLog.log("NioSocket.destroy: futureTask.cancel(true)");
        }

        // 关闭任务执行者
        if (this.executor != null && !this.executor.isShutdown()) {
            // shutdown lets a running task finish but accepts no new ones; the next connect
            // creates a new executor.
            this.executor.shutdown();
            this.executor = null;
            SocketLog.log("NioSocket.destroy: executorService.shutdown()");
        }

    }

}
