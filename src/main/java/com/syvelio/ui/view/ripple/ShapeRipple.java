package com.syvelio.ui.view.ripple;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.syvelio.ui.view.ripple.shape.CircleRippleShape;
import com.syvelio.ui.view.ripple.shape.RippleShape;
import com.syvelio.ui.view.ripple.state.RippleState;

import java.util.ArrayList;

/**
 * 波纹视图：从中心向外扩散、逐渐变淡的几圈波纹，startRipple 开始，stopRipple 停止
 */
public class ShapeRipple extends View {

    // 同时显示的波纹数
    private static final int RIPPLE_COUNT = 3;

    // 一圈波纹从中心扩散到边缘的时长
    private static final long RIPPLE_DURATION = 1500;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private RippleShape rippleShape = new CircleRippleShape();

    private ArrayList<RippleState> ripples = new ArrayList<>();

    @ColorInt
    private int rippleColor = Color.GRAY;

    private ValueAnimator animator;

    public ShapeRipple(Context context) {
        this(context, null);
    }

    public ShapeRipple(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeRipple(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        rippleShape.prepare(context, paint);
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            RippleState state = new RippleState(rippleShape);
            state.reset();
            ripples.add(state);
        }
    }

    /**
     * 设置波纹的颜色
     */
    public void setRippleColor(@ColorInt int color) {
        this.rippleColor = color;
        for (RippleState state : ripples) {
            state.setColor(color);
        }
        invalidate();
    }

    /**
     * 开始波纹动画
     */
    public void startRipple() {
        if (animator != null && animator.isRunning())
            return;

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(RIPPLE_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateRipples((float) animation.getAnimatedValue());
                invalidate();
            }
        });
        for (RippleState state : ripples) {
            state.setStarted(true);
        }
        animator.start();
    }

    /**
     * 停止波纹动画，清除波纹
     */
    public void stopRipple() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        for (RippleState state : ripples) {
            state.reset();
        }
        invalidate();
    }

    /**
     * 按动画进度算出每一圈波纹的半径和透明度，各圈错开相同的进度
     */
    private void updateRipples(float progress) {
        int maxRadius = Math.min(getWidth(), getHeight()) / 2;
        for (int i = 0; i < ripples.size(); i++) {
            float fraction = (progress + (float) i / ripples.size()) % 1f;
            RippleState state = ripples.get(i);
            state.setCenterX(getWidth() / 2);
            state.setCenterY(getHeight() / 2);
            state.setMaxRadius(maxRadius);
            state.setRadius(maxRadius * fraction);
            state.setAlpha(1f - fraction);
            state.setColor(rippleColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (RippleState state : ripples) {
            if (!state.isStarted() || state.getRadius() <= 0)
                continue;
            int alpha = (int) (state.getAlpha() * 255);
            int color = (state.getColor() & 0x00FFFFFF) | (alpha << 24);
            state.getShape().draw(canvas, state.getCenterX(), state.getCenterY(), state.getRadius(), color, alpha, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRipple();
        super.onDetachedFromWindow();
    }

}
