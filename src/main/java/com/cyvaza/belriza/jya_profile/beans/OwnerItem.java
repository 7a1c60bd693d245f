/*
 * One serializable entry with a type, title, JSON payload, count, index and checked flag. Only the
 * title and the checked flag have setters, so within this class the other fields keep their
 * defaults: type, index and count 0, json null.
 */
package com.cyvaza.belriza.jya_profile.beans;

import java.io.Serializable;

import org.json.JSONObject;

public class OwnerItem implements Serializable {

    private int type;

    private String title;

    private JSONObject json;

    private int count = 0;

    private int index;

    private boolean checked = false;

    public int getType(){
        return type;
    }

    public String getTitle(){
        return title;
    }

    public JSONObject getJson(){
        return json;
    }

    public int getCount(){
        return count;
    }

    public int getIndex(){
        return index;
    }

    public boolean isChecked(){
        return checked;
    }

    public void setChecked(boolean checked){
        this.checked = checked;
    }

    public void setTitle(String title){
        this.title = title;
    }
}
