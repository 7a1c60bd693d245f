/*
 * Orders chat messages by their dateline field, so an ascending sort puts the earliest message
 * first.
 */
package com.cyvaza.belriza.jya_message.chat;

import com.cyvaza.belriza.jya_framework.data.db.bean.ChatInfo;

import java.util.Comparator;

/**
 * 消息发送时间排序
 */
public class ChatInfoDateComparator implements Comparator<ChatInfo> {

    @Override
    public int compare(ChatInfo chatInfo, ChatInfo t1) {
        // A null on either side compares as equal rather than throwing.
        if (chatInfo == null || t1 == null) {
            return 0;
        }
        if (chatInfo.dateline > t1.dateline) {
            return 1;
        } else if (chatInfo.dateline < t1.dateline) {
            return -1;
        }
        return 0;
    }
}
