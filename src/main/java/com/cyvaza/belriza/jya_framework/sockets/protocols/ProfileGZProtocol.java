/*
 * Logs the raw follow message under the NioSocket tag and returns itself without parsing any
 * fields, reporting only its profile follow broadcast action.
 */
package com.cyvaza.belriza.jya_framework.sockets.protocols;

import syvelio.mage.log.Logger;

import org.json.JSONObject;

/**
 * 关注推送消息
 */
public class ProfileGZProtocol extends SocketProtocol {

    @Override
    public SocketProtocol getResponseObj(JSONObject jsonObject) {

        Logger.log("NioSocket", "ProfileGZProtocol.getResponseObj=" + jsonObject.toString());

        return this;
    }

    @Override
    public String getBroadcastAction() {
        return "com.cyvaza.abroad.action.profile.gz";
    }
}
