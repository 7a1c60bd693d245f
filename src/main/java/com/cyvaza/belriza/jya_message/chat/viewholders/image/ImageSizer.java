/*
 * Computes on-screen sizes for chat images from the screen width. getBoundary fills three shared
 * static sizes on its first call, and scaleToBounds uses them to enlarge narrow images or shrink
 * wide ones while keeping their aspect ratio.
 */
package com.cyvaza.belriza.jya_message.chat.viewholders.image;

import android.content.Context;

import androidx.core.util.Pair;

import syvelio.mage.util.ScreenUtils;

public class ImageSizer {
    public static float defaultSize = -1;
    public static float maxSize = -1;
    public static float minSize = -1;

    public static float getBoundary(Context context, float srcWidth, float srcHeight) {
        // The -1 sentinels mean the sizes are computed only once. For example, a screen width of
        // 1080 gives default 360, max 540 and min 180.
        if (defaultSize == -1 || maxSize == -1 || minSize == -1) {
            float screenWidth = ScreenUtils.getScreenWidth(context);
            defaultSize = screenWidth / 3;
            maxSize = screenWidth / 2;
            minSize = screenWidth / 6;
        }
        if (srcWidth == 0 || srcHeight == 0) return defaultSize;
        // Only landscape images get the larger bound. Square, portrait and zero-sized inputs all
        // get the default.
        if (srcWidth > srcHeight) return maxSize;
        return defaultSize;
    }

    public static Pair<Float, Float> scaleToBounds(Context context, float srcWidth, float srcHeight) {
        // getBoundary must run first, because it is what fills minSize on the first call.
        float boundWidth = getBoundary(context, srcWidth, srcHeight);
        // For example, on a 1080-wide screen a 100x200 image is below the 180 minimum, so it
        // becomes 180x360.
        if (srcWidth < minSize) {
            return new Pair<Float, Float>((float) (int) minSize, (float) (int) (srcHeight * (minSize / srcWidth)));
        } else if (srcWidth > boundWidth) {
            return new Pair<Float, Float>((float) (int) boundWidth, (float) (int) (srcHeight * (boundWidth / srcWidth)));
        } else {
            return new Pair<Float, Float>(srcWidth, srcHeight);
        }
    }
}
