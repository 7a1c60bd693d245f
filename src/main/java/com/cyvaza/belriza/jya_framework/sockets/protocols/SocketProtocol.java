/*
 * Base for socket message parsers: a subclass parses the JSON in getResponseObj and returns
 * itself, and may name a broadcast action. Because it is Serializable, an instance can be put into
 * an Intent as an extra.
 */
package com.cyvaza.belriza.jya_framework.sockets.protocols;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 协议
 */
public abstract class SocketProtocol implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String KEY_CMD = "cmd";

    public static final String KEY_DATA = "data";

    public String jsonStr;

    /**
     * 子Protocol在该方法中解析数据并返回自身
     */
    public abstract SocketProtocol getResponseObj(JSONObject jsonObject);

    /**
     * 接受回执消息后需要发送广播的情况  子Protocol要重写实现该方法
     */
    public String getBroadcastAction() {
        // Null means no broadcast action unless a subclass overrides this.
        return null;
    }

    /**
     * 返回是否使用本地广播发送广播。
     * 默认返回true，使用本地广播。
     */
    protected boolean isLocalBroadcast() {
        // A subclass overrides this to choose a global broadcast instead of a local one.
        return true;
    }
}
