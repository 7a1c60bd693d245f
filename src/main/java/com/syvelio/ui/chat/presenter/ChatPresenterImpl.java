/*
 * Concrete ChatPresenter that picks each part by the runtime type of the value the host passes:
 * only the one matching type is accepted, and any other value, null included, throws
 * MageRuntimeException, while createExpression always builds an ExpressionPage.
 */
package com.syvelio.ui.chat.presenter;

import syvelio.mage.exceptions.MageRuntimeException;

import com.syvelio.ui.chat.host.ChatHost;
import com.syvelio.ui.chat.expression.page.ExpressionPage;
import com.syvelio.ui.chat.inputbar.InputBarStyle;
import com.syvelio.ui.chat.inputbar.impl.DefaultInputBar;
import com.syvelio.ui.chat.inputbar.impl.config.InputBarConfig;
import com.syvelio.ui.chat.panel.PanelCallback;
import com.syvelio.ui.chat.panel.message.MessageListPanel;
import com.syvelio.ui.chat.panel.message.impl.DefaultMessageListPanel;
import com.syvelio.ui.chat.tools.ToolsBarConfig;
import com.syvelio.ui.chat.tools.panel.ToolsBarPanel;
import com.syvelio.ui.chat.bubble.holder.BubbleMessageHolder;

public class ChatPresenterImpl extends ChatPresenter
    {

    public ChatPresenterImpl(ChatHost view) {
        super(view);
    }

    @Override
    public void createInputBar(InputBarStyle baseConfig)
    {
        if(baseConfig instanceof InputBarConfig)
            inputBar = new DefaultInputBar(this);
        else
            throw new MageRuntimeException("未找到匹配类型,输入栏UI初始化失败!");
    }

    @Override
    public void createExpression()
    {
        expression = new ExpressionPage(this);
    }

    @Override
    public void createMessageList(PanelCallback callback)
    {
        // A throw from any of these checks stops initialize partway, e.g. a failed message list
        // check leaves inputBar set but bottomBar and expression null.
        if(callback instanceof DefaultMessageListPanel)
            messageList = new MessageListPanel(this);
        else
            throw new MageRuntimeException("未找到匹配类型,消息列表UI初始化失败!");
    }

    @Override
    public void createToolsBar(ToolsBarConfig baseConfig)
    {
        if(baseConfig instanceof BubbleMessageHolder)
            bottomBar = new ToolsBarPanel(this);
        else
            throw new MageRuntimeException("未找到匹配类型,底部工具栏UI初始化失败!");
    }

}
