package com.cyvaza.belriza.jya_match.views.internal;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 卡片被划出的方向
 */
public enum Direction {
    Left,
    Right;

    /**
     * 平时的方向：左滑跳过，右滑喜欢
     */
    public static final List<Direction> DEFAULT_DIRECTIONS = Collections.unmodifiableList(Arrays.asList(Left, Right));

    /**
     * 等待弹出提示时的方向：哪个方向都划不出去，卡片回到原位，栈报告 onCardRewound
     */
    public static final List<Direction> PROMPT_DIRECTIONS = Collections.emptyList();
}
