package com.syvelio.ui.view.ripple.shape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Drawing strategy for one ripple. Subclasses supply prepare and draw.
 */
public abstract class RippleShape {

    /**
     * Delay and repeat have no effect unless a subclass overrides these empty setters.
     */
    public void setDelay(int delay) { }

    public void setRepeat(int repeat) { }

    /**
     * 波纹动画的准备
     *
     * @param context 上下文
     * @param paint 画笔
     */
    public abstract void prepare(Context context, Paint paint);

    /**
     * 波纹动画的实现
     *
     * @param canvas 画布
     * @param centerX 中心点X值
     * @param centerY 中心点Y值
     * @param radius 波纹半径
     * @param color 波纹填充色
     * @param alpha 波纹透明度
     */
    public abstract void draw(Canvas canvas, int centerX, int centerY, float radius, int color, int alpha, Paint paint);

}
