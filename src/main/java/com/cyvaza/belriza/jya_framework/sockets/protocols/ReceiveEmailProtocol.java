/*
 * Fills a PushMsgInfo with type 101 for a received letter from nick, uid and desc; the entry is
 * neither cached nor dispatched.
 */
package com.cyvaza.belriza.jya_framework.sockets.protocols;

import com.cyvaza.belriza.jya_framework.bean.PushMsgInfo;

import org.json.JSONObject;

/**
 * 收到来信推送信息
 */
public class ReceiveEmailProtocol extends AbsPushProtocol {

    @Override
    public SocketProtocol getResponseObj(JSONObject jsonObject) {

        pushMsgInfo = new PushMsgInfo();

        JSONObject data = jsonObject.optJSONObject("data");

        pushMsgInfo.title = data.optString("nick");
        pushMsgInfo.msgId = data.optLong("uid");

        if (data.has("desc")) {
            pushMsgInfo.url = data.optString("desc");
        } else {
            pushMsgInfo.url = "";
        }

        // extra is fixed text that does not include the sender's nick, and content and time keep
        // their PushMsgInfo defaults.
        pushMsgInfo.extra = "您刚刚收到来信，新缘分来临别错过哦！";
        pushMsgInfo.type = 101;

        return this;
    }
}
