/*
 * Owns the input bar of a chat presenter. It takes the chat panel's input bar container, creates
 * an InputBarView and swaps its root into that container, filling it. Other code reaches the bar
 * through this controller, which forwards hints and expression inserts to the current view. It
 * also exposes the presenter, activity and container that the view reads while it is being built.
 */
package com.syvelio.ui.chat.inputbar2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import syvelio.framework.activity.MageActivity;

import com.syvelio.ui.chat.expression.classify.group.ExpressionItem;
import com.syvelio.ui.chat.inputbar.view.InputBarView;
import com.syvelio.ui.chat.presenter.ChatPanelPresenter;

/**
 * 输入栏控制器
 */
public class InputBarController
{

    private ChatPanelPresenter chatPresenter;

    private FrameLayout container;

    private InputBarView inputBarView;

    public InputBarController(ChatPanelPresenter chatPresenter)
    {
        // chatPresenter must be set before attachInputBar, because InputBarView's constructor
        // calls getChatPresenter back on this controller.
        this.chatPresenter = chatPresenter;
        this.container = chatPresenter
                .getChatPanel()
                .getInputBarContainer();
        this.attachInputBar(container);
    }

    public MageActivity getActivity()
    {
        return chatPresenter
                .getChatPanel()
                .getCommentActivity();
    }

    public ChatPanelPresenter getChatPresenter()
    {
        return chatPresenter;
    }

    public ViewGroup getContainer()
    {
        return container;
    }

    /**
     * Hides the soft keyboard, using the window token of the activity window's decor view.
     */
    public void hideKeyboard()
    {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                getActivity().getWindow().peekDecorView().getWindowToken(),
                0
        );
    }

    public void attachInputBar(FrameLayout container)
    {
        // Each call builds a new view and replaces inputBarView, so forwarded calls reach the
        // newest bar.
        inputBarView = new InputBarView(this);
        this.replaceContent(inputBarView.getRootView());
    }

    /**
     * removeAllViews first leaves the new content as the container's only child, sized to its full
     * width and height.
     */
    private void replaceContent(View content)
    {
        // 1.清理残余
        this.getContainer().removeAllViews();

        // 2.填充根视图
        FrameLayout.LayoutParams rootViewLP = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        this.getContainer().addView(content, rootViewLP);
    }

    // 插入表情
    public void insertExpression(ExpressionItem expression)
    {
        inputBarView.insertExpression(expression);
    }

    public void setHint(String hint)
    {
        inputBarView.setHint(hint);
    }

}
