/*
 * Maps table matchInfo to a generated integer id and a uid string whose column defaults to empty.
 */
package com.cyvaza.belriza.jya_framework.data.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "matchInfo")
public class MatchInfoBean {

    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField(defaultValue = "")
    public String uid;


}
