/*
 * Shares connection handling for socket presenters. A SocketConnector is built with an internal
 * SocketCallback that decides what happens as sessions authenticate, deliver messages and close.
 * Received messages are handed as strings to the SocketParser singleton. On authentication the
 * account is stored both on the session and in currentAddress, and the subclass's onConnected
 * sends whatever login payload it needs. On close, the reason stored under "key_session_close"
 * picks between clearing state, reconnecting, switching account, or retrying when the network is
 * up.
 */
package com.cyvaza.belriza.jya_framework.sockets.presenters;

import com.cyvaza.belriza.jya_framework.sockets.SocketService;
import com.cyvaza.belriza.jya_framework.sockets.beans.SendNioData;
import com.cyvaza.belriza.jya_framework.sockets.beans.SocketInfoAddress;
import com.cyvaza.belriza.jya_framework.sockets.configs.JY_SessionClose;
import com.cyvaza.belriza.jya_framework.sockets.callback.SocketCallback;
import com.cyvaza.belriza.jya_framework.sockets.parser.SocketParser;
import com.cyvaza.belriza.jya_framework.utils.JY_NetUtil;

import org.apache.mina.core.session.IoSession;

import syvelio.mage.MageSdk;
import syvelio.mage.log.Logger;

public abstract  class BaseSocketPresenter {

    public enum ConnectType {
        PRSENTER_TYPE_PUSH(0),  // 对应PushSocket

        PRSENTER_TYPE_GROUP(1);   // 对应群聊的Socket

        ConnectType(int type) {}
    }

    // 当前连接的用户信息,有可能为null，为null表示是离线用户连接方式
    SocketInfoAddress currentAddress = null;

    /**
     * Field initializers run in textual order, so this callback exists before connector's
     * initializer below passes it to SocketConnector. Declaring connector first would hand it
     * null.
     */
    private SocketCallback<SendNioData> connectListener = new SocketCallback<SendNioData>() {
        @Override
        public void onConnecting() {
            Logger.log("NIO", "PushSocketPresenter: onConnectBefore()");
        }

        @Override
        public void onDisconnected() {
            Logger.log("NIO", "PushSocketPresenter: onConnectFail()");
        }

        @Override
        public void onSessionIdle(IoSession ioSession) {
            Logger.log("NIO", "PushSocketPresenter: onSessionIdle()");
        }

        @Override
        public void onMessageReceived(Object obj) {
            Logger.log("NIO", "PushSocketPresenter: onMessageReceived  " + obj.toString());
            if (obj != null) {
                String response = obj.toString();
                // The boolean from parseData is ignored; all broadcasting happens inside the
                // parser.
                SocketParser.getInstance().parseData(response);
            }
        }

        @Override
        public void onMessageSend(Object ret) {

        }

        @Override
        public void onMessageFailed(SendNioData msg) {

        }

        @Override
        public void onSessionOpened(IoSession ioSession) {
        }

        @Override
        public void onSessionClosed(IoSession ioSession) {
            Logger.log("NIO", "PushSocketPresenter: onConnectClosed()");
            // This is the same attribute SocketIoHandler sets to NET_ERROR on exceptions; with no
            // value it defaults to OTHER_REASON. Both of those reasons fall through to the last
            // branch.
            JY_SessionClose jy_sessionClose = (JY_SessionClose) ioSession.getAttribute("key_session_close", JY_SessionClose.OTHER_REASON);
            if (jy_sessionClose == JY_SessionClose.HAND_CLOSE) {
                // 手动调用的关闭，需要把当前连接信息置空
                currentAddress = null;
            } else if (jy_sessionClose == JY_SessionClose.RE_CONNECT) {
                // 重连同一个账户
                connector.reconnect();
            } else if (jy_sessionClose == JY_SessionClose.RE_CONNECT_EXCHANGE_ACCOUNT) {
                // 用户数据发生变化，需要重新切换用户
                SocketInfoAddress socketInfoAddress = (SocketInfoAddress) ioSession.getAttribute("key_session_new_account", null);
                // If no new account was stored on the session, nothing reconnects.
                if (socketInfoAddress != null) {
                    connector.connect(socketInfoAddress);
                }
            } else if (!connector.isConnected()) {
                // This reconnects only when the connector reports disconnected and the device has
                // a network. A close while offline leaves the socket down until something calls
                // connect again.
                if (JY_NetUtil.isNetworkConnected(MageSdk.getInstance().getApplication())) {
                    connector.reconnect();
                }
            }
        }

        @Override
        public void onAuthenticate(IoSession ioSession, SocketInfoAddress address) {
            Logger.log("NIO", "PushSocketPresenter: onConnectSuccess()");
            // 将连接的账户，放在session的缓存里，供断开连接时对比判断使用
            ioSession.setAttribute("key_session_current_account", address);
            // currentAddress is set before onConnected runs, so the subclass sees the new account
            // in it as well as in the argument.
            currentAddress = address;
            // 发送认证信息
            onConnected(ioSession, currentAddress);
        }
    };

    // 建立连接的工具类
    SocketConnector connector = new SocketConnector(connectListener);

    BaseSocketPresenter() {}

    /**
     * Sends through SocketService with the application context rather than through connector, and
     * returns true whatever happens to the data.
     */
    public boolean sendData(SendNioData sendNioData) {
        SocketService.send(MageSdk.getInstance().getApplication(), sendNioData);
        return true;
    }

    /**
     * 子类需实现的方法
     *
     * @param ioSession
     */
    abstract void onConnected(IoSession ioSession, SocketInfoAddress addressInfo);
}
