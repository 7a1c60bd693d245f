/*
 * Abstract chat screen presenter that holds the host view plus the input bar, message list,
 * expression area and bottom bar, which subclasses create during initialize. Most other methods
 * dereference these fields, so initialize must run first. Several flows combine the parts, e.g.
 * refreshExpressions refreshes the expressions, hides the keyboard and scrolls the message list to
 * its end.
 */
package com.syvelio.ui.chat.presenter;

import com.syvelio.ui.chat.expression.classify.ExpressionClassify;
import com.syvelio.ui.chat.expression.classify.group.ExpressionItem;
import com.syvelio.ui.chat.host.ChatHost;
import com.syvelio.ui.chat.expression.view.ExpressionPresenter;
import com.syvelio.ui.chat.inputbar.BaseInputBar;
import com.syvelio.ui.chat.inputbar.InputBarStyle;
import com.syvelio.ui.chat.panel.ChatPanel;
import com.syvelio.ui.chat.panel.PanelCallback;
import com.syvelio.ui.chat.tools.BottomPanel;
import com.syvelio.ui.chat.tools.ToolsBarConfig;

public abstract class ChatPresenter
{
    // 连接的View
    public ChatHost view;

    // 消息列表
    public ChatPanel messageList;

    // 输入栏
    public BaseInputBar inputBar;

    // 表情
    public ExpressionPresenter expression;

    // 底部工具栏
    public BottomPanel bottomBar;

    public ChatPresenter(ChatHost view)
    {
        this.view = view;
    }

    public ChatHost getView() {
        return view;
    }

    /***********************************************************
     *
     * 初始化
     *
     ***********************************************************/

    public abstract void createInputBar(InputBarStyle baseConfig);

    public abstract void createMessageList(PanelCallback callback);

    public abstract void createToolsBar(ToolsBarConfig baseConfig);

    public abstract void createExpression();

    public void initInputBar()
    {
        inputBar.hideKeyboard();
    }

    /**
     * Clears content only when there is some, so an empty bottom bar is left as is.
     */
    public void refreshBottomBar() {
        if(bottomBar.hasContent())
            bottomBar.clearContent();
    }

    /**
     * The input is hidden before any part exists and the parts are built in a fixed order; the
     * message list's callback comes from the view's getInputPresenter and the tools bar's config
     * from getInputEventListener.
     */
    public void initialize()
    {
        view.hideInput();
        createInputBar(view.getInputBarConfig());
        createMessageList(view.getInputPresenter());
        createToolsBar(view.getInputEventListener());
        createExpression();
    }

    public void refreshExpressions()
    {
        expression.refreshExpressions();
        initInputBar();
        refreshMessageList();
    }

    public void resetChatState()
    {
        bottomBar.showContent();

        initInputBar();

        // 刷新消息列表
        refreshMessageList();
    }

    /**
     * Adds to the helper's list first and then reports the last index, e.g. with 4 messages stored
     * the new one makes the size 5 and position 4 is reported.
     */
    public void appendMessage(Object message)
    {
        // 插入消息
        view.getExpressionHelper().add(message);

        // 通知刷新消息
        messageList.onMessageInserted(view.getExpressionHelper().getSize() - 1);
    }

    public void addInputExpression(ExpressionItem expression)
    {
        inputBar.onExpressionSelected(expression);
    }

    public void setExpressionClassify(ExpressionClassify classify)
    {
        expression.showClassify(classify);
    }

    public void refreshMessageList()
    {
        messageList.scrollToLast();
    }

}
