package syvelio.mage.socket.keepalive.config;

import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.keepalive.KeepAliveMessageFactory;
import org.apache.mina.filter.keepalive.KeepAliveRequestTimeoutHandler;

/**
 * 保活（心跳）配置
 * 同时作为 MINA 心跳过滤器的心跳消息工厂：空闲时发送心跳请求，收到心跳响应即视为连接正常，
 * 超时未收到响应则关闭会话。
 */
public class KeepAliveConfig implements KeepAliveMessageFactory {

    // 心跳过滤器名称
    private String filterName = "heartbeat";

    // 心跳请求内容
    private String heartbeatRequest;

    // 心跳响应内容
    private String heartbeatResponse;

    // 心跳发送间隔（单位秒）
    private int heartbeatInterval = 60;

    // 等待心跳响应的超时时间（单位秒）
    private int heartbeatTimeout = 30;

    // 触发心跳的空闲状态
    private IdleStatus idleStatus = IdleStatus.READER_IDLE;

    // 心跳响应超时后的处理：关闭会话
    private KeepAliveRequestTimeoutHandler timeoutHandler = KeepAliveRequestTimeoutHandler.CLOSE;

    public void setHeartbeatInterval(int heartbeatInterval) {
        this.heartbeatInterval = heartbeatInterval;
    }

    public void setHeartbeatTimeout(int heartbeatTimeout) {
        this.heartbeatTimeout = heartbeatTimeout;
    }

    public void setHeartbeatRequest(String heartbeatRequest) {
        this.heartbeatRequest = heartbeatRequest;
    }

    public void setHeartbeatResponse(String heartbeatResponse) {
        this.heartbeatResponse = heartbeatResponse;
    }

    public void setIdleStatus(IdleStatus idleStatus) {
        this.idleStatus = idleStatus;
    }

    public String getFilterName() {
        return filterName;
    }

    public IdleStatus getIdleStatus() {
        return idleStatus;
    }

    public KeepAliveRequestTimeoutHandler getTimeoutHandler() {
        return timeoutHandler;
    }

    public int getRequestInterval() {
        return heartbeatInterval;
    }

    public int getRequestTimeout() {
        return heartbeatTimeout;
    }

    @Override
    public boolean isRequest(IoSession session, Object message) {
        return message instanceof String && message.equals(heartbeatRequest);
    }

    @Override
    public boolean isResponse(IoSession session, Object message) {
        return message instanceof String && message.equals(heartbeatResponse);
    }

    @Override
    public Object getRequest(IoSession session) {
        return heartbeatRequest;
    }

    @Override
    public Object getResponse(IoSession session, Object request) {
        return heartbeatResponse;
    }

}
