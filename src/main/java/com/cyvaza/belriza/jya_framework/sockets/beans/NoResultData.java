/*
 * Sends a caller-supplied string as-is: it skips the JSON that SendNioData builds and names no
 * broadcast action, so a failed send is never rebroadcast.
 */
package com.cyvaza.belriza.jya_framework.sockets.beans;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 不需要等待服务器返回内容的数据
 */

public class NoResultData extends SendNioData {

    private String payload;

    /* Public API ----------------------------------------------------*/

    public void setPayload(String payload) {
        this.payload = payload;
    }

    /* SendNioData 用户需要实现的 API --------------------------------*/

    @Override
    protected int getCmdType() {
        return 0;
    }

    @Override
    protected void fillJson(JSONObject object) throws JSONException {

    }

    /**
     * 需要将构造的数据直接发送出去
     */
    @Override
    public String toJsonString() {
        // Returned raw, without the cmd field; an empty payload makes NioSocketClient.send()
        // reject the message.
        return payload;
    }

    /**
     * 不需要接收返回
     */
    @Override
    public String getBroadcastAction() {
        return "";
    }
}
