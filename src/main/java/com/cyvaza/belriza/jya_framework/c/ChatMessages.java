/*
 * Builds one-to-one chat messages as ChatInfo objects, either outgoing ones made on this device or
 * incoming ones parsed from server JSON. The three create methods fill sender details from
 * UserSession and mark the message unsent. parseMessage turns server fields into a ChatInfo,
 * picking its holderType from the message type and from whether ack marks it as sent by this
 * account. getLink and getGo read fields that may come under either of two key names, and the
 * format helpers turn timestamps into text.
 */
package com.cyvaza.belriza.jya_framework.c;

import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.data.db.bean.ChatInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 单聊消息的构造
 */
public class ChatMessages {

    /**
     * constructs textMessage.
     *
     * @return the constructed message.
     */
    public static ChatInfo createTextMessage(String mUid, long msgTime, int sourceId, String msgContent, String ext, String path) {

        // The message is filed under the peer's id (gid) and addressed to it (tuid), while the
        // sender fields come from UserSession, so UserSession.getUser() must return a user: its
        // avatar and name are read directly.
        ChatInfo mChatInfo = new ChatInfo();
        mChatInfo.gid = mUid;
        mChatInfo.insk = msgTime;
        mChatInfo.src = sourceId;

        //文本消息的构建
        mChatInfo.type = ChatInfo.TYPE_TEXT;
        mChatInfo.holderType = ChatInfo.TEXT_SEND;

        mChatInfo.isLock = false;
        mChatInfo.canLook = true;
        mChatInfo.pay = 0;
        mChatInfo.isStorage = true;
        mChatInfo.fuid = UserSession.getUserId();
        mChatInfo.tuid = mUid;
        // msgTime is stored as is, already in milliseconds, while parseMessage multiplies the
        // server's seconds by 1000.
        mChatInfo.dateline = msgTime; //以毫秒为单位
        mChatInfo.avatar = UserSession.getUser().avatar;
        mChatInfo.nickname = UserSession.getUser().name;
        mChatInfo.content = msgContent;
        mChatInfo.isRead = true;
        // A new outgoing message starts unsent but counted as read.
        mChatInfo.sendStatus = ChatInfo.STATUS_UNSENT;
        mChatInfo.ext = ext;
        mChatInfo.linkPath = path;

        return mChatInfo;
    }


    /**
     * constructs imageMessage.
     *
     * @return the constructed message.
     */
    public static ChatInfo createImageMessage(String mUid, long insk, int src, String imgUrl, int imgWidth, int imgHeight, String path) {

        ChatInfo mChatInfo = new ChatInfo();
        mChatInfo.gid = mUid;
        mChatInfo.insk = insk;
        mChatInfo.src = src;

        //图片消息的构建
        mChatInfo.type = ChatInfo.TYPE_IMAGE;
        mChatInfo.holderType = ChatInfo.IMAGE_SEND;

        mChatInfo.isLock = false;
        mChatInfo.canLook = true;
        mChatInfo.pay = 0;
        mChatInfo.isStorage = true;
        mChatInfo.fuid = UserSession.getUserId();
        mChatInfo.tuid = mUid;
        mChatInfo.dateline = insk; //以毫秒为单位
        mChatInfo.avatar = UserSession.getUser().avatar;
        mChatInfo.nickname = UserSession.getUser().name;
        // The image location goes into filePath, while parsed incoming images keep their server
        // address in fileUrl.
        mChatInfo.filePath = imgUrl;
        mChatInfo.mediaWidth = imgWidth;
        mChatInfo.mediaHeight = imgHeight;
        mChatInfo.isRead = true;
        mChatInfo.sendStatus = ChatInfo.STATUS_UNSENT;
        mChatInfo.linkPath = path;

        return mChatInfo;
    }

    /**
     * constructs voiceMessage.
     *
     * @return the constructed message.
     */
    public static ChatInfo createVoiceMessage(String mUid, long insk, int src, String srcPrefix, long len, String path) {

        ChatInfo mChatInfo = new ChatInfo();
        mChatInfo.gid = mUid;
        mChatInfo.insk = insk;
        mChatInfo.src = src;

        //语音消息的构建
        mChatInfo.type = ChatInfo.TYPE_AUDIO;
        mChatInfo.holderType = ChatInfo.AUDIO_SEND;

        mChatInfo.isLock = false;
        mChatInfo.canLook = true;
        mChatInfo.pay = 0;
        mChatInfo.isStorage = true;
        mChatInfo.fuid = UserSession.getUserId();
        mChatInfo.tuid = mUid;
        mChatInfo.dateline = insk; //以毫秒为单位
        mChatInfo.avatar = UserSession.getUser().avatar;
        mChatInfo.nickname = UserSession.getUser().name;
        mChatInfo.filePath = srcPrefix;
        // The length is stored as a decimal string, so 12 becomes "12", the same form parseMessage
        // gives for msglength.
        mChatInfo.mediaDuration = String.valueOf(len);
        mChatInfo.isRead = true;
        mChatInfo.sendStatus = ChatInfo.STATUS_UNSENT;
        mChatInfo.linkPath = path;

        return mChatInfo;
    }

    public static void processExt(ChatInfo msg, String ext) {

    }

    /**
     * 新LINK和旧链路字段的兼容问题
     * 兼容Link链路字段
     *
     * @param reply 会话json数据
     * @return link链路
     */
    public static String getLink(JSONObject reply) {
        // When both keys are present, link_13 wins; when neither is, the result is an empty
        // string, not null.
        if (reply.has("link_13")) {
            return reply.optString("link_13");
        } else if (reply.has("link")) {
            return reply.optString("link");
        }
        return "";
    }

    /**
     * 新GO和旧go字段的兼容问题
     * 兼容go跳路字段
     *
     * @param reply 会话json数据
     * @return go跳路
     */
    public static String getGo(JSONObject reply) {
        // Same rule as getLink: go_13 is preferred, then go, else an empty string.
        if (reply.has("go_13")) {
            return reply.optString("go_13");
        } else if (reply.has("go")) {
            return reply.optString("go");
        }
        return "";
    }

    /**
     * Being static and synchronized, parse calls lock on the ChatMessages class and run one at a
     * time.
     */
    public static synchronized ChatInfo parseMessage(JSONObject msg) {

        // optLong gives 0 when ctime is missing or can't be read, and such a message is dropped by
        // returning null, so callers must check for null.
        long dateline = msg.optLong("ctime");
        if (dateline == 0) {
            return null;
        }
        ChatInfo chatInfo = new ChatInfo();
        // The server sends ctime in seconds: 1500 becomes 1500000 ms.
        chatInfo.dateline = dateline * 1000; //以毫秒为单位
        // msgId defaults to null when absent, unlike the other string fields, which default to an
        // empty string.
        chatInfo.msgId = msg.optString("msgid", null);
        chatInfo.isLock = (msg.optInt("islock") == 1);
        chatInfo.canLook = (msg.optInt("canlook") == 1);
        chatInfo.isStorage = (msg.optInt("storage") == 1);
        chatInfo.content = msg.optString("chatmsg");
        chatInfo.type = msg.optInt("msgtype");
        chatInfo.isRead = (1 == msg.optInt("isread"));
        chatInfo.ack = msg.optInt("ack");
        chatInfo.sendStatus = ChatInfo.STATUS_SUCCESS;
        chatInfo.contentTranslate = msg.optString("translate");
        // ack 1 marks a message sent by this account: the peer is "to" and fuid is left unset.
        // Otherwise the peer is "from", which also fills fuid and the sender's nickname, and tuid
        // is left unset.
        if (chatInfo.ack == 1) {
            chatInfo.gid = msg.optString("to");
            chatInfo.tuid = msg.optString("to");
        } else {
            chatInfo.gid = msg.optString("from");
            chatInfo.fuid = msg.optString("from");
            chatInfo.nickname = msg.optString("fromnick");
        }

        // insk is overwritten only when the key exists; otherwise ChatInfo's own value stays.
        if (msg.has("insk")) {
            chatInfo.insk = msg.optLong("insk");
        }


        // System messages keep the default holderType and read no ext.
        if (chatInfo.type == ChatInfo.TYPE_SYSTEM) {
            // 1004类型的消息不设置holderType
        } else if (chatInfo.type == ChatInfo.TYPE_TEXT) {
            if (chatInfo.ack == 1) {
                chatInfo.holderType = ChatInfo.TEXT_SEND;
            } else {
                chatInfo.holderType = ChatInfo.TEXT_RECE;
            }

            chatInfo.ext = msg.optString("ext");

            //这里解析msg传递过来的额外数据ext,这些数据包括该消息的一些属性
            processExt(chatInfo, chatInfo.ext);
        } else if (chatInfo.type == ChatInfo.TYPE_IMAGE) {
            if (chatInfo.ack == 1) {
                chatInfo.holderType = ChatInfo.IMAGE_SEND;
            } else {
                chatInfo.holderType = ChatInfo.IMAGE_RECE;
            }
            // Width and height are set only when present, so a missing size keeps ChatInfo's
            // defaults.
            chatInfo.fileUrl = msg.optString("url");

            if (msg.has("width")) {
                chatInfo.mediaWidth = msg.optInt("width");
            }

            if (msg.has("height")) {
                chatInfo.mediaHeight = msg.optInt("height");
            }

        } else if (chatInfo.type == ChatInfo.TYPE_AUDIO) {
            if (chatInfo.ack == 1) {
                chatInfo.holderType = ChatInfo.AUDIO_SEND;
            } else {
                chatInfo.holderType = ChatInfo.AUDIO_RECE;
            }
            chatInfo.fileUrl = msg.optString("url");
            syvelio.mage.log.Logger.debug("Coder", "同步消息.语音消息时长＝" + msg.optString("msglength"));
            // An absent or empty msglength gives "0", so "7" stays "7" and a missing value turns
            // into "0", never an empty duration.
            chatInfo.mediaDuration = StringUtils.isEmpty(msg.optString("msglength")) ? "0" : msg.optString("msglength");
        } else if (chatInfo.type == ChatInfo.TYPE_RED_PACKET) {
            if (chatInfo.ack == 1) {
                chatInfo.holderType = ChatInfo.REDPACKET_SEND;
            } else {
                chatInfo.holderType = ChatInfo.REDPACKET_RECE;
            }

            // The red packet ext is stored raw and is not passed to processExt.
            chatInfo.ext = msg.optString("ext");
        } else {
            // Any other type falls back to the text holder types and is handled like a text
            // message.
            if (chatInfo.ack == 1) {
                chatInfo.holderType = ChatInfo.TEXT_SEND;
            } else {
                chatInfo.holderType = ChatInfo.TEXT_RECE;
            }
            chatInfo.ext = msg.optString("ext");

            //这里解析msg传递过来的额外数据ext,这些数据包括该消息的一些属性
            processExt(chatInfo, chatInfo.ext);
        }

        return chatInfo;
    }


    /**
     * 格式化输出时间,yy-MM-dd HH:mm
     */
    public static String formatShortTime(long dateline) {
        // Takes seconds and multiplies by 1000, so 60 formats as one minute past the epoch;
        // formatFullTime below takes milliseconds instead.
        return formatDate("yy-MM-dd HH:mm", dateline * 1000);
    }

    /**
     * 格式化输出时间,yyyy-MM-dd HH:mm:ss
     */
    public static String formatFullTime(long time) {
        return formatDate("yyyy-MM-dd HH:mm:ss", Long.valueOf(time));
    }

    public static String formatDate(String strFormat, Long curTime) {
        return formatDate(strFormat, new Date(curTime));
    }

    public static String formatDate(String format, Date date) {
        // A new SimpleDateFormat is made on each call, using the default locale and time zone, so
        // no instance is shared between threads; a bad pattern throws IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

}
