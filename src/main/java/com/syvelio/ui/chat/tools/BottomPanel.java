/*
 * Base for panels shown in the host view's "more" container. The constructor stores the host,
 * fetches that container and calls initView at once. Subclasses decide how content is cleared,
 * detected and shown.
 */
package com.syvelio.ui.chat.tools;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvelio.ui.chat.CJ_ChatKit;
import com.syvelio.ui.chat.presenter.ChatPresenter;

public abstract class BottomPanel
{

    private ChatPresenter chatHost;

    private FrameLayout container;

    public BottomPanel(ChatPresenter chatHost)
    {
        this.chatHost = chatHost;
        this.container = chatHost.getView().getMoreContainer();
        // initView runs before the subclass's field initializers and constructor body, so values
        // those set are not yet there.
        this.initView(container);
    }

    public CJ_ChatKit getChatKit()
    {
        return this.chatHost.getView().getChatKit();
    }

    public ChatPresenter getChatHost()
    {
        return chatHost;
    }

    public ViewGroup getContainer()
    {
        return container;
    }

    public abstract void initView(FrameLayout container);

    public abstract void clearContent();

    public abstract boolean hasContent();

    public abstract void showContent();

}
