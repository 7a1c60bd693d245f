package com.cyvaza.belriza.jya_match.views.internal;

import android.view.View;

/**
 * 卡片栈的事件
 */
public interface CardStackListener {

    /**
     * 顶部卡片被手指拖动，ratio 是水平拖动距离与宽度一半之比（0 到 1）
     */
    void onCardDragging(Direction direction, float ratio);

    /**
     * 顶部卡片被划出，status 是卡片划出时的状态
     */
    void onCardSwiped(Direction direction, CardStackState.Status status);

    /**
     * 顶部卡片没有被划出，回到了原位
     */
    void onCardRewound();

    /**
     * 新的卡片成为顶部卡片
     */
    void onCardAppeared(View view, int position);

    /**
     * 顶部卡片离开
     */
    void onCardDisappeared(View view, int position);

    /**
     * 最后一张卡片被划出
     */
    void onStackEmpty();
}
