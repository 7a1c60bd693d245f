/*
 * Builds a ReminderMessageBean from a dynamic-reminder message, then routes an Intent that carries
 * this protocol through PushRouter under its own action.
 */
package com.cyvaza.belriza.jya_framework.sockets.protocols;

import android.content.Intent;

import com.cyvaza.belriza.jya_framework.data.db.bean.ReminderMessageBean;
import com.cyvaza.belriza.jya_framework.push.PushRouter;
import com.cyvaza.belriza.jya_framework.utils.JsonLinkUtil;

import org.json.JSONObject;

/**
 * 动态提醒实体类
 */
public class CyvaZaRemindDynamicProtocol extends SocketProtocol {

    /**
     * Created anew on every getResponseObj call, so values from an earlier message never carry
     * over.
     */
    public ReminderMessageBean reminderMessage;

    @Override
    public SocketProtocol getResponseObj(JSONObject jsonObject) {
        reminderMessage = new ReminderMessageBean();

        // Each key is copied only when present, so a missing key keeps the bean's default instead
        // of the empty string or 0 that opt methods would give.
        if (jsonObject.has("uid")) {
            reminderMessage.uid = jsonObject.optLong("uid");
            // The uid is also stored as text in columnType; for example, uid 42 gives columnType
            // "42".
            reminderMessage.columnType = String.valueOf(jsonObject.optLong("uid"));
        }

        if (jsonObject.has("nickname")) {
            reminderMessage.columnTitle = jsonObject.optString("nickname");
        }

        if (jsonObject.has("pic")) {
            reminderMessage.columnAvatar = jsonObject.optString("pic");
        }

        if (jsonObject.has("content")) {
            reminderMessage.content = jsonObject.optString("content");
        }

        if (jsonObject.has("title")) {
            reminderMessage.itemTitle = jsonObject.optString("title");
        }

        if (jsonObject.has("ctime")) {
            reminderMessage.ctime = jsonObject.optLong("ctime");
        }

        if (jsonObject.has("linkcontent")) {
            reminderMessage.linkcontent = jsonObject.optString("linkcontent");
        }

        // link and go are always set, derived by JsonLinkUtil from the whole message object rather
        // than from a single key.
        reminderMessage.link = JsonLinkUtil.getLinkUrl(jsonObject);
        reminderMessage.go = JsonLinkUtil.getGoUrl(jsonObject);

        // Dispatch comes only after every field is filled, so the routed protocol carries a
        // complete bean.
        Intent intent = new Intent(getBroadcastAction());
        intent.putExtra("protocol", this);
        // 路由！
        PushRouter.getInstance().dispatch(intent);

        return this;

    }

    @Override
    public String getBroadcastAction() {
        return "com.cyvaza.re.action.cyvaza.remind.dynamic";
    }
}
