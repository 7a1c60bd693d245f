package syvelio.mage.util;

import android.content.Context;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * 屏幕宽度(像素)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度(像素)
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
