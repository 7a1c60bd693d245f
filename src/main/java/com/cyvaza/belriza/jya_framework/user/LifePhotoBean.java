package com.cyvaza.belriza.jya_framework.user;

import java.io.Serializable;

/**
 * 说明：用户生活照实体
 */
public class LifePhotoBean implements Serializable{
    /**
     * Serializable bean; its field names and types form the serialized shape.
     */
    public String url;//生活照url
    public int width;//生活照宽
    public int height;//生活照高
    public int photoId;//生活照ID
}
