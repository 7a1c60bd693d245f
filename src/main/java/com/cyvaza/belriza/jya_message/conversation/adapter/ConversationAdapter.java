package com.cyvaza.belriza.jya_message.conversation.adapter;

import syvelio.mage.cache.BaseBuilder;

import com.cyvaza.belriza.jya_framework.data.db.bean.Conversation;

/**
 * The conversation list's rows: a process-wide singleton shared by the message tab, the
 * conversation list and its holders. isEnabled tells whether more rows may still be loaded.
 */
public class ConversationAdapter extends BaseBuilder<Conversation, ConversationAdapter> {

    private static ConversationAdapter instance;

    private ConversationAdapter() {
    }

    public static ConversationAdapter getInstance() {
        if (instance == null) {
            instance = new ConversationAdapter();
        }
        return instance;
    }

    /**
     * Updates the listed conversation with the same uid (Conversation.equals compares uids), or
     * adds the conversation when none is listed.
     */
    @Override
    public ConversationAdapter add(Conversation conversation) {
        int index = items.indexOf(conversation);
        if (index >= 0) {
            copyConversation(items.get(index), conversation);
            return this;
        }
        return super.add(conversation);
    }

    /**
     * Copies the stored data of src into dst. The row id and the selection state of dst stay.
     */
    public void copyConversation(Conversation dst, Conversation src) {
        dst.uid = src.uid;
        dst.nationality = src.nationality;
        dst.content = src.content;
        dst.time = src.time;
        dst.nickname = src.nickname;
        dst.avatar = src.avatar;
        dst.unReadNum = src.unReadNum;
        dst.msgtype = src.msgtype;
        dst.itemType = src.itemType;
        dst.topTime = src.topTime;
        dst.isVip = src.isVip;
        dst.isLock = src.isLock;
        dst.link = src.link;
        dst.go = src.go;
    }

    /**
     * 清除所有会话的选中状态
     */
    public void clearSelection() {
        for (Conversation conversation : items) {
            conversation.isSelectPatchDele = false;
        }
    }

    /**
     * 是否有会话被选中
     */
    public boolean hasSelection() {
        for (Conversation conversation : items) {
            if (conversation.isSelectPatchDele) {
                return true;
            }
        }
        return false;
    }
}
