/*
 * Plain holder for one blocked-user list entry, with every field kept as a string.
 */
package com.cyvaza.belriza.jya_features.bean;

/**
 * 被拉黑的用户对象
 */
public class BlockedUser {

    public String nickname;

    public String age;

    public String city;

    public String height;

    public String workplace;

    public String avatarUrl;

}
