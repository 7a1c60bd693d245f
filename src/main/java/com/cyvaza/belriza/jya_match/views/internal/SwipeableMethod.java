package com.cyvaza.belriza.jya_match.views.internal;

/**
 * 卡片可以怎样被划走
 */
public enum SwipeableMethod {
    /**
     * 手指拖动，或由代码划走
     */
    AutomaticAndManual
}
