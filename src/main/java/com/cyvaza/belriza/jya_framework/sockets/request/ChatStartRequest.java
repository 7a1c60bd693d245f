/*
 * Builds a command-2005 request whose JSON carries only the uid given to setUid, which must be
 * called before fillJson. Its broadcast action is an empty string.
 */
package com.cyvaza.belriza.jya_framework.sockets.request;

import com.cyvaza.belriza.jya_framework.sockets.beans.SendNioData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：开始聊天请求
 */
public class ChatStartRequest extends SendNioData {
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
        return 2005;
    }

    @Override
    public String getBroadcastAction() {
        return "";
    }
}
