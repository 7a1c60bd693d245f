/*
 * Maps a vipLevel number to a member badge drawable: 38 and 40 each get their own icon, and any
 * other value gets the default icon.
 */
package com.cyvaza.belriza.jya_framework.utils;

import com.cyvaza.belriza.jya_framework.R;

public class MemberIconUtils {

    public static int getMemberIcon(int vipLevel) {
        switch (vipLevel) {
            case 38:// 普通会员
                return R.drawable.icon_junior_member;
            case 40:// 钻石会员
                return R.drawable.icon_member_diamond;
            default:
                return R.drawable.icon_member_default;

        }
    }

}
