/*
 * Tints drawables: getTintedDrawable loads a drawable resource and colours it with R.color.primary
 * by passing it to tintDrawable, which can also be called directly with any colour.
 */
package com.cyvaza.belriza.jya_framework.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

import com.cyvaza.belriza.jya_framework.R;

public class DrawableTintUtils {

    public static Drawable getTintedDrawable(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);

        int color = context.getResources().getColor(R.color.primary);
        return tintDrawable(drawable, color);
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        // mutate() gives this instance its own state, so the tint does not reach other drawables
        // loaded from the same resource.
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(color));
        return drawable;
    }
}
