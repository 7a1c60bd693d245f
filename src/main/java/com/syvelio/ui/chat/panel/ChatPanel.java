/*
 * Base for panels hosted in the chat presenter view's voice container. The constructor stores the
 * host, fetches that container and calls the subclass's initView at once. Subclasses also handle
 * scrolling to the last message and reacting to inserts.
 */
package com.syvelio.ui.chat.panel;

import android.widget.FrameLayout;

import com.syvelio.ui.chat.CJ_ChatKit;
import com.syvelio.ui.chat.presenter.ChatPresenter;

/**
 * 聊天板块
 */
public abstract class ChatPanel
{

    private ChatPresenter chatHost;

    private FrameLayout panelContainer;

    public ChatPanel(ChatPresenter chatHost)
    {
        this.chatHost = chatHost;
        this.panelContainer = chatHost.getView().getVoiceContainer();
        // initView runs inside this constructor, before the subclass's field initializers and
        // constructor body, so it can rely only on the host and the container.
        this.initView(this.panelContainer);
    }

    public CJ_ChatKit getChatKit()
    {
        return this.chatHost.getView().getChatKit();
    }

    public ChatPresenter getChatHost()
    {
        return chatHost;
    }

    /**
     * 构建视图
     */
    public abstract void initView(FrameLayout container);

    /**
     * 滚动到最后一条消息
     */
    public abstract void scrollToLast();

    /**
     * 在新消息插入后，将会被回调
     *
     * @param position
     */
    public abstract void onMessageInserted(int position);

}
