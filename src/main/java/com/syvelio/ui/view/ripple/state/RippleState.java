/*
 * Holds the mutable values of one ripple: its shape, centre, maximum and current radius, colour,
 * tint, alpha and whether it has started. Apart from setColor and reset, every member is a plain
 * getter or setter.
 */
package com.syvelio.ui.view.ripple.state;

import com.syvelio.ui.view.ripple.shape.RippleShape;

public class RippleState {

    // 波纹的形状
    private RippleShape shape;

    // 起始X坐标
    private int centerX;

    // 起始Y坐标
    private int centerY;

    // 最大半径
    private int maxRadius;

    // 波纹的半径
    private float radius;

    // 波纹的颜色
    private int color;

    // 图片蒙层
    private int tint;

    // 波纹的透明度
    private float alpha;

    // 是否已经开始播放动画了
    private boolean started;

    public RippleState(RippleShape shape) {
        this.shape = shape;
    }

    public RippleShape getShape() {
        return shape;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getRadius() {
        return radius;
    }

    public int getColor() {
        return color;
    }

    public float getAlpha() {
        return alpha;
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public int getMaxRadius() {
        return maxRadius;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Clears started, alpha, color and tint to zero and sets radius to -1. Shape, centre and
     * maxRadius keep their values, so the same object can be reused for another ripple at that
     * spot.
     */
    public void reset() {
        started = false;
        radius = -1;
        alpha = 0;
        color = 0;
        tint = 0;
    }

    public void setShape(RippleShape shape) {
        this.shape = shape;
    }

    /**
     * Also overwrites tint with the same colour. A different tint must be set with setTint after
     * this call, or it is lost.
     */
    public void setColor(int color) {
        this.color = color;
        setTint(color);
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    public void setMaxRadius(int maxRadius) {
        this.maxRadius = maxRadius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public int getTint() {
        return tint;
    }

    public void setTint(int tint) {
        this.tint = tint;
    }
}
