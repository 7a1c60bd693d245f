/*
 * Concrete input bar that builds one text bar and one voice bar when the container is attached. It
 * shows one of them at a time by swapping its root view into the container. The text bar is shown
 * first, the widgets call switchMode to move between the two, and expression taps are forwarded to
 * the text bar. Both widgets are created once and reused, so each keeps its state across switches.
 */
package com.syvelio.ui.chat.inputbar.impl;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.syvelio.ui.chat.expression.classify.group.ExpressionItem;
import com.syvelio.ui.chat.inputbar.BaseInputBar;
import com.syvelio.ui.chat.inputbar.impl.widgets.TextInputBar;
import com.syvelio.ui.chat.inputbar.impl.widgets.VoiceInputBar;
import com.syvelio.ui.chat.presenter.ChatPresenter;

/**
 * 默认的输入控件实现类
 */
public class DefaultInputBar extends BaseInputBar {

    /**
     * Assigned in onContainerAttached while the superclass constructor runs; it has no
     * initializer, so that assignment is kept.
     */
    private TextInputBar textBar;

    private VoiceInputBar voiceBar;

    public DefaultInputBar(ChatPresenter chatHost) {
        super(chatHost);
    }

    @Override
    public void onContainerAttached(FrameLayout container) {
        // Both widgets are built up front, so a mode switch never inflates a layout again.
        textBar = new TextInputBar(this);
        voiceBar = new VoiceInputBar(this);

        // 默认展示text输入框
        View textBarRootView = textBar.getRootView();
        replaceContent(textBarRootView);

    }

    @Override
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getChatKit().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the window token of the chat window's decor view, so no
        // reference to the focused edit field is needed.
        imm.hideSoftInputFromWindow(getChatKit().getWindow().peekDecorView().getWindowToken(), 0);
    }

    @Override
    public void onExpressionSelected(ExpressionItem expressionItem) {
        textBar.applyExpression(expressionItem);
    }

    /**
     * 输入栏在文本模式和语音模式切换
     *
     * @param inputMode 输入模式，0 为语音，其它为文本
     */
    public void switchMode(int inputMode) {
        // Only 0 selects voice. Any other value, such as the 1 sent by the voice bar's keyboard
        // button, shows the text bar.
        if (inputMode == 0) {
            View voiceBarRootView = voiceBar.getRootView();
            replaceContent(voiceBarRootView);
        } else {
            View textBarRootView = textBar.getRootView();
            replaceContent(textBarRootView);
        }

    }

    /**
     * 向容器填入当前呈现的内容
     *
     * @param content
     */
    private void replaceContent(View content) {
        // Clearing first detaches the previous content. Re-adding a view that still has a parent
        // would throw IllegalStateException, and without the clear both bars would stack.
        getContainer().removeAllViews();

        // 内容填满整个容器
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        getContainer().addView(content, lp);
    }
}
