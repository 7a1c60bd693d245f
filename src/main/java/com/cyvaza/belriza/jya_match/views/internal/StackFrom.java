package com.cyvaza.belriza.jya_match.views.internal;

/**
 * 顶部卡片后面的卡片从哪一边露出来
 */
public enum StackFrom {
    /**
     * 正好叠在顶部卡片后面，只按层级缩小
     */
    None
}
