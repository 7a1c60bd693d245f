/*
 * Logs the raw heart message under the NioSocket tag and returns itself without parsing any
 * fields, reporting only its heart broadcast action.
 */
package com.cyvaza.belriza.jya_framework.sockets.protocols;

import syvelio.mage.log.Logger;

import org.json.JSONObject;

/**
 * 消息心协议类
 */
public class MessageNiceProtocol extends SocketProtocol {

    @Override
    public SocketProtocol getResponseObj(JSONObject jsonObject) {

        Logger.log("NioSocket", "MessageNiceProtocol.getResponseObj=" + jsonObject.toString());

        return this;
    }

    @Override
    public String getBroadcastAction() {
        return "com.cyvaza.abroad.action.message.nice";
    }
}
