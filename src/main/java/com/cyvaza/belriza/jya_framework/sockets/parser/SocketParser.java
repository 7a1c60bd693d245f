/*
 * Turns each incoming JSON socket message into broadcasts keyed by its integer "cmd". parseData
 * reads cmd and asks dispatch whether it is in protocolMap. If it is, a protocol class is
 * instantiated on an RxJava IO-scheduler thread, filled from the JSON, and sent as a global
 * broadcast under its own action. Otherwise the raw response string is sent as a local broadcast
 * whose action is looked up in actionMap. Both maps are filled once in the private constructor of
 * a lazily created singleton and only read afterwards.
 */
package com.cyvaza.belriza.jya_framework.sockets.parser;

import android.content.Intent;

import com.cyvaza.belriza.jya_framework.data.db.bean.ChatInfo;
import com.cyvaza.belriza.jya_framework.sockets.protocols.AdUpdateProtocol;
import com.cyvaza.belriza.jya_framework.sockets.protocols.AttentionProtocol;
import com.cyvaza.belriza.jya_framework.sockets.protocols.GeTuiProtocol;
import com.cyvaza.belriza.jya_framework.sockets.protocols.CyvaZaRemindDynamicProtocol;
import com.cyvaza.belriza.jya_framework.sockets.protocols.LookingMeProtocol;
import com.cyvaza.belriza.jya_framework.sockets.protocols.MessageCommentProtocol;
import com.cyvaza.belriza.jya_framework.sockets.protocols.MessageNiceProtocol;
import com.cyvaza.belriza.jya_framework.sockets.protocols.OfflineMsgProtocol;
import com.cyvaza.belriza.jya_framework.sockets.protocols.OnlineMainProtocol;
import com.cyvaza.belriza.jya_framework.sockets.protocols.PhotoAuditProtocol;
import com.cyvaza.belriza.jya_framework.sockets.protocols.ProfileCKProtocol;
import com.cyvaza.belriza.jya_framework.sockets.protocols.ProfileGZProtocol;
import com.cyvaza.belriza.jya_framework.sockets.protocols.ProfileHBProtocol;
import com.cyvaza.belriza.jya_framework.sockets.protocols.ProfileXHProtocol;
import com.cyvaza.belriza.jya_framework.sockets.protocols.ReadingMailProtocol;
import com.cyvaza.belriza.jya_framework.sockets.protocols.ReceiveEmailProtocol;
import com.cyvaza.belriza.jya_framework.sockets.protocols.RequestChatProfileProtocol;
import com.cyvaza.belriza.jya_framework.sockets.protocols.ServerConnectAcknowledgementProtocol;
import com.cyvaza.belriza.jya_framework.sockets.protocols.SocketProtocol;
import com.cyvaza.belriza.jya_framework.sockets.protocols.VideoMatchSucProtocol;
import com.cyvaza.belriza.jya_framework.utils.BroadcastUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import syvelio.mage.log.Logger;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * socket数据解析
 */
public class SocketParser {

    // 将数据包的ID和数据对应
    private final Map<Integer, Class<? extends SocketProtocol>> protocolMap;

    /**
     * Maps cmd values that have no protocol class to a local broadcast action. Two cmds, 1305 and
     * 1351, share the same push action.
     */
    private final Map<Integer, String> actionMap;

    private static SocketParser instance;

    /**
     * 单例化
     */
    public static SocketParser getInstance() {
        // The first null check skips locking once the instance exists. The second check, under the
        // class lock, keeps two racing threads from both constructing a parser.
        if (instance == null) {
            synchronized (SocketParser.class) {
                if (instance == null) {
                    instance = new SocketParser();
                }
            }
        }

        return instance;
    }

    /**
     * 构造方法
     */
    private SocketParser() {
        // socket数据解析
        protocolMap = new ConcurrentHashMap<Integer, Class<? extends SocketProtocol>>();

        // 离线消息
        protocolMap.put(2001, OfflineMsgProtocol.class);

        // 有人看我
        protocolMap.put(103, LookingMeProtocol.class);

        protocolMap.put(1355, OnlineMainProtocol.class);

        // 照片审核结果
        protocolMap.put(1302, PhotoAuditProtocol.class);

        protocolMap.put(102, ReadingMailProtocol.class);

        protocolMap.put(101, ReceiveEmailProtocol.class);

        // 服务器连接成功确认
        protocolMap.put(54, ServerConnectAcknowledgementProtocol.class);
        protocolMap.put(104, AttentionProtocol.class);

        // ChatInfo is registered like the protocol classes, so it must be a SocketProtocol subtype
        // with an accessible no-arg constructor for newInstance in dispatch to succeed.
        protocolMap.put(122, ChatInfo.class);
        protocolMap.put(2007, RequestChatProfileProtocol.class);
        protocolMap.put(2025, AdUpdateProtocol.class);
        protocolMap.put(2027, CyvaZaRemindDynamicProtocol.class);
        protocolMap.put(2026, VideoMatchSucProtocol.class);
        protocolMap.put(2023, GeTuiProtocol.class);
        protocolMap.put(2033, MessageCommentProtocol.class);
        protocolMap.put(2034, MessageNiceProtocol.class);
        protocolMap.put(2035, ProfileGZProtocol.class);
        protocolMap.put(2036, ProfileCKProtocol.class);
        protocolMap.put(2037, ProfileXHProtocol.class);
        protocolMap.put(2038, ProfileHBProtocol.class);

        // 生成对应的ID和数据包的广播
        actionMap = new ConcurrentHashMap<Integer, String>();

        // 推送消息
        actionMap.put(1305, "com.cyvaza.re.action.push_msg");

        actionMap.put(1351, "com.cyvaza.re.action.push_msg");

        actionMap.put(2011, "com.cyvaza.re.action.unlockall");

        // 缘分圈消息
        actionMap.put(2012, "com.cyvaza.re.action.fatecircle");

        actionMap.put(2028, "com.cyvaza.re.action.cyvaza.remind.dynamic");

        actionMap.put(2029, "com.cyvaza.re.action.vote.dynamic");

        // 问题通知
        actionMap.put(2031, "com.cyvaza.true.talk.question");

        actionMap.put(2032, "com.cyvaza.true.talk.mine");

        // 系统消息通知
        actionMap.put(2030, "com.cyvaza.cmd.system");
    }

    /**
     * Carries the cmd and the parsed JSON together into the Rx chain, so the mapping step on the
     * IO thread can look up the class by cmd.
     */
    class ProtocolMessage {
        public int cmd;
        public JSONObject body;

        ProtocolMessage(int cmd, JSONObject spreadBody) {
            this.cmd = cmd;
            this.body = spreadBody;
        }
    }

    /**
     * 解析数据
     */
    public boolean parseData(String response) {
        Logger.logUntagged("SocketParser.parseData=" + response);

        boolean ret = false;

        try {
            JSONObject json = new JSONObject(response);
            // optInt yields 0 when "cmd" is missing or not numeric, so such a message is treated
            // as cmd 0, which neither map contains.
            int cmd = json.optInt("cmd");
            Logger.logUntagged("SocketParser.parseData.cmd=" + cmd);

            // A true result means the cmd was not in protocolMap, so only unregistered cmds reach
            // the local broadcast below; registered ones are broadcast asynchronously by dispatch.
            // Example: cmd 2012 makes dispatch return true, and a local broadcast
            // "com.cyvaza.re.action.fatecircle" goes out with the raw string under "protocol".
            ret = dispatch(cmd, json);

            /**************************************** 处理广播 ********************************************/
            if (ret) {
                // 将数据包ID转换为广播Action名，并发送广播
                Intent intent = new Intent(actionMap.get(cmd));
                // 往广播中传递数据包
                intent.putExtra("protocol", response);
                // The local broadcast carries the raw JSON string, while dispatch's global
                // broadcast carries the parsed protocol object under the same "protocol" key.
                // Receivers must therefore know which form to expect.
                BroadcastUtil.sendLocalBroadcast(intent);
            }

        } catch (JSONException e) {
            // Malformed JSON returns false, broadcasts nothing and swallows the exception.
            ret = false;
        }

        return ret;
    }

    /**
     * 已注册协议的cmd在IO线程中解析并广播，返回false；未注册的cmd返回true，交由调用方按actionMap广播
     */
    private boolean dispatch(int cmd, JSONObject json) {
        // containsKey decides synchronously, but the parse happens later on Schedulers.io(). This
        // method therefore returns before the broadcast is sent, and the caller never sees parse
        // failures.
        if (protocolMap.containsKey(cmd)) {
            // observeOn moves the map and subscribe steps off the calling thread onto an IO
            // worker. Only an onNext action is supplied, so the try/catch in the mapping step is
            // what keeps exceptions out of the stream.
            Observable.just(new ProtocolMessage(cmd, json)).observeOn(Schedulers.io()).map(new Func1<ProtocolMessage, SocketProtocol>() {
                @Override
                public SocketProtocol call(ProtocolMessage protocolMessage) {
                    try {
                        // A fresh protocol object is created per message through its no-arg
                        // constructor, then filled by getResponseObj from the full JSON body, cmd
                        // field included.
                        SocketProtocol protocol = protocolMap.get(protocolMessage.cmd).newInstance();
                        protocol.getResponseObj(protocolMessage.body);
                        return protocol;
                    } catch (Exception e) {
                        Logger.logError("dev", "getSocketProtocol " + e.getLocalizedMessage());
                        // Returning null instead of throwing ends the failure as a logged error,
                        // and the subscriber below skips null.
                        return null;
                    }
                }
            }).subscribe(new Action1<SocketProtocol>() {
                @Override
                public void call(SocketProtocol protocol) {
                    if (protocol != null) {
                        // 获取对应的广播
                        Intent intent = new Intent(protocol.getBroadcastAction());
                        // 将数据包传递到广播中
                        intent.putExtra("protocol", protocol);
                        // 发送广播
                        BroadcastUtil.sendGlobalBroadcast(intent);
                    }
                }
            });
            // false tells parseData that this cmd is already handled, so it skips the local
            // broadcast.
            return false;
        }
        return true;
    }

}
