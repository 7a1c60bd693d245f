/*
 * Turns a distance string in kilometres into display text, using string resources loaded from
 * MageSdk's application.
 */
package com.cyvaza.belriza.jya_framework.utils;

import syvelio.mage.MageSdk;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_framework.R;

import java.util.regex.Pattern;

/**
 * 说明：距离转换
 */
public class DistanceUtil {

    /**
     * 说明：距离格式化（输入单位为km）
     * <p>
     * 规则
     * 1.距离为空、不是数字或者<=0时，显示"未知"
     * 2.<0.5km显示500m
     * 3.>10km直接显示km数值
     * 4.其余按100m取整后以米显示
     *
     * @param distance 距离字符串
     */
    public static String formatDistance(String distance) {
        // 距离为空或者null显示"未知"
        if (StringUtils.isEmpty(distance)) {
            return MageSdk.getInstance().getApplication().getString(R.string.jya_unknown);
        }
        // 有些距离是文字string
        if (!isNumeric(distance)) {
            return MageSdk.getInstance().getApplication().getString(R.string.jya_unknown);
        }

        String strShow;
        float f;
        try {
            f = Float.parseFloat(distance);
        } catch (NumberFormatException e) {
            return "";
        }
        // 服务器传的数值<=0时，显示"未知"
        if (f <= 0) {
            // isNumeric rejects signs, so only values such as "0" or "0.00" reach this check.
            return MageSdk.getInstance().getApplication().getString(R.string.jya_unknown);
        }

        // The distance is scaled to tenths and truncated. "3.27" gives s=32 and shows 3200 plus
        // the metre unit. "0.04" gives s=0 and shows 500. "10.05" gives s=100 and still shows
        // metres, 10000. "10.2" gives s=102 and shows 10.2 with the kilometre unit.
        int s = (int) (f * 10);
        if (s > 100) {    //当s大于100的时候，s / 10 大于 10km
            strShow = f + MageSdk.getInstance().getApplication().getString(R.string.jya_kilometer);
        } else if (s < 5) {  //当s小于5的时候，s / 10 小于0.5km
            strShow = "500" + MageSdk.getInstance().getApplication().getString(R.string.jya_meter);
        } else {
            strShow = (s * 100) + MageSdk.getInstance().getApplication().getString(R.string.jya_meter);
        }

        return String.valueOf(strShow);
    }

    public static boolean isNumeric(String str) {
        // Accepts only unsigned digits with an optional fraction, so "-1", "1e3" and ".5" all
        // return the unknown text.
        Pattern pattern = Pattern.compile("^\\d+(\\.\\d+)?$");
        return pattern.matcher(str).matches();
    }
}
