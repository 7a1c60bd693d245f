/*
 * Singleton presenter for the push socket that decides whether a connect request opens, keeps or
 * replaces the current connection. connect compares the requested SocketInfoAddress with
 * currentAddress, which the base class sets on authentication; a null userInfo there means offline
 * mode. Replacements go through connector.disconnect with the new address. After authentication,
 * onConnected sends the address's auth info as a NoResultData. requestSocketInfo fetches the
 * server address over HTTP and reports through SocketInfoCallback.
 */
package com.cyvaza.belriza.jya_framework.sockets.presenters;

import android.content.Context;

import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.bean.ServerAddress;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.sockets.beans.NoResultData;
import com.cyvaza.belriza.jya_framework.sockets.beans.SocketInfoAddress;

import org.apache.mina.core.session.IoSession;
import org.json.JSONException;
import org.json.JSONObject;

import syvelio.mage.log.Logger;
import syvelio.mage.net.request.HttpRequest;

public class PushSocketPresenter extends BaseSocketPresenter{

    public static final String SOCKET_INFO_URL = ApiUrls.apiHost + "appunit/index.php?";

    private PushSocketPresenter(){
    }

    private static PushSocketPresenter instance;

    /**
     * Locking on the class keeps lazy creation to one instance, at the cost of a lock on every
     * call.
     */
    public static synchronized PushSocketPresenter getInstance() {
        if (null == instance) {
            instance = new PushSocketPresenter();
        }
        return instance;
    }

    /**
     * 链接PushSocket
     *
     * @param mSocketInfoAddress
     */
    public void connect(SocketInfoAddress mSocketInfoAddress) {
        // Decision table while connected: same uid means nothing is done. Offline to user, user to
        // offline, or a uid change calls disconnect with the requested address. Example: current
        // uid 5 and requested uid 7 leads to disconnect(requested).
        if (connector.isConnected()) {
            Logger.log("NIO", "PushSocketPresenter: Socket已连接");
            if (currentAddress == null) {
                // currentAddress is null before the first authentication or after HAND_CLOSE.
                // Because connector.connect returns RESULT_CONNECTING or RESULT_CONNECTED without
                // connecting while the client is up, this call issues no new connection here.
                connector.connect(mSocketInfoAddress);
            } else if (currentAddress.userInfo == null) {
                // 现在是离线模式
                if (mSocketInfoAddress.userInfo == null) {
                    // 如果还是 离线模式 那么不处理
                    Logger.log("NIO", "如果还是 离线模式 那么不处理");
                    return;
                } else {
                    Logger.log("NIO", "现在是离线模式，那么切换用户模式");
                    // disconnect passes the new address to the client's own reconnect and drops
                    // the client, so the account switch happens inside NioSocketClient rather than
                    // through connect.
                    connector.disconnect(mSocketInfoAddress);
                }
            } else {
                // 正在连接用户账户
                if (mSocketInfoAddress.userInfo == null) {
                    Logger.log("NIO", "当前是用户模式，那么就离线模式");
                    connector.disconnect(mSocketInfoAddress);
                } else {
                    if (currentAddress.userInfo.uid == mSocketInfoAddress.userInfo.uid) {
                        Logger.log("NIO", "如果是同一个账号 那么什么都不处理");
                        return;
                    } else {
                        Logger.log("NIO", "如果不是同一个账户 那么重连");
                        connector.disconnect(mSocketInfoAddress);
                    }
                }
            }
        } else {
            Logger.log("NIO", "PushSocketPresenter: Socket未连接");
            // When not connected, the request goes straight to connector.connect, which still
            // returns RESULT_NO_NET without a network. The result is not checked here.
            connector.connect(mSocketInfoAddress);
        }
    }

    /**
     * 子类需实现的方法
     *
     * @param ioSession
     */
    @Override
    void onConnected(IoSession ioSession,SocketInfoAddress addressInfo) {
        NoResultData sendNioData = new NoResultData();
        sendNioData.setPayload(addressInfo.getAuthInfo());

        // Sent through the connector directly rather than SocketService. If the connection is not
        // up, the connector tries a reconnect and this payload is not resent.
        connector.sendData(sendNioData);
    }

    /**
     * Reconnects only when disconnected and an account was authenticated before. currentAddress
     * stays null until the first onAuthenticate and after a HAND_CLOSE, and in those cases nothing
     * happens.
     */
    public void reconnectIfNeeded() {
        if (!connector.isConnected()) {
            if (null != currentAddress) {
                connect(currentAddress);
            }
        }
    }

    /**
     * 请求Socket配置信息
     */
    public void requestSocketInfo(Context context, final SocketInfoCallback callback) {
        PageRequest request = RequestFactory.post();
        request.bind(context);
        request.setRequestDesc("请求socket信息");
        request.setUrl(SOCKET_INFO_URL);
        // The "token" parameter carries the user id from UserSession.
        request.addParam("token", UserSession.getUid());
        request.addParam("m", "foreign");
        request.addParam("c", "msg_control");
        request.addParam("a", "socketconnect");
        request.send(new ResponseHandler() {
            @Override
            public void onError(int erroCode, String errorMsg) {
                super.onError(erroCode, errorMsg);
                // HTTP errors, retcodes other than 1 and malformed JSON all end in onFailure.
                callback.onFailure();
            }

            @Override
            public void onResponse(HttpRequest request, String response) {
                Logger.logUntagged("getSocketInfo=" + response);
                try {
                    JSONObject json = new JSONObject(response);
                    int retCode = json.optInt("retcode");

                    if (retCode == 1) {
                        // optJSONObject returns null when "socket" is missing, so fromJson can
                        // receive null here.
                        ServerAddress serverAddress = ServerAddress.fromJson(json.optJSONObject("socket"));
                        callback.onSuccess(serverAddress);
                    } else {
                        callback.onFailure();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure();
                }
            }
        });
    }

    public interface SocketInfoCallback {
        void onSuccess(ServerAddress serverAddress);

        void onFailure();
    }

}
