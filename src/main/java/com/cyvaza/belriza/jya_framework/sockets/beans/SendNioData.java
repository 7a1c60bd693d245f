/*
 * Wraps an outgoing socket message: subclasses supply a command number, extra JSON fields and a
 * broadcast action, and toJsonString() merges them into one JSON string. The public failPolicy and
 * sent fields and the private retry counter are read and updated by NioSocketClient when a write
 * fails.
 */
package com.cyvaza.belriza.jya_framework.sockets.beans;

import syvelio.mage.util.StringUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对Nio发送的数据进行包装
 */
public abstract class SendNioData implements Serializable {

    /**
     * 发送失败策略
     */
    public enum SendFailPolicy {

        SEND_RETRY, // 发送失败后，要重新发送2次

        NO_RETRY, // 发送失败后，直接丢弃

        ABANDOM // 不允许发送了
    }

    // 每条获取发送策略，默认失败不重新发送
    public SendFailPolicy failPolicy = SendFailPolicy.NO_RETRY;

    // 每条消息是否已经被发送了
    public boolean sent = false;

    // 消息发送失败的次数
    private int retryCount = 0;

    /**
     * 当前数据是否应该被直接丢弃
     */
    public boolean shouldAbandon() {
        // Counts one failure per call and answers true only when the count reaches exactly 3:
        // calls one and two return false and call three returns true, so SEND_RETRY gives two
        // retries.
        return ++retryCount == 3;
    }

    /* Abstract API --------------------------------------------------*/

    protected abstract int getCmdType();

    protected abstract void fillJson(JSONObject send) throws JSONException;

    public abstract String getBroadcastAction();

    /* Public API ----------------------------------------------------*/

    /**
     * 将当前对象转成服务器可识别的 JSON
     */
    public String toJsonString() {

        JSONObject send = new JSONObject();

        try {

            // cmd is written before fillJson so subclasses add fields beside it; a JSONException
            // yields an empty string, which send() treats as nothing to send.
            send.put("cmd", getCmdType());

            fillJson(send);

            return send.toString();

        } catch (JSONException e) {

            return "";
        }

    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        if (!(o instanceof SendNioData)) {
            return false;
        }

        SendNioData data = (SendNioData) o;

        // An empty key makes two distinct instances unequal even when their contents match.
        if (!StringUtils.isEmpty(key)) {
            return key.equals(data.getKey());
        }

        return false;
    }

    private String key;

    /**
     * 每条消息的key
     */
    public String getKey() {
        return key;
    }

    public String getTag() {
        return "";
    }
}
