/*
 * A UserInfo plus a praiseTag; praise results arrive as one of these.
 */
package com.cyvaza.belriza.jya_dynamics.list.bean;

import com.cyvaza.belriza.jya_framework.user.UserInfo;

/**
 * describe: 动态点赞bean
 */
public class DynamicPraiseBean extends UserInfo {

    public String praiseTag;
}
