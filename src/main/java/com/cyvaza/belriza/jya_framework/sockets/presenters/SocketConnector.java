/*
 * Wraps one NioSocketClient, guarding connect, send and status calls with a network check from
 * JY_NetUtil. connect refuses when offline or when the client is already connecting or connected.
 * disconnect hands a new address to the client's reconnect and then drops the client, so the next
 * connect builds a fresh one with the same listener. reconnect reuses the address field and
 * reports RESULT_NO_IP when it is null.
 */
package com.cyvaza.belriza.jya_framework.sockets.presenters;

import com.cyvaza.belriza.jya_framework.sockets.beans.SendNioData;
import com.cyvaza.belriza.jya_framework.sockets.beans.SocketInfoAddress;
import com.cyvaza.belriza.jya_framework.sockets.configs.JY_ConnectResult;
import com.cyvaza.belriza.jya_framework.sockets.client.NioSocketClient;
import com.cyvaza.belriza.jya_framework.sockets.callback.SocketCallback;
import com.cyvaza.belriza.jya_framework.utils.JY_NetUtil;

import syvelio.mage.log.Logger;

class SocketConnector {

    // 当前连接的用户信息,有可能为null，为null表示是离线用户连接方式
    SocketInfoAddress address = null;
    private SocketCallback listener;
    private NioSocketClient connection = null;

    SocketConnector(SocketCallback listener) {
        connection = new NioSocketClient(listener);
        this.listener = listener;
    }

    /**
     * 连接Socket
     */
    JY_ConnectResult connect(SocketInfoAddress mSocketInfoAddress) {
        // The network check comes first, so with no network the result is RESULT_NO_NET even if a
        // client object exists.
        if (!JY_NetUtil.isNetworkConnected()) {
            return JY_ConnectResult.RESULT_NO_NET;
        }

        if (null == connection) {
            // A client dropped by disconnect is recreated here with the stored listener, skipping
            // the connecting and connected checks.
            connection = new NioSocketClient(listener);
        } else {
            if (connection.isConnecting()) {
                return JY_ConnectResult.RESULT_CONNECTING;
            } else if (connection.isConnected()) {
                return JY_ConnectResult.RESULT_CONNECTED;
            }
        }

        connection.connect(mSocketInfoAddress);

        // RESULT_CONNECT_REQUEST only means the request was issued; success arrives later through
        // the listener.
        return JY_ConnectResult.RESULT_CONNECT_REQUEST;
    }

    JY_ConnectResult reconnect() {
        if (address != null) {
            return connect(address);
        } else {
            return JY_ConnectResult.RESULT_NO_IP;
        }
    }

    void disconnect(SocketInfoAddress mSocketInfoAddress) {
        if (null != connection) {
            connection.reconnect(mSocketInfoAddress);
            // After this, isConnected reports false and sendData returns false until connect
            // creates a new client.
            connection = null;
        }
    }

    /**
     * 发送数据
     */
    boolean sendData(SendNioData sendNioData) {
        Logger.log("NIO", "即将发送: " + (null != sendNioData ? sendNioData.toJsonString() : null));

        // 执行发送操作
        if (null != sendNioData && null != connection) {
            // When the client is not connected, a reconnect is attempted and false is returned;
            // the message is not queued for retry.
            if (connection.isConnected()) {
                return connection.send(sendNioData);
            } else {
                reconnect();
            }
        }

        return false;
    }

    boolean isConnected() {
        // Offline means false even if the client object still reports a connection.
        if (!JY_NetUtil.isNetworkConnected()) {
            return false;
        }
        if (null != this.connection) {
            return this.connection.isConnected();
        }
        return false;
    }

}
