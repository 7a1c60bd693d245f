/*
 * Records a letter-read notification in PushMsgCache as a PushMsgInfo with type 102; no intent is
 * dispatched.
 */
package com.cyvaza.belriza.jya_framework.sockets.protocols;

import com.cyvaza.belriza.jya_framework.bean.PushMsgInfo;
import com.cyvaza.belriza.jya_framework.cache.PushMsgCache;

import org.json.JSONObject;

/**
 * 阅读来信推送信息
 */
public class ReadingMailProtocol extends AbsPushProtocol {

    @Override
    public SocketProtocol getResponseObj(JSONObject jsonObject) {

        pushMsgInfo = new PushMsgInfo();

        JSONObject data = jsonObject.optJSONObject("data");

        pushMsgInfo.title = data.optString("nick");
        pushMsgInfo.msgId = data.optLong("uid");
        pushMsgInfo.content = data.optString("from_avatar");

        // The url field carries the mid value, or an empty string when mid is missing.
        if (data.has("mid")) {

            pushMsgInfo.url = data.optString("mid");
        } else {
            pushMsgInfo.url = "";
        }

        pushMsgInfo.type = 102;
        pushMsgInfo.time = System.currentTimeMillis();
        // extra is built from the title after it has been set, so nick X gives X followed by the
        // fixed read-letter text.
        pushMsgInfo.extra = pushMsgInfo.title + "刚刚读了你的来信，还有什么想说的快和TA说呗!";

        PushMsgCache.addPushMessage(pushMsgInfo);

        return this;
    }
}
