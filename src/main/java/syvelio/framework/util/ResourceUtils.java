package syvelio.framework.util;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * 资源读取工具类
 */
public class ResourceUtils {

    /**
     * 读取颜色值
     */
    public static int getColor(Context context, @ColorRes int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    /**
     * 读取字符串
     */
    public static String getString(Context context, @StringRes int stringResId) {
        return context.getString(stringResId);
    }

}
