/*
 * Parses a profile-view notification into a PushMsgInfo with type 103 and stores it in
 * PushMsgCache.
 */
package com.cyvaza.belriza.jya_framework.sockets.protocols;

import android.content.Intent;

import com.cyvaza.belriza.jya_framework.bean.PushMsgInfo;
import com.cyvaza.belriza.jya_framework.cache.PushMsgCache;

import org.json.JSONObject;

/**
 * 查看我的推送信息
 */
public class LookingMeProtocol extends AbsPushProtocol {

    @Override
    public SocketProtocol getResponseObj(JSONObject jsonObject) {

        pushMsgInfo = new PushMsgInfo();

        JSONObject data = jsonObject.optJSONObject("data");

        // nick, uid, from_avatar and desc fill title, msgId, content and url, the same mapping the
        // follow protocol uses.
        pushMsgInfo.title = data.optString("nick");
        pushMsgInfo.msgId = data.optLong("uid");
        pushMsgInfo.content = data.optString("from_avatar");
        pushMsgInfo.url = data.optString("desc");
        pushMsgInfo.type = 103;
        // time is the local receive time, not a value from the server.
        pushMsgInfo.time = System.currentTimeMillis();
        pushMsgInfo.extra = pushMsgInfo.title + "正在浏览你的资料，缘分在瞬间开始";

        PushMsgCache.addPushMessage(pushMsgInfo);

        // The intent is built with this protocol under the key protocol.
        Intent intent = new Intent(getBroadcastAction());
        intent.putExtra("protocol", this);

        return this;
    }
}
