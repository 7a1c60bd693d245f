/*
 * Supplies a fixed ten-colour palette for ripples and a helper that mixes two ARGB colours
 * linearly, one channel at a time.
 */
package com.syvelio.ui.view.ripple.color;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;

public class RippleColors {

    /**
     * Parsed once when the class loads. Six-digit hex strings give fully opaque colours, so every
     * entry has alpha 0xFF.
     */
    private static final int[] PALETTE = new int[]{
            Color.parseColor("#673AB7"),
            Color.parseColor("#3F51B5"),
            Color.parseColor("#2196F3"),
            Color.parseColor("#03A9F4"),
            Color.parseColor("#00BCD4"),
            Color.parseColor("#009688"),
            Color.parseColor("#8BC34A"),
            Color.parseColor("#4CAF50"),
            Color.parseColor("#FF5722"),
            Color.parseColor("#F44336")
    };

    /**
     * Builds a fresh list on each call by boxing the palette in order, so callers can add or
     * remove entries without touching PALETTE.
     */
    public static ArrayList<Integer> getColors(Context context) {
        ArrayList<Integer> colors = new ArrayList<>();
        for (int color : PALETTE) {
            colors.add(color);
        }
        return colors;
    }

    /**
     * Blend {@param color1} and {@param color2} using the given ratio.
     *
     * @param ratio of which to blend. 0.0 will return {@param color1}, 0.5 will give an even blend, 1.0 will return {@param color2}.
     */
    public static int blendColors(float ratio, int color1, int color2) {
        // Each channel is taken by shifting and then masking with 0xff; for alpha the mask also
        // drops the sign bits that >> copies in from a negative int.
        int startA = color1 >> 24 & 0xff;
        int startR = color1 >> 16 & 0xff;
        int startG = color1 >> 8 & 0xff;
        int startB = color1 & 0xff;
        // Since + binds tighter than << and << tighter than |, each line is (start + (int)(delta *
        // ratio)) << shift, and the cast truncates toward zero. For example, ratio 0.5 from
        // 0xFF000000 to 0xFFFFFFFF gives red 0 + (int)127.5 = 127, so the result is 0xFF7F7F7F. A
        // ratio within 0..1 keeps every channel within 0..255.
        return startA + (int) (((color2 >> 24 & 0xff) - startA) * ratio) << 24
                | startR + (int) (((color2 >> 16 & 0xff) - startR) * ratio) << 16
                | startG + (int) (((color2 >> 8 & 0xff) - startG) * ratio) << 8
                | startB + (int) (ratio * ((color2 & 0xff) - startB));
    }
}
