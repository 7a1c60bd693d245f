package syvelio.app.effect.indicator.magicindicator.util;

import android.content.Context;

/**
 * 尺寸换算工具
 */
public final class UIUtil {

    /**
     * dp转px
     */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }

}
