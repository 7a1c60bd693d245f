/*
 * Holds one comment and its replies. Replies nest the same type, so a comment forms a tree.
 * Defaults are position -1, not expanded, and empty tag and extra text.
 */
package com.cyvaza.belriza.jya_dynamics.list.bean;

import com.cyvaza.belriza.jya_framework.user.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class DynamicCommentBean implements Serializable {

    public ArrayList<DynamicCommentBean> replies = new ArrayList<>();

    public String commentId;

    public UserInfo user;

    public String createdAt;

    public boolean isLiked;

    public String replyToName;

    public boolean isExpanded = false;

    public String content;

    public int likeCount;

    public String replyToId;

    public int position = -1;

    public String tagText = "";

    public String extraText = "";

}
