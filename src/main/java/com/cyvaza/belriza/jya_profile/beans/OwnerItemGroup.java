/*
 * A serializable group of OwnerItem entries with a count, a JSON payload and an expanded flag that
 * starts false; none of these three has a setter.
 */
package com.cyvaza.belriza.jya_profile.beans;

import com.cyvaza.belriza.jya_framework.user.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class OwnerItemGroup implements Serializable {

    /**
     * Starts empty and is never reassigned, so getItems returns this same list and changes made
     * through it alter the group itself.
     */
    private ArrayList<OwnerItem> items = new ArrayList<>();

    private int count;

    private JSONObject json;

    private boolean expanded = false;

    public OwnerItemGroup(){
        new UserInfo();
    }

    public ArrayList<OwnerItem> getItems(){
        return items;
    }

    public JSONObject getJson(){
        return json;
    }

    public int getCount(){
        return  count;
    }

    public boolean isExpanded(){
        return expanded;
    }

}
