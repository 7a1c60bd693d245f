/*
 * A serializable holder for a circle's type code and its name.
 */
package com.cyvaza.belriza.jya_framework.user;

import java.io.Serializable;

/**
 * 说明：用户圈子实体
 */
public class CircleBean implements Serializable{
    public int type;//圈子类型
    public String name;// 圈子名称

}
