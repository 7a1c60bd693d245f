/*
 * Parses a profile reply: ChatMessages.parseMessage turns every element of the message array into
 * a ChatInfo, and the results are collected in chatInfoList.
 */
package com.cyvaza.belriza.jya_framework.sockets.protocols;

import com.cyvaza.belriza.jya_framework.c.ChatMessages;
import com.cyvaza.belriza.jya_framework.data.db.bean.ChatInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取到用户的资料，包括昵称和头像什么的
 */
public class RequestChatProfileProtocol extends SocketProtocol {

    public ArrayList<ChatInfo> chatInfoList;

    @Override
    public SocketProtocol getResponseObj(JSONObject jsonObject) {
        // A fresh list is made on each call; it stays empty when message is absent.
        chatInfoList = new ArrayList<>();
        if (jsonObject.has("message")) {
            JSONArray array = jsonObject.optJSONArray("message");
            for (int i = 0; i < array.length(); i++) {
                // Elements are cast to JSONObject, so each entry must be an object.
                ChatInfo chatItem = ChatMessages.parseMessage((JSONObject) array.opt(i));
                chatInfoList.add(chatItem);
            }
        }
        return this;
    }

    @Override
    public String getBroadcastAction() {
        return "com.cyvaza.re.action.requestprofile";
    }
}
