/*
 * Connects a ChatCommentHost to an InputBarController and an ExpressionPanel: initialize hides the
 * host's comment input and then creates both, and the other methods forward calls to them. Every
 * forwarding method dereferences a field set only in initialize, so calling it first is required,
 * or they throw NullPointerException.
 */
package com.syvelio.ui.chat.presenter;

import com.syvelio.ui.chat.expression.classify.group.ExpressionItem;
import com.syvelio.ui.chat.host.ChatCommentHost;
import com.syvelio.ui.chat.expression.panel.ExpressionPanel;
import com.syvelio.ui.chat.inputbar.InputBarStyle;
import com.syvelio.ui.chat.inputbar2.InputBarController;

public class ChatPanelPresenter
{
    // 连接的View
    private ChatCommentHost chatPanel;

    // 输入栏
    private InputBarController inputBarPresenter;

    // 表情
    private ExpressionPanel expressionPresenter;

    public ChatPanelPresenter(ChatCommentHost chatPanel)
    {
        this.chatPanel = chatPanel;
    }

    /***********************************************************
     *
     * 表情面板
     *
     ***********************************************************/

    private void createExpressionPresenter()
    {
        expressionPresenter = new ExpressionPanel(this);
    }

    public void createInputBarPresenter(InputBarStyle baseConfig)
    {
        // 不使用传入的配置，直接创建默认的
        inputBarPresenter = new InputBarController(this);
    }

    /**
     * Clears the expression panel's container rather than reloading its content.
     */
    public void refreshExpression()
    {
        expressionPresenter.clearContainer();
    }

    public void refreshInputBar()
    {
        inputBarPresenter.hideKeyboard();
    }

    public void initialize()
    {
        chatPanel.hideCommentInput();
        createInputBarPresenter(chatPanel.getInputBarConfig());
        createExpressionPresenter();
    }

    public void resetState()
    {
        expressionPresenter.showDefault();
        refreshInputBar();
    }

    public ChatCommentHost getChatPanel() {
        return chatPanel;
    }

    /**
     * Passes the text to the input bar as its hint, not as its content.
     */
    public void setInputText(String text)
    {
        inputBarPresenter.setHint(text);
    }

    public void insertExpression(ExpressionItem expression)
    {
        inputBarPresenter.insertExpression(expression);
    }

}
