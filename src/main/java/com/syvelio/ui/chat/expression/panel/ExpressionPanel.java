/*
 * Manages the expression panel shown in the chat panel's expression container. The constructor
 * inflates the panel layout once, then attaches a pager helper and a classify bar that find their
 * views inside it. showDefault swaps the container contents for this layout and selects the first
 * classify from ExpressionManager. selectClassify rebuilds pages only when the classify name
 * differs from the last one shown.
 */
package com.syvelio.ui.chat.expression.panel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import syvelio.framework.activity.MageActivity;

import com.syvelio.ui.R;
import com.syvelio.ui.chat.emoticon.ExpressionManager;
import com.syvelio.ui.chat.expression.classify.ExpressionClassify;
import com.syvelio.ui.chat.expression.panel.widget.ClassifyBar;
import com.syvelio.ui.chat.expression.panel.widget.ExpressionPagerHelper;
import com.syvelio.ui.chat.presenter.ChatPanelPresenter;

public class ExpressionPanel
{

    // 聊天面板
    private ChatPanelPresenter chatView ;

    // 根布局
    private View rootView ;

    // 表情选择条
    private ClassifyBar classifyBar ;

    // 表情页管理器
    private ExpressionPagerHelper pagerHelper ;

    // 当前分类的编号，主要用来判断是否点中了重复的选中项
    private String currentClassifyCode = "";

    // 表情容器
    private FrameLayout expressionContainer ;

    public ExpressionPanel(ChatPanelPresenter chat)
    {
        this.chatView = chat ;
        this.expressionContainer = chat.getChatPanel().getExpressionContainer() ;

        initView(expressionContainer);
    }

    public void initView(FrameLayout panelContainer)
    {
        // Inflated without attaching, so showDefault can add it later. It must exist before the
        // helpers are created, because both look up views inside rootView.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.cjt_chat_expression_01, panelContainer , false);
        pagerHelper = new ExpressionPagerHelper(this);
        classifyBar = new ClassifyBar(this);
        classifyBar.setup();
    }

    public ChatPanelPresenter getChatView()
    {
        return chatView;
    }

    public ViewGroup getContainer()
    {
        return expressionContainer;
    }

    public View getRootView()
    {
        return rootView;
    }

    public void clearContainer()
    {
        getContainer().removeAllViews();
    }

    public void showDefault()
    {
        chatView.refreshInputBar();
        getContainer().removeAllViews();
        getContainer().addView(rootView);
        // A null result is ignored by selectClassify.
        selectClassify(ExpressionManager.getInstance().get(0));
    }

    public MageActivity getActivity()
    {
        return chatView.getChatPanel().getCommentActivity();
    }

    public void selectClassify(ExpressionClassify classify)
    {
        if(classify == null)
        {
            return;
        }

        // Names are compared, so after showDefault re-adds rootView, reselecting the same classify
        // keeps the pages already in the pager.
        if(currentClassifyCode.equals(classify.getName()))
        {
            return;
        }

        currentClassifyCode = classify.getName() ;
        pagerHelper.showClassify(classify);
    }

}
