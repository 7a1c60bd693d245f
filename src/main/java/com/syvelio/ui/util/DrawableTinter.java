package com.syvelio.ui.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * 图标着色工具
 */
public class DrawableTinter {

    /**
     * 读取一个图标，并着上指定的颜色
     *
     * @param context     上下文
     * @param drawableRes 图标资源
     * @param color       颜色值
     * @return 着色后的图标，与同一资源的其它使用者互不影响
     */
    public static Drawable tintDrawable(Context context, @DrawableRes int drawableRes, @ColorInt int color) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(wrappedDrawable, ColorStateList.valueOf(color));
        return wrappedDrawable;
    }

}
