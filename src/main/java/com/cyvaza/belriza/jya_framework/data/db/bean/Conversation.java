/*
 * Stores one conversation-list row per peer uid in ORMLite table conversation, with content, time,
 * unread count, display fields and a top time. itemType separates common entries (0) from the
 * negative special kinds.
 */
package com.cyvaza.belriza.jya_framework.data.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "conversation")
public class Conversation implements Serializable {
    /**
     * 默认会话类型
     */
    public static final int CONVERSATION_ITEM_TYPE_COMMON = 0;

    public static final int CONVERSATION_ITEM_TYPE_REMINDER = -1;
    public static final int CONVERSATION_ITEM_TYPE_SUBSCRIBE = -2;
    public static final int CONVERSATION_ITEM_TYPE_ANSWER = -3;

    @DatabaseField(generatedId = true)
    public int _id;

    @DatabaseField
    public String nationality;

    /**
     * unique makes the database reject a second row with the same uid, which matches equals
     * comparing only uid.
     */
    @DatabaseField(unique = true)
    public String uid;

    @DatabaseField
    public String content;

    @DatabaseField(canBeNull = false)
    public long time;

    @DatabaseField
    public String nickname;

    @DatabaseField(defaultValue = "")
    public String avatar;

    @DatabaseField
    public int unReadNum;

    @DatabaseField
    public int msgtype;

    @DatabaseField
    public int itemType;

    public boolean isPatch = false;

    public boolean isSelectPatchDele = false;

    /**
     * canBeNull = false makes the column NOT NULL; the Java long is 0 until it is set.
     */
    @DatabaseField(canBeNull = false)
    public long topTime;

    @DatabaseField
    public boolean isVip;

    @DatabaseField
    public boolean isLock;

    @DatabaseField
    public String link;
    @DatabaseField
    public String go;


    @Override
    public boolean equals(Object o) {
        // Ignores _id and every other field, and two conversations whose uid is null count as
        // equal.
        Conversation conversation = (Conversation) o;
        return this.uid == null ? conversation.uid == null : this.uid.equals(conversation.uid);
    }
}
