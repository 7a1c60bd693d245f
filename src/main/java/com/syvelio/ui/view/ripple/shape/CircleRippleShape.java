/*
 * Draws a ripple as a circle at the given centre and radius with the caller's paint, and needs no
 * setup beforehand.
 */
package com.syvelio.ui.view.ripple.shape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class CircleRippleShape extends RippleShape{
    @Override
    public void draw(Canvas canvas, int centerX, int centerY, float radius, int color, int alpha, Paint paint) {
        // setColor replaces the whole ARGB value of the paint, so the color's own alpha byte
        // decides the transparency of the circle.
        paint.setColor(color);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    @Override
    public void prepare(Context context, Paint paint) {}
}
