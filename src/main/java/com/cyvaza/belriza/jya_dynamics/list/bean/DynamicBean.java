/*
 * Holds one parsed dynamic: its text, type code, counters, author, and optional link, video and
 * image list. DynamicListParser fills it and BaseDynamicHolder renders it.
 */
package com.cyvaza.belriza.jya_dynamics.list.bean;

import com.cyvaza.belriza.jya_framework.user.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class DynamicBean implements Serializable {

    public String text = "";

    public String statusType;

    public DynamicVideoBean video = null;

    public DynamicLinkBean link = null;

    public ArrayList<DynamicImageBean> images = null;

    public int praiseCount;

    public boolean isPraised;

    public String dynamicId;

    public int commentCount;

    public int commentDisabled;

    public UserInfo user;

    public String createdAt;
}
