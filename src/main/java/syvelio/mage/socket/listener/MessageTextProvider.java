/*
 * Single-method contract that returns heartbeat data as a plain string.
 */
package syvelio.mage.socket.listener;

/**
 * 读取心跳数据字符串
 */
public interface MessageTextProvider {

    String getMessageText();

}
