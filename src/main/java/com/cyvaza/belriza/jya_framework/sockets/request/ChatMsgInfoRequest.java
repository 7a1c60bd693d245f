/*
 * Builds the JSON body of a command-122 chat message from a ChatInfo. fillJson first copies the
 * fields every message shares, then adds file fields only for audio and image types. getInfo hands
 * back the same ChatInfo so a caller can match the result to the message it sent.
 */
package com.cyvaza.belriza.jya_framework.sockets.request;

import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_framework.data.db.bean.ChatInfo;
import com.cyvaza.belriza.jya_framework.sockets.beans.SendNioData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：发送聊天消息请求
 */
public class ChatMsgInfoRequest extends SendNioData {

    private ChatInfo info;

    /**
     * Keeps a reference to the caller's ChatInfo, not a copy, so fillJson reads whatever the
     * fields hold when it runs.
     */
    public ChatMsgInfoRequest(ChatInfo info) {
        this.info = info;
    }

    @Override
    protected int getCmdType() {
        return 122;
    }

    @Override
    public void fillJson(JSONObject sendJson) throws JSONException {
        sendJson.put("to", info.tuid);
        sendJson.put("src", info.src);

        sendJson.put("msgtype", info.type);
        sendJson.put("chatmsg", info.content);
        sendJson.put("pay", info.pay);
        sendJson.put("insk", info.insk);
        sendJson.put("link_path", info.linkPath);

        // ext is written only when StringUtils.isEmpty(info.ext) is false, so the key may be absent from the
        // payload.
        if (!StringUtils.isEmpty(info.ext)) {
            sendJson.put("ext", info.ext);
        }

        // Audio sends url, fid and msglength, and images send url, fid, width and height. Any
        // other type sends only the shared fields.
        if (info.type == ChatInfo.TYPE_AUDIO) {
            sendJson.put("url", info.fileUrl);
            sendJson.put("fid", info.fileID);
            sendJson.put("msglength", info.mediaDuration);
        } else if (info.type == ChatInfo.TYPE_IMAGE) {
            sendJson.put("url", info.fileUrl);// 文件下载地址
            sendJson.put("fid", info.insk);
            sendJson.put("width", info.mediaWidth);
            sendJson.put("height", info.mediaHeight);
        }
    }

    public ChatInfo getInfo() {
        return info;
    }

    @Override
    public String getBroadcastAction() {
        return "jychatmsg.jychatmsg.send.msg.fail";
    }

    @Override
    public String getTag() {
        return "jychatmsg.jychatmsg.send.msg.success";
    }
}
