/*
 * Collects push messages in one static map for the whole process, keyed by message id.
 */
package com.cyvaza.belriza.jya_framework.cache;

import com.cyvaza.belriza.jya_framework.bean.PushMsgInfo;

import java.util.HashMap;

public class PushMsgCache {

    private static HashMap<Long, PushMsgInfo> pushMessages = new HashMap<>();

    /**
     * Holds the class lock while adding. A later message with the same id replaces the earlier
     * one.
     */
    public synchronized static void addPushMessage(PushMsgInfo info) {
        if (pushMessages == null) {
            pushMessages = new HashMap<>();
        }

        pushMessages.put(info.getMsgId(), info);
    }

}
