/*
 * Models one chat message that is both an ORMLite row in table chatinfo and a socket protocol
 * object. getJsonObject builds the outgoing payload, and getResponseObj fills the fields from a
 * server reply. The reply is either the echo of this client's own message (ack 1) or an incoming
 * one, and a view holder type is picked from the message type. For incoming non-system messages,
 * getResponseObj then dispatches a notification intent through PushRouter, unless needIntercept,
 * which reads the static tab positions and CHAT_UID, suppresses it.
 */
package com.cyvaza.belriza.jya_framework.data.db.bean;

import android.content.Intent;

import syvelio.mage.MageSdk;
import syvelio.mage.util.StringUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cyvaza.belriza.jya_framework.BaseApplication;
import com.cyvaza.belriza.jya_framework.push.PushRouter;
import com.cyvaza.belriza.jya_framework.sockets.protocols.SocketProtocol;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "chatinfo")
public class ChatInfo extends SocketProtocol implements Serializable, Comparable<ChatInfo> {

    /**
     * Static UI state shared by every instance and read by needIntercept. Suppression is possible
     * only while DESKTOP_TAP_POSITION is 2 and MESSAGE_TAP_POSITION is 0.
     */
    public static int DESKTOP_TAP_POSITION = 0;
    public static int MESSAGE_TAP_POSITION = 0;
    /**
     * In that tab state, an empty CHAT_UID suppresses every incoming notification; otherwise only
     * messages whose fuid equals it are suppressed.
     */
    public static String CHAT_UID;
    /**
     * Holder types stored in holderType. From 1 to 6, odd values are SEND and even values are
     * RECE, while red packets reverse that: 7 is received and 8 is sent.
     */
    public static final int SYSTEM = 0;
    public static final int TEXT_SEND = 1;
    public static final int TEXT_RECE = 2;
    public static final int IMAGE_SEND = 3;
    public static final int IMAGE_RECE = 4;
    public static final int AUDIO_SEND = 5;

    public static final int AUDIO_RECE = 6;

    public static final int REDPACKET_RECE = 7;

    public static final int REDPACKET_SEND = 8;


    /**
     * STATUS_ERROR and UNKNOWN share -1. getResponseObj sets only SUCCESS or ERROR, and a new
     * object starts as STATUS_UNSENT.
     */
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_SENDING = 11;
    public static final int STATUS_SUCCESS = 12;
    public static final int UNKNOWN = -1;
    public static final int STATUS_UNSENT = 10;


    /**
     * 文本消息
     */
    public static final int TYPE_TEXT = 0;
    /**
     * 语音消息
     */
    public static final int TYPE_AUDIO = 1;
    /**
     * 图片消息
     */
    public static final int TYPE_IMAGE = 6;
    /**
     * 礼物消息
     */
    public static final int TYPE_GIFT = 1000;
    /**
     * 动图
     */
    public static final int TYPE_GIF_FACE = 1001;
    /**
     * 系统消息
     */
    public static final int TYPE_SYSTEM = 1004;

    /**
     * Values of the msgtype field. getResponseObj gives its own holder only to TEXT, IMAGE, AUDIO
     * and RED_PACKET, plus SYSTEM for incoming messages; any other value falls back to the text
     * holder.
     */
    public static final int TYPE_INTRO = 1015;

    public static final int TYPE_DATE = 1010;

    public static final int TYPE_GOLINK = 1012;

    public static final int TYPE_RED_BAG_GROUP = 1013;

    public static final int TYPE_HOPE = 1016;
    /**
     * 视频
     */
    public static final int TYPE_VIDEO = 1014;

    public static final int TYPE_ADVENTURE = 1018;
    /**
     * 1V1红包
     */
    public static final int TYPE_RED_BAG_1V1 = 1017;

    public static final int TYPE_ADMINISTRATOR = 2017;

    public static final int TYPE_UNKNOW = -1;

    public static final int TYPE_RED_PACKET = 2018;

    /**
     * The database generates this row key. equals ignores it and compares by msgId or insk.
     */
    @DatabaseField(generatedId = true)
    public int _id;

    @DatabaseField
    public String nickname;

    /**
     * Set from the 0/1 isread flag in replies of both kinds.
     */
    @DatabaseField
    public boolean isRead;

    /**
     * A reply fills this only for incoming red packets; otherwise the field keeps its current
     * value.
     */
    @DatabaseField(defaultValue = "")
    public String ext;

    @DatabaseField
    public String avatar;

    /**
     * 发送状态(TAG)
     */
    @DatabaseField(defaultValue = "10")
    public int sendStatus = STATUS_UNSENT;


    /**
     * 时间戳
     */
    @DatabaseField
    public long dateline;

    /**
     * Result code for an own message: 1 maps to STATUS_SUCCESS and any other value to
     * STATUS_ERROR. Incoming replies leave it unchanged.
     */
    @DatabaseField
    public int code;

    /**
     * 存储路径
     */
    @DatabaseField
    public String filePath;

    public int go;
    @DatabaseField
    public String msg;
    public String link;
    public String linkPath = "";
    @DatabaseField
    public int pay;
    @DatabaseField
    public int src;
    @DatabaseField
    public int holderType;

    /**
     * Kept as the raw msglength string and not parsed.
     */
    @DatabaseField
    public String mediaDuration;
    @DatabaseField
    public int mediaWidth;
    @DatabaseField
    public int mediaHeight;

    /**
     * true：存储入库
     * <p>
     * false：不存储
     */
    @DatabaseField(defaultValue = "true")
    public boolean isStorage;

    /**
     * Replies carry isLock and canLook as 0/1 flags, but getJsonObject writes them back as
     * booleans.
     */
    @DatabaseField(defaultValue = "false")
    public boolean isLock;

    @DatabaseField(defaultValue = "true")
    public boolean canLook;

    /**
     * The peer's uid: the reply's to for an own echo, and from for an incoming message.
     */
    @DatabaseField
    public String gid;
    /**
     * src用户
     */
    @DatabaseField(defaultValue = "")
    public String fuid;

    /**
     * dst用户
     */
    @DatabaseField(defaultValue = "")
    public String tuid;


    @DatabaseField
    public String content;

    @DatabaseField
    public String contentTranslate;

    @DatabaseField
    public int fileID;

    /**
     * 文件URL
     */
    @DatabaseField
    public String fileUrl;


    /**
     * Secondary identity: equals uses it whenever the other message has an empty msgId.
     */
    @DatabaseField
    public long insk;


    /**
     * 消息唯一标识
     */
    @DatabaseField
    public String msgId;


    /**
     * 是否正在播放
     */
    public boolean mediaPlaying;

    /**
     * 1 marks a reply that echoes this client's own message; any other value is treated as
     * incoming.
     */
    @DatabaseField
    public int ack;

    @Override
    public boolean equals(Object o) {
        // The branch depends on the other message's msgId. For example, two messages with empty
        // msgId and insk 42 are equal even if their contents differ.
        ChatInfo item = (ChatInfo) o;

        if (StringUtils.isEmpty(item.msgId)) {
            return insk == item.insk;
        } else {
            return item.msgId.equals(this.msgId);
        }
    }

    @DatabaseField
    public int type;


    /**
     * 状态改变的广播接口
     */
    @Override
    public String getBroadcastAction() {
        return "com.cyvaza.re.action.chat_info";
    }

    /**
     * Uses the server's key names, e.g. ctime, msgtype, chatmsg and to. ctime is written from
     * dateline unchanged, so after getResponseObj it carries milliseconds. Returns null only if a
     * put throws JSONException.
     */
    public JSONObject getJsonObject() {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("ack", ack);
            jsonObj.put("ctime", dateline);
            jsonObj.put("code", code);
            jsonObj.put("storage", isStorage);
            jsonObj.put("islock", isLock);
            jsonObj.put("canlook", canLook);
            jsonObj.put("msg", msg);
            jsonObj.put("to", tuid);
            jsonObj.put("msgtype", type);
            jsonObj.put("chatmsg", content);
            jsonObj.put("ext", ext);
            jsonObj.put("msgid", msgId);
            jsonObj.put("insk", insk);

            return jsonObj;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public SocketProtocol getResponseObj(JSONObject obj) {
        // A reply without data leaves every field untouched, sends no notification, and still
        // returns this.
        if (obj.has("data")) {
            JSONObject dataObj = obj.optJSONObject("data");

            ack = dataObj.optInt("ack");
            if (ack == 1) {
                // 说明是自己发出的
                gid = dataObj.optString("to");
                code = dataObj.optInt("code");
                if (code == 1) {
                    sendStatus = STATUS_SUCCESS;
                } else {
                    sendStatus = STATUS_ERROR;
                }
                msg = dataObj.optString("msg");
                go = JsonUtil.getIntValue("go", dataObj);
                link = JsonUtil.getStringValue("link", dataObj);
                // Flags arrive as integers and only 1 gives true, so a missing key gives false.
                isRead = dataObj.optInt("isread") == 1 ? true : false;
                isStorage = dataObj.optInt("storage") == 1 ? true : false;
                isLock = dataObj.optInt("islock") == 1 ? true : false;
                canLook = dataObj.optInt("canlook") == 1 ? true : false;
                pay = dataObj.optInt("pay");
                src = dataObj.optInt("src");
                msgId = dataObj.optString("msgid");
                insk = dataObj.optLong("insk");
                dateline = dataObj.optLong("ctime") * 1000; //服务端返回的时间戳是秒,转成毫秒
                tuid = dataObj.optString("to");


                content = dataObj.optString("chatmsg");
                type = dataObj.optInt("msgtype");
                // In this own-echo branch SYSTEM has no case, so it falls to TEXT_SEND along with
                // any unknown type.
                if (type == TYPE_TEXT) {
                    holderType = ChatInfo.TEXT_SEND;
                } else if (type == TYPE_IMAGE) {
                    holderType = ChatInfo.IMAGE_SEND;
                    // path, url and the media size or length are read only for image and audio
                    // messages.
                    filePath = dataObj.optString("path");
                    fileUrl = dataObj.optString("url");
                    mediaWidth = dataObj.optInt("width");
                    mediaHeight = dataObj.optInt("height");
                } else if (type == TYPE_AUDIO) {
                    holderType = ChatInfo.AUDIO_SEND;
                    filePath = dataObj.optString("path");
                    fileUrl = dataObj.optString("url");
                    mediaDuration = dataObj.optString("msglength");
                } else if (type == TYPE_RED_PACKET) {
                    holderType = ChatInfo.REDPACKET_SEND;
                } else {
                    holderType = ChatInfo.TEXT_SEND;
                }
            } else {
                // fuid, nickname and contentTranslate are read only in this incoming branch; an
                // own echo keeps their earlier values.
                gid = dataObj.optString("from");
                sendStatus = STATUS_SUCCESS;
                isRead = dataObj.optInt("isread") == 1 ? true : false;
                isStorage = dataObj.optInt("storage") == 1 ? true : false;
                isLock = dataObj.optInt("islock") == 1 ? true : false;
                canLook = dataObj.optInt("canlook") == 1 ? true : false;
                pay = dataObj.optInt("pay");
                src = dataObj.optInt("src");
                msgId = dataObj.optString("msgid");
                insk = dataObj.optLong("insk");
                dateline = dataObj.optLong("ctime") * 1000; //服务端返回的时间戳是秒,转成毫秒
                fuid = dataObj.optString("from");
                tuid = dataObj.optString("to");
                nickname = dataObj.optString("fromnick");

                content = dataObj.optString("chatmsg");
                contentTranslate = dataObj.optString("translate");
                type = dataObj.optInt("msgtype");
                if (type == TYPE_TEXT) {
                    holderType = ChatInfo.TEXT_RECE;
                } else if (type == TYPE_IMAGE) {
                    holderType = ChatInfo.IMAGE_RECE;
                    filePath = dataObj.optString("path");
                    fileUrl = dataObj.optString("url");
                    mediaWidth = dataObj.optInt("width");
                    mediaHeight = dataObj.optInt("height");
                } else if (type == TYPE_AUDIO) {
                    holderType = ChatInfo.AUDIO_RECE;
                    filePath = dataObj.optString("path");
                    fileUrl = dataObj.optString("url");
                    mediaDuration = dataObj.optString("msglength");
                } else if (type == TYPE_RED_PACKET) {
                    holderType = ChatInfo.REDPACKET_RECE;
                    ext = dataObj.optString("ext");
                } else if (type == TYPE_SYSTEM) {
                    holderType = ChatInfo.SYSTEM;
                } else {
                    holderType = ChatInfo.TEXT_RECE;
                }
            }

            boolean isShowChatNotify = isShowChatNotify();
            // Reads ack and msgtype again from the reply rather than from the fields. An incoming
            // text (ack 0, msgtype 0) goes on, while an own echo or a system message (1004) never
            // notifies.
            if (dataObj.optInt("ack") != 1 && dataObj.optInt("msgtype") != TYPE_SYSTEM) {
                Intent intent = null;
                // When registerActivityCallbacks reports false, the intent is always dispatched;
                // only when it reports true can needIntercept suppress it.
                if (!isShowChatNotify) {
                    intent = new Intent("action.broadcast.notification.chat");
                    intent.putExtra("protocol", this);
                    PushRouter.getInstance().dispatch(intent);
                } else {
                    if (!needIntercept(this)) {
                        intent = new Intent("action.broadcast.notification.chat");
                        intent.putExtra("protocol", this);
                        PushRouter.getInstance().dispatch(intent);
                    }
                }
            }
        }

        return this;
    }

    public boolean needIntercept(ChatInfo chatInfo) {
        // With tabs 2 and 0 and CHAT_UID "7", a message from fuid "7" is suppressed and one from
        // "8" is dispatched. Any other tab pair suppresses nothing.
        if (DESKTOP_TAP_POSITION == 2 &&
                MESSAGE_TAP_POSITION == 0) {
            if (StringUtils.isEmpty(CHAT_UID)) {
                return true;
            } else {
                if (chatInfo.fuid.equals(CHAT_UID)) {
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }


    private boolean isShowChatNotify() {
        // An application that is not a BaseApplication yields false, so that case skips
        // needIntercept entirely.
        if (MageSdk.getInstance().getApplication() instanceof BaseApplication) {
            return ((BaseApplication) MageSdk.getInstance().getApplication()).registerActivityCallbacks();
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "msgId = " + msgId + " , msgType = " + type + " , holderType = " + holderType + " , fileUrl = " + fileUrl;
    }

    @Override
    public int compareTo(ChatInfo another) {
        // Reverses time order so that sorting puts the newest first: dateline 2000 against 1000
        // gives -1. Equal datelines give 0 whatever the msgId.
        if (this.dateline > another.dateline) {
            return -1;
        } else if (this.dateline < another.dateline) {
            return 1;
        }

        return 0;
    }
}
