/*
 * Holds a server's ip and port as strings, filled from a JSON object by fromJson.
 */
package com.cyvaza.belriza.jya_framework.bean;

import com.cyvaza.belriza.jya_framework.utils.JsonUtil;

import org.json.JSONObject;

public class ServerAddress {

    public String ip; //服务器ip
    public String port; //端口

    public static ServerAddress fromJson(JSONObject jsonObject) {

        ServerAddress address = new ServerAddress();

        // Both values are read through JsonUtil.getStringValue under the keys "ip" and "port".
        address.ip = JsonUtil.getStringValue("ip", jsonObject);
        address.port = JsonUtil.getStringValue("port", jsonObject);

        return address;
    }

}
