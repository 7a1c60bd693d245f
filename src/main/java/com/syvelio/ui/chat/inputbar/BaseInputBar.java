/*
 * Base for a chat input bar. The constructor stores the presenter, takes the input-bar container
 * from the presenter's view and immediately hands it to onContainerAttached so the subclass can
 * fill it. Subclasses then handle expression taps and keyboard hiding. getChatKit reaches the chat
 * kit through the presenter's view on each call instead of keeping its own field.
 */
package com.syvelio.ui.chat.inputbar;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvelio.ui.chat.CJ_ChatKit;
import com.syvelio.ui.chat.expression.classify.group.ExpressionItem;
import com.syvelio.ui.chat.presenter.ChatPresenter;

/**
 * 输入栏的抽象基类
 */

public abstract class BaseInputBar {

    // ------------------------------------------------------------------------------------
    // 变量
    // ------------------------------------------------------------------------------------

    /**
     * 所属的聊天界面呈现器
     */
    private ChatPresenter chatHost;

    /**
     * 输入栏的容器
     */
    private FrameLayout container;

    /**
     * 构造函数
     */
    public BaseInputBar(ChatPresenter chatHost) {
        this.chatHost = chatHost;
        container = chatHost.getView().getInputBarContainer();
        // Called from the constructor, so it runs before any field initializers of the subclass. A
        // subclass field assigned here would be overwritten by its own initializer, so subclasses
        // build their views in this hook and give those fields no initializer.
        onContainerAttached(container);
    }

    /**
     * ChatKit 本身
     */
    public CJ_ChatKit getChatKit() {
        return chatHost.getView().getChatKit();
    }

    /**
     * 所属的聊天界面呈现器
     */
    public ChatPresenter getChatHost() {
        return chatHost;
    }

    /**
     * 输入栏视图的容器
     */
    public ViewGroup getContainer() {
        return container;
    }

    /**
     * 当输入框容器添加到聊天界面上
     *
     * @param container 输入框的容器
     */
    public abstract void onContainerAttached(FrameLayout container);

    /**
     * 当一个表情项被点击
     */
    public abstract void onExpressionSelected(ExpressionItem expressionItem);

    /**
     * 如果有软键盘显示，则隐藏
     */
    public abstract void hideKeyboard();

}
