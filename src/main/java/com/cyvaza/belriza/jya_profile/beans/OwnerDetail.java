/*
 * Holds a type number, a name and a UserInfo for one owner; the user starts as an empty UserInfo,
 * so getUser returns non-null unless setUser is given null.
 */
package com.cyvaza.belriza.jya_profile.beans;

import com.cyvaza.belriza.jya_framework.user.UserInfo;

public class OwnerDetail {

    private int type;

    private String name;

    private UserInfo user = new UserInfo();

    public int getType(){
        return type;
    }

    public String getName(){
        return name;
    }

    public UserInfo getUser(){
        return user;
    }

    public void setType(int type){
        this.type = type;
    }

    public void setUser(UserInfo user){
        this.user = user;
    }

    public void setName(String name){
        this.name = name;
    }
}
