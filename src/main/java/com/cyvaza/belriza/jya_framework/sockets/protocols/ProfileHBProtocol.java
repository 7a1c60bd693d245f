/*
 * Logs the raw cheer message under the NioSocket tag, takes the unread count from it, and reports
 * its cheer broadcast action.
 */
package com.cyvaza.belriza.jya_framework.sockets.protocols;

import syvelio.mage.log.Logger;

import org.json.JSONObject;

/**
 * 喝彩
 * <p>
 * 解析服务端下发的未读数
 */
public class ProfileHBProtocol extends SocketProtocol {

    /**
     * Keeps its previous value, which is 0 on a new object, when unread is absent.
     */
    public int unreadCount;

    @Override
    public SocketProtocol getResponseObj(JSONObject jsonObject) {

        Logger.log("NioSocket", "ProfileHBProtocol.getResponseObj=" + jsonObject.toString());

        if (jsonObject.has("unread"))
            unreadCount = jsonObject.optInt("unread");

        return this;
    }

    @Override
    public String getBroadcastAction() {
        return "com.cyvaza.abroad.action.profile.hb";
    }
}
