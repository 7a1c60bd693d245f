/*
 * Parses a follow notification into a PushMsgInfo with type 104, stores it in PushMsgCache, and
 * hands PushRouter an Intent that carries this protocol.
 */
package com.cyvaza.belriza.jya_framework.sockets.protocols;

import android.content.Intent;

import com.cyvaza.belriza.jya_framework.bean.PushMsgInfo;
import com.cyvaza.belriza.jya_framework.cache.PushMsgCache;
import com.cyvaza.belriza.jya_framework.push.PushRouter;

import org.json.JSONObject;

/**
 * 关注的推送信息
 */
public class AttentionProtocol extends AbsPushProtocol {


    @Override
    public SocketProtocol getResponseObj(JSONObject jsonObject) {

        // 给pushMsgInfo初始化
        pushMsgInfo = new PushMsgInfo();

        JSONObject data = jsonObject.optJSONObject("data");

        // Fields of data map as nick to title, uid to msgId, from_avatar to content and desc to
        // url; extra is built from the nick set here.
        pushMsgInfo.title = data.optString("nick");
        pushMsgInfo.msgId = data.optLong("uid");
        pushMsgInfo.content = data.optString("from_avatar");
        pushMsgInfo.url = data.optString("desc");
        pushMsgInfo.extra = pushMsgInfo.title + "悄悄关注了你";
        pushMsgInfo.type = 104;
        pushMsgInfo.time = System.currentTimeMillis();

        // The entry is cached before the intent is routed, so it is already in PushMsgCache when
        // routing starts.
        PushMsgCache.addPushMessage(pushMsgInfo);

        // 构造广播 Intent
        Intent intent = new Intent(getBroadcastAction());
        // The whole protocol object travels in the intent under the key protocol, which works
        // because SocketProtocol is Serializable.
        intent.putExtra("protocol", this);

        // 路由！
        PushRouter.getInstance().dispatch(intent);

        return this;
    }
}
