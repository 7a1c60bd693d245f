/*
 * Holds one comment message as delivered to the loader. The int id serves as the loader's paging
 * cursor and is sent by the read marker as msgid; the other fields are user, avatar, dynamic,
 * name, time and content strings. setTagInfo and setExtraInfo accept values but keep nothing. No
 * equals is defined, so list lookups match by object identity.
 */
package com.cyvaza.belriza.jya_message.comment.bean;

public class CommentMessage
{

    private int id;

    private String userId;

    private String avatarUrl;

    private String dynamicId;

    private String name;

    private String time;

    private String content;

    public void setId(int id)
    {
        this.id = id;
    }

    public int getId()
    {
        return id;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getAvatarUrl()
    {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl)
    {
        this.avatarUrl = avatarUrl;
    }

    public String getTime()
    {
        return time;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDynamicId()
    {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId)
    {
        this.dynamicId = dynamicId;
    }

    public void setTagInfo(String tagInfo){}

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setExtraInfo(String extraInfo){}

}
