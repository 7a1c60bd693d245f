/*
 * User info plus the visitor's numeric user id and visit time.
 */
package com.cyvaza.belriza.jya_features.bean;

import com.cyvaza.belriza.jya_framework.user.UserInfo;

/**
 * 访客实体
 */
public class VisitorBean extends UserInfo {

    public long userId;

    /**
     * 来访时间（秒）
     */
    public long visitTime;

}
