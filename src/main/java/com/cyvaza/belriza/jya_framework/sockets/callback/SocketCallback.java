package com.cyvaza.belriza.jya_framework.sockets.callback;

import com.cyvaza.belriza.jya_framework.sockets.beans.SocketInfoAddress;

import org.apache.mina.core.session.IoSession;

/**
 * 服务器回调接口
 */

public interface SocketCallback<T> {

    // Socket 正在创建连接
    void onConnecting();

    // Socket 连接失败
    void onDisconnected();

    // Socket 正在进行认证
    void onAuthenticate(IoSession session, SocketInfoAddress socketInfoAddress);

    // onMessageReceived() 收到新消息
    void onMessageReceived(Object message);

    // Socket 连接成功
    void onSessionOpened(IoSession session);

    // Socket 关闭
    void onSessionClosed(IoSession session);

    // Socket 长链接空闲状态
    void onSessionIdle(IoSession session);

    // 消息发送前触发
    void onMessageSend(Object message);

    // 发送失败的回调
    void onMessageFailed(T data);
}
