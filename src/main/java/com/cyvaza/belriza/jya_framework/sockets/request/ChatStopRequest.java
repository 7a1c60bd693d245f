/*
 * Builds a command-2006 request with the same shape as the start request: only the uid from
 * setUid, which must be set before fillJson, and an empty broadcast action.
 */
package com.cyvaza.belriza.jya_framework.sockets.request;

import com.cyvaza.belriza.jya_framework.sockets.beans.SendNioData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：结束聊天请求
 */
public class ChatStopRequest extends SendNioData {
    private String uid;

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    protected void fillJson(JSONObject sendJson) throws JSONException {
        sendJson.put("uid", uid);
    }

    @Override
    protected int getCmdType() {
        return 2006;
    }

    @Override
    public String getBroadcastAction() {
        return "";
    }
}
