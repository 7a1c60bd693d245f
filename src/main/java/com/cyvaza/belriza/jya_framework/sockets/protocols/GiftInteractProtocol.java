/*
 * Reads sid and fid from a gift interaction message and reports the gift-interact action kept in
 * broadcastAction.
 */
package com.cyvaza.belriza.jya_framework.sockets.protocols;

import org.json.JSONObject;

public class GiftInteractProtocol extends SocketProtocol {

    private String broadcastAction = "com.cyvaza.re.action.gift.interact";

    @Override
    public String getBroadcastAction() {
        return broadcastAction;
    }

    @Override
    public SocketProtocol getResponseObj(JSONObject dataObj) {

        String sid = dataObj.optString("sid");
        // optLong gives 0 when fid is missing.
        long fid = dataObj.optLong("fid");
        return this;
    }
}
