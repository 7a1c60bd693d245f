package com.cyvaza.belriza.jya_dynamics.view.gallery;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Px;

/**
 * One round dot of the indicator. It is a square two paddings wide, filled with a circle in the
 * dot colour.
 */
class IndicatorDot extends View
{
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int dotPadding;

    IndicatorDot(@NonNull Context context)
    {
        super(context);
    }

    void setDotPadding(@Px int dotPadding)
    {
        this.dotPadding = dotPadding;
        requestLayout();
        invalidate();
    }

    void setDotColor(@ColorInt int dotColor)
    {
        paint.setColor(dotColor);
        invalidate();
    }

    /**
     * Moves the dot by (x, y) from where it is laid out, over the given time.
     */
    @NonNull
    Animator animateTranslation(float x, float y, long duration)
    {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, x),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, y));
        animator.setDuration(duration);
        return animator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        final int size = dotPadding * 2;
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        final float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
