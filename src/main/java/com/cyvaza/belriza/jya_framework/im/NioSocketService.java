/*
 * Keeps the app's socket connected through the library's NIO socket service. Connecting first
 * fetches a server address from PushSocketPresenter, then hands a ParamTask with host and port to
 * handleTask. The login listener supplies the auth message and recognizes the login reply, and
 * received messages go to SocketParser. A NioReconnectHelper, registered in onCreate, is told of
 * unexpected disconnects and reset on connect. The loginPending flag lets a requested disconnect
 * pass without reaching it.
 */
package com.cyvaza.belriza.jya_framework.im;

import androidx.annotation.NonNull;

import syvelio.mage.log.Logger;
import syvelio.mage.nio.service.NioReconnectHelper;
import syvelio.mage.nio.service.NioResultService;
import syvelio.mage.nio.task.DisconnectTask;
import syvelio.mage.nio.task.ParamTask;
import syvelio.mage.socket.client.LoginListener;
import syvelio.mage.socket.client.SocketClient;
import syvelio.mage.socket.keepalive.config.KeepAliveConfig;
import syvelio.mage.util.JsonUtils;

import com.cyvaza.belriza.jya_framework.bean.ServerAddress;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.sockets.beans.SocketInfoAddress;
import com.cyvaza.belriza.jya_framework.sockets.parser.SocketParser;
import com.cyvaza.belriza.jya_framework.sockets.presenters.PushSocketPresenter;

import org.apache.mina.core.session.IdleStatus;
import org.json.JSONException;
import org.json.JSONObject;

public class NioSocketService extends syvelio.mage.nio.service.NioSocketService<SocketClient> {

    // ---------------------------------------------------------------------------------------------
    // C：重连
    // ---------------------------------------------------------------------------------------------

    /**
     * 为true时，下一次断开回调不触发重连
     */
    private boolean loginPending = false;

    /**
     * 正在获取套接字地址
     */
    boolean connecting = false;

    @Override
    public void actionConnect() {
        Logger.log("NioSocket", "NioSocketService.actionConnect");
        // Skips overlapping address requests and an already connected client; both presenter
        // callbacks clear connecting again.
        if(this.connecting || getClient().isConnected()) {
            return;
        }
        this.connecting = true;
        PushSocketPresenter.getInstance().requestSocketInfo(this, new PushSocketPresenter.SocketInfoCallback() {
            @Override
            public void onSuccess(ServerAddress socketInfo) {
                Logger.log("NioSocket", "SocketInfo=" + socketInfo.ip + ":" + socketInfo.port);
                connecting = false;
                // The port arrives as a string and must parse as a decimal int, or parseInt throws
                // before the task is queued.
                handleTask(new ParamTask(socketInfo.ip, Integer.parseInt(socketInfo.port)));
            }

            @Override
            public void onFailure() {
                // Failure only clears the flag; no retry is scheduled here, so a later
                // actionConnect must start the next attempt.
                connecting = false;
            }
        });
    }

    @Override
    public void actionDisconnect() {
        // Set before queuing the disconnect so the resulting onDisconnected callback is consumed
        // without informing the reconnect helper.
        loginPending = true;
        handleTask(new DisconnectTask());
    }

    // ---------------------------------------------------------------------------------------------
    // C：发消息发送结果回调服务
    // ---------------------------------------------------------------------------------------------

    @Override
    public Class<? extends NioResultService> getResultServiceClass() {
        // Names the class that receives send results; it only logs them.
        return SocketSendResultService.class;
    }

    // ---------------------------------------------------------------------------------------------
    // C：创建保活助手
    // ---------------------------------------------------------------------------------------------

    @NonNull
    @Override
    public KeepAliveConfig createConnectionHelper() {
        // The string "h" is the heartbeat request and the JSON below is the expected response;
        // idleness is judged on both reading and writing.
        KeepAliveConfig helper = new KeepAliveConfig();
        helper.setHeartbeatInterval(60);
        helper.setHeartbeatRequest("h");
        helper.setHeartbeatResponse("{\"cmd\":14,\"data\":\"ok\"}");
        helper.setIdleStatus(IdleStatus.BOTH_IDLE);
        helper.setHeartbeatTimeout(15);
        return helper;
    }

    // ---------------------------------------------------------------------------------------------
    // C：登录请求与登录响应校验
    // ---------------------------------------------------------------------------------------------

    @Override
    public LoginListener createListener() {
        return new LoginListener() {
            @Override
            public String getLoginMessage() {
                // Built fresh on each call from the current UserSession user.
                return new SocketInfoAddress(UserSession.getUser()).getAuthInfo();
            }

            @Override
            public boolean isLoginResponse(String message) {
                Logger.log("NioSocket", "isLoginResponse=" + message);
                try {
                    JSONObject object = new JSONObject(message);
                    int cmd = JsonUtils.getInt("cmd", object);
                    int retCode = JsonUtils.getInt("retcode", object);
                    // Only a reply with both retcode 1 and cmd 0x36 counts as the login response,
                    // and it is also passed to SocketParser. Other or unparsable messages return
                    // false.
                    if(retCode == 0x01 && cmd == 0x36){
                        SocketParser.getInstance().parseData(message);
                        return true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }
        };
    }

    // ---------------------------------------------------------------------------------------------
    // C：重连服务核心
    // ---------------------------------------------------------------------------------------------

    private NioReconnectHelper nioService;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("NioSocket", "NioSocketService.onCreate");
        // The helper must exist before client callbacks run, since onDisconnected and onConnected
        // call it without a null check.
        nioService = new NioReconnectHelper();
        nioService.register(this);
    }

    @Override
    public void onDestroy() {
        nioService.unregister();
        super.onDestroy();
    }

    @NonNull
    @Override
    public SocketClient createClient() {
        SocketClient client = new SocketClient() {
            @Override
            public void onMessageReceived(String message) {
                Logger.log("NioSocket", "onMessageReceived-->" + message);
                SocketParser.getInstance().parseData(message);
            }

            @Override
            public void onConnectFailed() {

            }

            @Override
            public void onDisconnected() {
                // A disconnect requested through actionDisconnect clears the flag once and skips
                // reconnection; any other disconnect goes to the helper.
                if(loginPending){
                    loginPending = false;
                }else{
                    nioService.onDisconnected();
                    Logger.log("NioSocket", "onDisconnected");
                }
            }

            @Override
            public void onConnected() {
                // A successful connection resets the helper's retry state.
                nioService.resetRetryTime();
                Logger.log("NioSocket", "onConnected");
            }
        };
        client.setConnectTimeout(15000L);
        return client;
    }
}
