/*
 * Stores a photo review result in PushMsgCache as a PushMsgInfo with type 1302, without building
 * or sending an intent.
 */
package com.cyvaza.belriza.jya_framework.sockets.protocols;

import com.cyvaza.belriza.jya_framework.bean.PushMsgInfo;
import com.cyvaza.belriza.jya_framework.cache.PushMsgCache;

import org.json.JSONObject;

/**
 * 照片审核推送信息
 */
public class PhotoAuditProtocol extends AbsPushProtocol {

    @Override
    public SocketProtocol getResponseObj(JSONObject jsonObject) {

        pushMsgInfo = new PushMsgInfo();

        JSONObject data = jsonObject.optJSONObject("data");

        pushMsgInfo.title = data.optString("title");
        // content is empty and body goes to url, because this message has no avatar or nick.
        pushMsgInfo.content = "";
        pushMsgInfo.url = data.optString("body");
        // Unlike the other push protocols here, time comes from the server payload; msgId is fixed
        // at 0.
        pushMsgInfo.time = data.optLong("time");
        pushMsgInfo.msgId = 0L;
        pushMsgInfo.type = 1302;
        pushMsgInfo.extra = "照片审核";

        PushMsgCache.addPushMessage(pushMsgInfo);

        return this;
    }
}
