/*
 * Logs the raw comment message under the NioSocket tag and returns itself without parsing any
 * fields, reporting only its comment broadcast action.
 */
package com.cyvaza.belriza.jya_framework.sockets.protocols;

import syvelio.mage.log.Logger;

import org.json.JSONObject;

/**
 * 消息评论协议类
 */
public class MessageCommentProtocol extends SocketProtocol {

    @Override
    public SocketProtocol getResponseObj(JSONObject jsonObject) {

        Logger.log("NioSocket", "MessageCommentProtocol.getResponseObj=" + jsonObject.toString());

        return this;
    }

    @Override
    public String getBroadcastAction() {
        return "com.cyvaza.abroad.action.message.comment";
    }
}
