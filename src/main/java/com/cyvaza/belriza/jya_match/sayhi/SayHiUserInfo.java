/*
 * User data plus a selection flag that starts true, so every user is preselected.
 */
package com.cyvaza.belriza.jya_match.sayhi;

import com.cyvaza.belriza.jya_framework.user.UserInfo;

public class SayHiUserInfo extends UserInfo {
    /**
     * 是否选中
     */
    boolean selected = true;
}
