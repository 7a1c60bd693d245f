package com.cyvaza.belriza.jya_message.conversation;

import com.cyvaza.belriza.jya_framework.data.db.bean.Conversation;

import java.util.Comparator;

/**
 * 会话排序：置顶的会话在前（后置顶的更靠前），其余按最后消息时间从新到旧
 */
public class ConversationComparator implements Comparator<Conversation> {

    @Override
    public int compare(Conversation c1, Conversation c2) {
        if (c1.topTime != c2.topTime) {
            return c1.topTime > c2.topTime ? -1 : 1;
        }
        if (c1.time != c2.time) {
            return c1.time > c2.time ? -1 : 1;
        }
        return 0;
    }
}
