/*
 * Persists one reminder entry in ORMLite table remindermessage, with link, title and column
 * display fields, a ctime and a read flag.
 */
package com.cyvaza.belriza.jya_framework.data.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "remindermessage")
public class ReminderMessageBean implements Serializable, Comparable<ReminderMessageBean> {
    @DatabaseField(generatedId = true)
    public int _id;

    @DatabaseField
    public long uid;

    @DatabaseField
    public String go;

    @DatabaseField
    public String link;

    @DatabaseField
    public String link_path;

    @DatabaseField
    public String linkcontent;

    @DatabaseField
    public String content;

    @DatabaseField
    public long ctime;

    @DatabaseField
    public String columnTitle;

    @DatabaseField
    public String itemTitle;

    @DatabaseField
    public String columnType;

    @DatabaseField
    public String columnAvatar;

    @DatabaseField
    public boolean isRead;

    /**
     * Orders by ctime descending so that sorted lists show the newest first: ctime 20 comes before
     * 10, and equal times give 0.
     */
    @Override
    public int compareTo(ReminderMessageBean another) {
        if (this.ctime > another.ctime) {
            return -1;
        } else if (this.ctime < another.ctime) {
            return 1;
        }

        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity only: the same row loaded twice gives two objects that are not equal, even with
        // identical fields.
        return this == obj;
    }
}
