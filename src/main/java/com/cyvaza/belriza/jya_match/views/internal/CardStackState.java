package com.cyvaza.belriza.jya_match.views.internal;

/**
 * 卡片栈的当前状态：顶部卡片的位置和它被拖开的距离
 */
public class CardStackState {

    public enum Status {
        Idle,
        Dragging,
        SwipeAnimating,
        SwipeAnimated,
        RewindAnimating
    }

    public Status status = Status.Idle;

    public int topPosition = 0;

    /**
     * 顶部卡片离开原位的距离（像素）
     */
    public float dx = 0;

    public float dy = 0;

    public int width = 0;

    /**
     * 拖动的方向，由水平距离决定
     */
    public Direction getDirection() {
        return dx < 0 ? Direction.Left : Direction.Right;
    }

    /**
     * 水平拖动距离与宽度一半之比，0 到 1
     */
    public float getRatio() {
        if (width <= 0) {
            return 0;
        }
        return Math.min(Math.abs(dx) / (width / 2f), 1f);
    }
}
