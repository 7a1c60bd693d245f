package syvelio.mage.net.socket.config;

/**
 * Protobuf Socket 客户端的配置
 */
public class ProtobufSocketConfig {

    // 连接超时时间（单位毫秒）
    private int timeout = 10000;

    // 写空闲多久发送一次心跳（单位秒）
    private int heartbeatInterval = 60;

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getHeartbeatInterval() {
        return heartbeatInterval;
    }

    public void setHeartbeatInterval(int heartbeatInterval) {
        this.heartbeatInterval = heartbeatInterval;
    }

}
