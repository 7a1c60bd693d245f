/*
 * Extends UserInfo with a search result's own nickname, avatar, location and extra JSON, plus
 * flags for whether the entry can be used and whether it is picked. The getters and setters here
 * only read and write the private fields declared in this class.
 */
package com.cyvaza.belriza.jya_framework.bean;

import com.cyvaza.belriza.jya_framework.user.UserInfo;

import org.json.JSONObject;

public class SearchedUserInfo extends UserInfo {

    private String nickname2;
    private String location;
    private String avatar2;

    private JSONObject extraJson;

    /**
     * Starts true and is public, so callers can switch an entry off directly; selected starts
     * false and changes only through setSelected.
     */
    public boolean enabled = true;
    private boolean selected = false;


    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    /**
     * Returns nickname2, the value given to setNickname, not any name field held by UserInfo.
     */
    public String getNickname() {
        return nickname2;
    }

    public String getLocation() {
        return location;
    }

    public JSONObject getExtraJson() {
        return extraJson;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getAvatar() {
        return avatar2;
    }

    public void setAvatar(String avatar) {
        this.avatar2 = avatar;
    }

    public void setNickname(String nickname) {
        nickname2 = nickname;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
    }
}
