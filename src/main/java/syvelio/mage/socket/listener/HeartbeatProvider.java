/*
 * Single-method contract that returns the protobuf MessageLite used as a heartbeat.
 */
package syvelio.mage.socket.listener;

import com.google.protobuf.MessageLite;

/**
 * 读取心跳数据
 */
public interface HeartbeatProvider {

    MessageLite getHeartbeat();

}
