/*
 * Turns an online alert into a PushMsgInfo with type 1355, caches it, and routes an Intent that
 * carries this protocol through PushRouter.
 */
package com.cyvaza.belriza.jya_framework.sockets.protocols;

import android.content.Intent;

import com.cyvaza.belriza.jya_framework.bean.PushMsgInfo;
import com.cyvaza.belriza.jya_framework.cache.PushMsgCache;
import com.cyvaza.belriza.jya_framework.push.PushRouter;

import org.json.JSONObject;

/**
 * 上线提醒推送信息
 */
public class OnlineMainProtocol extends AbsPushProtocol {

    @Override
    public SocketProtocol getResponseObj(JSONObject jsonObject) {
        pushMsgInfo = new PushMsgInfo();
        JSONObject data = jsonObject.optJSONObject("data");
        // The sender id comes from the from key, not from uid as in the other push protocols here.
        pushMsgInfo.msgId = data.optLong("from");
        pushMsgInfo.content = data.optString("from_avatar");
        if (data.has("nick")) {
            pushMsgInfo.title = data.optString("nick");
        } else {
            pushMsgInfo.title = "";
        }
        pushMsgInfo.time = System.currentTimeMillis();
        pushMsgInfo.type = 1355;

        // A msg sent by the server takes priority; otherwise extra is built from the title, so
        // nick X gives X followed by the fixed online text, and a missing nick leaves only that
        // text.
        if (data.has("msg")) {
            pushMsgInfo.extra = data.optString("msg");
        } else {
            pushMsgInfo.extra = pushMsgInfo.title + "刚刚上线,TA在等你青睐!";
        }
        // The entry is cached before routing, the same order the follow protocol uses.
        PushMsgCache.addPushMessage(pushMsgInfo);
        Intent intent = new Intent(getBroadcastAction());
        intent.putExtra("protocol", this);
        PushRouter.getInstance().dispatch(intent);

        return this;
    }
}
