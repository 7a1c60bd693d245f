package syvelio.mage.util;

import android.content.Context;

/**
 * 屏幕密度换算工具
 */
public class DensityUtils {

    private DensityUtils() {
    }

    /**
     * dp转换为像素，四舍五入
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * 像素转换为dp，四舍五入
     */
    public static int pxToDp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
