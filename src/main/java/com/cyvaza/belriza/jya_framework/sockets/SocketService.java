/*
 * Holds one long-lived TCP connection and sends queued SendNioData over it strictly one item at a
 * time. Start intents drive the work. A connect asks PushSocketPresenter for the server address,
 * stores it in the session user, and opens a SocketClient with 4-byte big-endian length framing
 * and a heartbeat. Once connected, the service sends the auth string, and a cmd 54 reply with
 * retcode 1 starts the send loop on nextTaskHandler. A finished send broadcasts success on the
 * item's tag, and a cancelled one broadcasts failure on its broadcast action. A dropped
 * connection, a network return, or a send check with no live socket all call connect, and
 * operationLocked stops these calls from overlapping.
 */
package com.cyvaza.belriza.jya_framework.sockets;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import syvelio.mage.log.Logger;
import syvelio.mage.util.NetworkUtils;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_framework.bean.ServerAddress;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.sockets.beans.SendNioData;
import com.cyvaza.belriza.jya_framework.sockets.beans.SocketInfoAddress;
import com.cyvaza.belriza.jya_framework.sockets.parser.SocketParser;
import com.cyvaza.belriza.jya_framework.sockets.presenters.PushSocketPresenter;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.JY_NetUtil;
import com.vilyever.socketclient.SocketClient;
import com.vilyever.socketclient.helper.SocketPacketHelper;
import com.vilyever.socketclient.helper.SocketClientAddress;
import com.vilyever.socketclient.helper.SocketClientDelegate;
import com.vilyever.socketclient.helper.SocketClientReceivingDelegate;
import com.vilyever.socketclient.helper.SocketClientSendingDelegate;
import com.vilyever.socketclient.helper.SocketPacket;
import com.vilyever.socketclient.helper.SocketResponsePacket;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Socket 长连接服务：维护连接，并按队列依次发送数据
 */
public class SocketService extends Service {

    /**
     * Built from the session user after the address lookup; onConnected reads its auth info, so it
     * is set before openSocket starts connecting.
     */
    private SocketInfoAddress socketInfoAddress; // 长连接需要的数据

    private SocketClient socketClient;

    /**
     * Used as the connect timeout and again as the packet receive and send timeouts.
     */
    private int connectTimeout = 30000;

    /**
     * Used only as the heartbeat interval.
     */
    private int sendTimeout = 60000;

    /**
     * 待发送的队列
     */
    private ConcurrentLinkedQueue<SendNioData> sendQueue = new ConcurrentLinkedQueue<>();

    /**
     * The item whose packet is in flight. While it is non-null the handler polls nothing else,
     * which keeps sends sequential.
     */
    private SendNioData currentSendData = null;

    /**
     * 操作锁
     */
    private boolean operationLocked = false;

    /**
     * Set in onDestroy so that an address lookup finishing afterwards does not open a new socket.
     */
    private boolean destroyed = false;

    /**
     * The packet returned by sendString for currentSendData. Heartbeat and auth packets also end
     * through the sending delegate, so this is how the matching end is recognised.
     */
    private SocketPacket currentSendPacket = null;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("NIO","onCreate:");
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver,filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Pending send checks are dropped first, so a queued check cannot call connect during
        // teardown.
        nextTaskHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(networkReceiver);
        // closeSocket removes the delegates before disconnecting, so onDisconnected does not run
        // and reconnect.
        closeSocket();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent. Nothing is queued, and the service just stays
        // running.
        if(intent == null){
            return START_STICKY;
        }
        // getAction() is compared without a null check, so every non-null start intent must carry
        // an action.
        if (intent.getAction().equals("socket.client.action.connect")) {// 连接
            Logger.log("NIO","onStartCommand: ACTION_CONNECT");
            connect();
        } else if (intent.getAction().equals("socket.client.action.send")) { // 数据发送
            Logger.log("NIO","onStartCommand: ACTION_SEND_MESSAGE");
            SendNioData sendData = (SendNioData) intent.getSerializableExtra("socketData");
            if (sendData != null) {
                sendQueue.offer(sendData);
                // This only posts a check; the item goes out once the socket is connected, auth
                // has passed and no other item is in flight.
                scheduleNextSend();
            }
        } else if(intent.getAction().equals("socket.client.action.disconnect")) { // 断开
            Logger.log("NIO","onStartCommand: ACTION_DISCONNECT");
            // Stopping lets onDestroy close the socket and cancel pending checks.
            stopSelf();
        }
        return START_STICKY;
    }

    private boolean isOperationLocked() {
        return operationLocked;
    }

    private void unlockOperation(){
        Logger.log("NIO","getSocketInfoAndConnect: 关闭操作锁");
        operationLocked = false;
    }

    private void lockOperation(){
        Logger.log("NIO","getSocketInfoAndConnect: 开启操作锁");
        operationLocked = true;
    }

    /**
     * Broadcasts failure for every queued item until the queue is empty; the item already in
     * flight is left alone.
     */
    private void failPendingSends() {
        if (sendQueue != null && sendQueue.size() > 0) {
            while (sendQueue.size() > 0) {
                SendNioData data = sendQueue.poll();
                if (data != null) {
                    broadcastSendFailure(data);
                }
            }
        }
    }

    /**
     * 取到socket信息，进行socket连接，如果之前已经有就会断开重连
     */
    private synchronized void connect() {

        // 防止重复请求，这里加操作锁
        if(isOperationLocked()){
            Logger.log("NIO","getSocketInfoAndConnect: OPERATION_LOCK = true , 操作终止!");
            return;
        }

        // The lock is released by onConnected, by onDisconnected, by lookup failure, or by an
        // early return in the lookup callback. While it is held, further connect calls return at
        // once.
        lockOperation();

        Logger.log("NIO","setupSocketClient:  lockOn()");

        // 先关闭原有的 Socket
        if (socketClient != null) {
            // A client that is mid-connect or mid-disconnect will still end in a delegate
            // callback, so nothing new is started here.
            if (socketClient.isConnecting() || socketClient.isDisconnecting()) {
                // 正在连接中或者正在断开
                unlockOperation();
                Logger.log("NIO","getSocketInfoAndConnect: Socket已经存在并且正在连接中或者正在断开,lockOff()");
                return;
            } else if (socketClient != null && socketClient.isConnected()) {
                // 已经连接上了，直接断开重连
                socketClient.disconnect();
                // This path returns with the lock still held. onDisconnected then clears the
                // client, releases the lock and calls connect again, which this time fetches a
                // fresh address.
                Logger.log("NIO","getSocketInfoAndConnect: 即将断开老连接");
                return;
            }
        }

        // The lookup is asynchronous, so the lock spans the whole round trip.
        PushSocketPresenter.getInstance().requestSocketInfo(SocketService.this.getApplicationContext(), new PushSocketPresenter.SocketInfoCallback() {
            @Override
            public void onSuccess(ServerAddress serverAddress) {
                if (destroyed) {
                    unlockOperation();
                    return;
                }
                // 连接到服务器
                Logger.log("NIO","getSocketInfoAndConnect: host = " + serverAddress.ip + " , port = " + serverAddress.port);
                // Without a host or port no connection can be made, so every queued item is failed
                // as well.
                if (TextUtils.isEmpty(serverAddress.ip) || StringUtils.isEmpty(serverAddress.port)) {
                    Logger.log("NIO", "getSocketInfoAndConnect: 地址错误!");
                    failPendingSends();
                    unlockOperation();
                    return;
                }

                UserInfo userInfo = UserSession.getUser();
                // With no user there is no auth info. The lock is released, but queued items stay
                // for a later connect.
                if (userInfo == null) {
                    Logger.log("NIO", "getSocketInfoAndConnect: userInfo == null !");
                    unlockOperation();
                    return;
                }

                // The server ip and port are written into the session user's backgroundImage and
                // hobby fields and saved, and only then is SocketInfoAddress built from that user.
                userInfo.backgroundImage = serverAddress.ip;
                userInfo.hobby = serverAddress.port;
                UserSession.setUser(userInfo);
                socketInfoAddress = new SocketInfoAddress(userInfo);

                try {
                    openSocket(socketInfoAddress);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure() {
                // On lookup failure every queued item gets its failure broadcast, and the lock is
                // freed so a later trigger can retry.
                failPendingSends();
                unlockOperation();
            }
        });
    }

    private synchronized void broadcastSendSuccess(SendNioData data) {

        if (data == null)
            return;

        Logger.log("NIO", "onSendingTaskSuccess: " + data.toJsonString());

        // Success goes to the action in getTag and failure to getBroadcastAction. An empty action
        // means no broadcast is sent for that outcome.
        String receiverAction = data.getTag();
        if (!StringUtils.isEmpty(receiverAction)) {
            Intent successIntent = new Intent(receiverAction);
            successIntent.putExtra("result", data);
            sendBroadcast(successIntent);
        }

    }

    /**
     * Entry point for other components. It starts the service with a send intent, which creates
     * the service on first use; the data travels as a Serializable extra.
     */
    public static void send(Context context, SendNioData data) {
        Intent intent = new Intent("socket.client.action.send");
        intent.putExtra("socketData", data);
        intent.setClass(context, SocketService.class);
        context.startService(intent);
    }

    private synchronized void broadcastSendFailure(SendNioData data) {

        if (data == null)
            return;

        Logger.log("NIO", "onSendingTaskFailed: " + data.toJsonString());

        String failAction = data.getBroadcastAction();
        if (!StringUtils.isEmpty(failAction)) {
            Intent failIntent = new Intent(failAction);
            failIntent.putExtra("result", data);
            sendBroadcast(failIntent);
        }

    }

    private synchronized void scheduleNextSend() {
        // Every send check goes through this handler, so checks run one at a time on the main
        // thread, even when triggered from socket callbacks.
        nextTaskHandler.sendEmptyMessage(checkNextTaskWhat);
    }

    private void closeSocket() {
        // Delegates come off before disconnect so this teardown does not loop back through
        // onDisconnected.
        if (socketClient != null) {
            socketClient.removeSocketClientDelegate(socketListener);
            socketClient.removeSocketClientSendingDelegate(packetListener);
            socketClient.removeSocketClientReceiveDelegate(sendListener);
            if (!socketClient.isDisconnected()) {
                socketClient.disconnect();
            }
            socketClient = null;
        }
    }

    private void openSocket(SocketInfoAddress socketInfoAddress) throws JSONException {
        // Replaces the address validation with a port regex check and a non-negative timeout
        // check. Either failure throws IllegalArgumentException.
        final SocketClientAddress socketAddress = new SocketClientAddress(socketInfoAddress.addressIP, socketInfoAddress.port, connectTimeout) {
            @Override
            public void checkValidation() {
                if (!com.vilyever.socketclient.util.StringValidation.validateRegex(getRemotePort(),
                        "^6553[0-5]|655[0-2][0-9]|65[0-4][0-9]{2}|6[0-4][0-9]{3}|[1-5][0-9]{4}|[1-9][0-9]{0,3}$")) {
                    throw new IllegalArgumentException("we need a correct remote port to connect. Current is " + getRemotePort());
                }

                if (getConnectionTimeout() < 0) {
                    throw new IllegalArgumentException("we need connectionTimeout > 0. Current is " + getConnectionTimeout());
                }
            }
        };

        socketClient = new SocketClient(socketAddress);

        // 设置发送字符默认编码
        socketClient.setCharsetName("UTF-8");

        // 心跳包配置
        socketClient.getHeartBeatHelper().setDefaultSendData(com.vilyever.socketclient.util.CharsetUtil.stringToData("h", "UTF-8"));

        // The server answers each "h" with this cmd 14 JSON. Responses with cmd 14 are not handed
        // to SocketParser.
        JSONObject data = new JSONObject();
        data.put("cmd", 14);
        data.put("data", "ok");
        socketClient.getHeartBeatHelper().setDefaultReceiveData(com.vilyever.socketclient.util.CharsetUtil.stringToData(data.toString(), "UTF-8"));
        // The heartbeat is "h" in UTF-8, sent every sendTimeout (60000).
        socketClient.getHeartBeatHelper().setHeartBeatInterval(sendTimeout);

        socketClient.getHeartBeatHelper().setSendHeartBeatEnabled(true);

        // 设置字节流包字节转换编码器，整数类型值与字节流类型的转换器
        socketClient.getSocketPacketHelper().setSendPacketLengthDataConvertor(new SocketPacketHelper.SendPacketLengthDataConvertor() {
            @Override
            public byte[] obtainSendPacketLengthDataForPacketLength(SocketPacketHelper socketPacketHelper, int length) {
                // The length header is 4 bytes, big-endian. For example, length 300 (0x12C) is
                // written as 00 00 01 2C.
                byte[] bytes = new byte[4];
                bytes[3] = (byte) (length & 0xFF);
                bytes[2] = (byte) ((length >> 8) & 0xFF);
                bytes[1] = (byte) ((length >> 16) & 0xFF);
                bytes[0] = (byte) ((length >> 24) & 0xFF);
                return bytes;
            }
        });

        // The receive timeout, and below it the send timeout, both reuse connectTimeout (30000).
        socketClient.getSocketPacketHelper().setReceiveTimeout((long) connectTimeout);
        socketClient.getSocketPacketHelper().setReceiveTimeoutEnabled(true);
        // 设置自动读取包模式，即通过长度判断是否接收包完毕
        socketClient.getSocketPacketHelper().setReadStrategy(SocketPacketHelper.ReadStrategy.AutoReadByLength);
        // 设置字节流包头部长度为4字节
        socketClient.getSocketPacketHelper().setReceivePacketLengthDataLength(4);

        // 设置字节流包头部数据转换解析器，字节流类型与整数类型值的转换器
        socketClient.getSocketPacketHelper().setReceivePacketDataLengthConvertor(new SocketPacketHelper.ReceivePacketDataLengthConvertor() {
            @Override
            public int obtainReceivePacketDataLength(SocketPacketHelper helper, byte[] headerData) {

                // This reverses the send convertor: 00 00 01 2C gives 1*256 + 44 = 300. The & 0xff
                // stops bytes above 0x7F from sign-extending into negative values.
                return (headerData[3] & 0xff)
                        + ((headerData[2] & 0xff) << 8)
                        + ((headerData[1] & 0xff) << 16)
                        + ((headerData[0] & 0xff) << 24);
            }
        });

        socketClient.getSocketPacketHelper().setSendTimeout((long) connectTimeout);
        socketClient.getSocketPacketHelper().setSendTimeoutEnabled(true);

        // The delegates are registered before connect() so that no connection callback is missed.
        socketClient.registerSocketClientDelegate(socketListener);
        socketClient.registerSocketClientSendingDelegate(packetListener);
        socketClient.registerSocketClientReceiveDelegate(sendListener);
        socketClient.connect(); // 开始socket
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private SocketClientDelegate socketListener = new SocketClientDelegate() {
        @Override
        public void onDisconnected(SocketClient client) {
            Logger.log("NIO","onDisconnected");
            // The dead client is cleared and the lock released before reconnecting. Otherwise
            // connect would still see the old client or the lock and return.
            if (socketClient != null) {
                socketClient.removeSocketClientDelegate(socketListener);
                socketClient.removeSocketClientSendingDelegate(packetListener);
                socketClient.removeSocketClientReceiveDelegate(sendListener);
                socketClient = null;
            }

            unlockOperation();

            // 被动掉线，进行重连
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                // The reconnect happens only when a network exists. Otherwise networkReceiver
                // calls connect once the network returns.
                connect();
            }
        }

        @Override
        public void onConnected(SocketClient client) {
            Logger.log("NIO","onConnected");
            // 连接后发送鉴权信息
            unlockOperation();
            // Auth goes out first, and queued sends wait for the cmd 54 reply to post the first
            // check.
            if (socketInfoAddress != null) {
                client.sendString(socketInfoAddress.getAuthInfo());
            }
        }

        @Override
        public void onResponse(SocketClient client, @NonNull SocketResponsePacket response) {
            String responseString = response.getMessage();
            if (StringUtils.isEmpty(responseString)) {
                Logger.log("NIO", "onResponse: null");
                return;
            }
            Logger.log("NIO", "onResponse: " + responseString);
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                // remotecode holds the reply's retcode (0 if absent), while retcode holds its cmd.
                int remotecode = jsonObject.optInt("retcode");
                // A response without cmd yields -1 and is passed to SocketParser.
                int retcode = jsonObject.optInt("cmd", -1);

                // cmd 54 is the auth reply. A retcode of 1 starts the send loop; any other value
                // leaves the queue waiting until a later reconnect.
                if (retcode == 54) {
                    if (remotecode == 1) {
                        // 鉴权通过
                        Logger.log("NIO", "onResponse: Socket 登录成功!");
                        scheduleNextSend();
                    } else {
                        // 鉴权失败
                        Logger.log("NIO", "onResponse: Socket 登录失败!");
                    }
                } else if (retcode != 14) {
                    // 数据回调
                    SocketParser.getInstance().parseData(responseString);
                }

            } catch (JSONException e) {
                // A response that is not JSON is dropped after its stack trace is printed.
                e.printStackTrace();
            }
        }
    };

    private SocketClientSendingDelegate packetListener = new SocketClientSendingDelegate() {
        @Override
        public void onSendingPacketInProgress(SocketClient client, SocketPacket packet, float progress, int sendedLength) {

        }

        @Override
        public void onSendPacketEnd(SocketClient client, SocketPacket packet) {
            Logger.log("NIO", "onSendPacketEnd: " + packet.getMessage());
            // Only the tracked packet completes the current item; the success broadcast happens
            // before the fields are cleared.
            if (packet != currentSendPacket) {
                return;
            }
            currentSendPacket = null;
            broadcastSendSuccess(currentSendData);
            currentSendData = null;
            scheduleNextSend();
        }

        @Override
        public void onSendPacketCancel(SocketClient client, SocketPacket packet) {
            Logger.log("NIO", "onSendPacketCancel: " + packet.getMessage());
            // broadcastSendFailure returns on null, so a cancel with no item in flight just posts
            // the next check.
            broadcastSendFailure(currentSendData);
            currentSendData = null;
            scheduleNextSend();
        }

        @Override
        public void onSendPacketBegin(SocketClient client, SocketPacket packet) {

        }
    };

    /**
     * Registered, but every callback is empty; incoming data is handled in
     * socketListener.onResponse.
     */
    private SocketClientReceivingDelegate sendListener = new SocketClientReceivingDelegate() {
        @Override
        public void onReceivePacketBegin(SocketClient client, SocketResponsePacket response) {

        }

        @Override
        public void onReceivingPacketInProgress(SocketClient client, SocketResponsePacket response, float progress, int receivedLength) {

        }

        @Override
        public void onReceivePacketEnd(SocketClient client, SocketResponsePacket response) {

        }

        @Override
        public void onReceivePacketCancel(SocketClient client, SocketResponsePacket response) {

        }
    };

    /**
     * The only what value this handler acts on; any other message is ignored.
     */
    private int checkNextTaskWhat = 0;

    private Handler nextTaskHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (msg.what != checkNextTaskWhat) {
                return;
            }

            // 如果网络不可用，则把所有任务数据都取出来执行失败回调
            if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                Logger.log("NIO", "CHECK_NEXT_TASK: 网络不可用");
                failPendingSends();
                return;
            }

            Logger.log("NIO", "CHECK_NEXT_TASK: 网络可用");

            // With no live socket, connect is called and the queue is kept. After the auth reply,
            // a new check is posted.
            if (socketClient == null || !socketClient.isConnected()) {
                Logger.log("NIO", "CHECK_NEXT_TASK: socketClient不可用");
                connect();
                return;
            }

            // The currentSendData == null test keeps one packet in flight. An end or a cancel
            // clears it and posts the next check.
            if (socketClient != null && socketClient.isConnected() && sendQueue.size() > 0 && currentSendData == null) {
                // 取到第一条数据发送出去
                currentSendData = sendQueue.poll();
                // The packet returned here is kept so that onSendPacketEnd can recognise it.
                currentSendPacket = socketClient.sendString(currentSendData.toJsonString());
                Logger.log("NIO", "CHECK_NEXT_TASK: 找到可执行任务，即将发送");
            } else {
                Logger.log("NIO", "CHECK_NEXT_TASK: 不具备发送条件或无发送任务");
            }

        }
    };

    /**
     * 跳过注册广播后收到的第一次网络已连接事件
     */
    boolean skipInitialNetworkEvent = true;

    /**
     * Registering for CONNECTIVITY_ACTION delivers the current state right away as a sticky
     * broadcast. The flag skips that first connected event, so registering alone does not trigger
     * connect.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only connected events act here. A lost network is caught by the handler's network
            // check, which fails queued items.
            if (JY_NetUtil.isNetworkConnected(context)) {
                    if (skipInitialNetworkEvent) {
                        skipInitialNetworkEvent = false;
                        return;
                    }
                    // 网络重新连接，重新建立连接
                    Logger.log("NIO", "广播监听: 网络已连接");
                    connect();
            }
        }
    };

}
