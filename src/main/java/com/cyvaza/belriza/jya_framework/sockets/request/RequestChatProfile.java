/*
 * Builds the same command-2007 payload as ChatProfileRequest, with cmd, unlock and the uid array
 * when ids are given. Only the broadcast action string differs.
 */
package com.cyvaza.belriza.jya_framework.sockets.request;

import com.cyvaza.belriza.jya_framework.sockets.beans.SendNioData;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：请求聊天对象信息
 */
public class RequestChatProfile extends SendNioData {
    private List<String> uids;
    private int unlock = 0;

    public void setUidsAndUnlock(List<String> uids, int unlock) {
        this.uids = uids;
        this.unlock = unlock;
    }

    @Override
    protected void fillJson(JSONObject sendJson) throws JSONException {
        sendJson.put("cmd", 2007);
        sendJson.put("unlock", unlock);
        // A null or empty list omits the uids key entirely.
        if (uids != null && !uids.isEmpty()) {
            sendJson.put("uids", new JSONArray(uids));
        }

    }

    @Override
    protected int getCmdType() {
        return 2007;
    }

    @Override
    public String getBroadcastAction() {
        return "action.brocast.request.chat.profile";
    }
}
