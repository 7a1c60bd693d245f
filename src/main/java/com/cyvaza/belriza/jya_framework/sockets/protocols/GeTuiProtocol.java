/*
 * Reads the go, link, content, uid, title and msgtype fields of a push payload, builds an Intent
 * under its own action, and returns itself.
 */
package com.cyvaza.belriza.jya_framework.sockets.protocols;

import android.content.Intent;

import org.json.JSONObject;

/**
 * 个推推送实体类
 */
public class GeTuiProtocol extends SocketProtocol {

    @Override
    public SocketProtocol getResponseObj(JSONObject dataObj) {

        // optString returns an empty string, not null, for any missing key.
        String go = dataObj.optString("go");
        String link = dataObj.optString("link");
        String content = dataObj.optString("content");
        String uid = dataObj.optString("uid");
        String title = dataObj.optString("title");
        String msgtype = dataObj.optString("msgtype");


        // The intent holds this protocol under the key protocol.
        Intent intent = new Intent(getBroadcastAction());
        intent.putExtra("protocol", this);
        return this;
    }

    @Override
    public String getBroadcastAction() {
        return "com.cyvaza.re.action.getui";
    }
}
