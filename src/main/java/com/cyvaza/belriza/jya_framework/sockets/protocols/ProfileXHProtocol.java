/*
 * Logs the raw heart message under the NioSocket tag and returns itself without parsing any
 * fields, reporting only its profile heart broadcast action.
 */
package com.cyvaza.belriza.jya_framework.sockets.protocols;

import syvelio.mage.log.Logger;

import org.json.JSONObject;

/**
 * 心.
 */
public class ProfileXHProtocol extends SocketProtocol {

    @Override
    public SocketProtocol getResponseObj(JSONObject jsonObject) {

        Logger.log("NioSocket", "ProfileXHProtocol.getResponseObj=" + jsonObject.toString());

        return this;
    }

    @Override
    public String getBroadcastAction() {
        return "com.cyvaza.abroad.action.profile.xh";
    }
}
