/*
 * Abstract base for the expression area of a chat screen: it takes the container from the
 * presenter's view and gives it to the subclass through bindContainer, and leaves showClassify and
 * refreshExpressions to subclasses.
 */
package com.syvelio.ui.chat.expression.view;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvelio.ui.chat.CJ_ChatKit;
import com.syvelio.ui.chat.expression.classify.ExpressionClassify;
import com.syvelio.ui.chat.presenter.ChatPresenter;

public abstract class ExpressionPresenter
{
    // 表情所在的容器
    private FrameLayout container;

    private ChatPresenter chatPresenter;

    public ExpressionPresenter(ChatPresenter chatPresenter)
    {
        this.chatPresenter = chatPresenter;
        this.container = chatPresenter.getView().getExpressionContainer();
        // Called from the constructor, so a subclass's field initializers and constructor body
        // have not run yet when bindContainer executes.
        bindContainer(container);
    }

    public abstract void bindContainer(FrameLayout container);

    public abstract void showClassify(ExpressionClassify expressionClazz);

    public abstract void refreshExpressions();

    public CJ_ChatKit getChatKit()
    {
        return chatPresenter.getView().getChatKit();
    }

    public ChatPresenter getChatPresenter()
    {
        return chatPresenter;
    }

    public ViewGroup getContainer() {
        return container;
    }
}
