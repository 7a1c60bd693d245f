/*
 * A ChatLayout for template 002 that first runs the base setup with the template and host, then
 * takes its empty-state layout id from the adapter style, which is -1 by default.
 */
package com.syvelio.ui.chatkit.style002.helper;

import androidx.annotation.NonNull;

import com.syvelio.ui.chat.layout.ChatLayout;
import com.syvelio.ui.chatkit.style002.ChatKitTemplate002;
import com.syvelio.ui.refreshui.ChatKitStyleHost;

public class ChatKitInputBarWrapper extends ChatLayout {

    // ---------------------------------------------------
    //
    // 构造方法
    //
    // ---------------------------------------------------

    public ChatKitInputBarWrapper(ChatKitTemplate002 ui, @NonNull ChatKitStyleHost host) {
        super(ui, host);
        setEmptyLayoutId(ui.getStyleSettings().getAdapterStyle().getEmptyLayoutId());
    }
}
