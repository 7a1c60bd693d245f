/*
 * Collects offline chat messages: ChatMessages.parseMessage turns each element of the message
 * array into a ChatInfo in chatInfoList, and the message may also carry an identifier.
 */
package com.cyvaza.belriza.jya_framework.sockets.protocols;

import com.cyvaza.belriza.jya_framework.c.ChatMessages;
import com.cyvaza.belriza.jya_framework.data.db.bean.ChatInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 离线消息
 */
@Deprecated
public class OfflineMsgProtocol extends SocketProtocol {

    /**
     * Keeps its previous value, which is 0 on a new object, when the message has no identifier.
     */
    public long identifier;

    public ArrayList<ChatInfo> chatInfoList;

    @Override
    public SocketProtocol getResponseObj(JSONObject jsonObject) {
        // The list is recreated on each call so earlier results are dropped; it stays empty when
        // message is absent.
        chatInfoList = new ArrayList<>();
        if (jsonObject.has("identifier"))
            identifier = jsonObject.optLong("identifier");
        if (jsonObject.has("message")) {
            JSONArray array = jsonObject.optJSONArray("message");
            for (int i = 0; i < array.length(); i++) {
                // Each element is cast to JSONObject, so the array entries must be objects.
                ChatInfo chatItem = ChatMessages.parseMessage((JSONObject) array.opt(i));
                chatInfoList.add(chatItem);
            }
        }
        return this;
    }

    @Override
    public String getBroadcastAction() {
        return "com.cyvaza.re.action.uidofflinemsg";
    }
}
