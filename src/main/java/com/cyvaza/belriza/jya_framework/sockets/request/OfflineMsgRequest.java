/*
 * Builds a command-2001 offline-message query. setQuery must run before fillJson: it stores the
 * uid and identifier, divides updateTime by 1000 and stores maxCount as before. fillJson then
 * writes all four values next to cmd.
 */
package com.cyvaza.belriza.jya_framework.sockets.request;

import com.cyvaza.belriza.jya_framework.sockets.beans.SendNioData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：获取离线消息
 */
@Deprecated
public class OfflineMsgRequest extends SendNioData {

    private String uid;
    private long updateTime;
    private int before;
    /**
     * Public, so a caller can read back the identifier after setQuery has set it.
     */
    public long identifier;

    public void setQuery(String uid, int maxCount, long updateTime, long identifier) {
        this.uid = uid;
        this.before = maxCount;
        // Integer division drops the remainder, so 1500999 becomes 1500.
        this.updateTime = updateTime / 1000;
        // Tests the raw argument, not the divided value. For 999, the stored updateTime is 0 but
        // before keeps maxCount, and only an exact 0 forces before to 1.
        if (updateTime == 0) {
            this.before = 1;
        }
        this.identifier = identifier;
    }

    @Override
    protected int getCmdType() {
        return 2001;
    }

    @Override
    protected void fillJson(JSONObject sendJson) throws JSONException {
        sendJson.put("cmd", 2001);
        sendJson.put("uid", uid);
        sendJson.put("updateTime", updateTime);
        sendJson.put("before", before);
        sendJson.put("identifier", identifier);
    }

    @Override
    public String getBroadcastAction() {
        return "com.cyvaza.re.action.uidofflinemsg";
    }
}
