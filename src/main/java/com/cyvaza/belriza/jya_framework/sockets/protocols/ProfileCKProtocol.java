/*
 * Logs the raw view message under the NioSocket tag and returns itself without parsing any fields,
 * reporting only its profile view broadcast action.
 */
package com.cyvaza.belriza.jya_framework.sockets.protocols;

import syvelio.mage.log.Logger;

import org.json.JSONObject;

/**
 * 查看推送消息
 */
public class ProfileCKProtocol extends SocketProtocol {

    @Override
    public SocketProtocol getResponseObj(JSONObject jsonObject) {

        Logger.log("NioSocket", "ProfileCKProtocol.getResponseObj=" + jsonObject.toString());

        return this;
    }

    @Override
    public String getBroadcastAction() {
        return "com.cyvaza.abroad.action.profile.ck";
    }
}
