/*
 * Builds a command-2007 request for chat user profiles. setUidsAndUnlock stores the ids and the
 * unlock value, and fillJson writes cmd, unlock and, when any ids are present, the uid array.
 */
package com.cyvaza.belriza.jya_framework.sockets.request;

import com.cyvaza.belriza.jya_framework.sockets.beans.SendNioData;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：请求聊天用户资料
 */
public class ChatProfileRequest extends SendNioData {

    private List<String> uids;
    /**
     * Stays 0 unless setUidsAndUnlock is called first.
     */
    private int unlock = 0;

    public void setUidsAndUnlock(List<String> uids, int unlock) {
        this.uids = uids;
        this.unlock = unlock;
    }

    @Override
    protected void fillJson(JSONObject sendJson) throws JSONException {
        sendJson.put("cmd", 2007);
        sendJson.put("unlock", unlock);
        // A null or empty list leaves the uids key out of the payload rather than sending an empty
        // array.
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
        return "com.cyvaza.re.action.requestprofile";
    }
}
