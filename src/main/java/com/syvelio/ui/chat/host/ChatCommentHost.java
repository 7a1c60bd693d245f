/*
 * Callbacks a comment input needs from the screen that hosts it. The host sends comment text tied
 * to an item id and hides the input. It also supplies the expression and input bar containers, the
 * input bar style, and the MageActivity that shows them.
 */
package com.syvelio.ui.chat.host;

import android.widget.FrameLayout;

import syvelio.framework.activity.MageActivity;

import com.syvelio.ui.chat.inputbar.InputBarStyle;

public interface ChatCommentHost {

    void sendComment(String commentText, long itemId);

    void hideCommentInput();

    // ================= 界面 ===========================

    /**
     * 获取表情容器
     * */
    FrameLayout getExpressionContainer();

    /**
     * 获取输入盒子的容器
     * */
    FrameLayout getInputBarContainer();

    /**
     * 获取输入盒子的配置
     * */
    InputBarStyle getInputBarConfig();

    /**
     * 获取聊天的Activity
     * */
    MageActivity getCommentActivity();

}
