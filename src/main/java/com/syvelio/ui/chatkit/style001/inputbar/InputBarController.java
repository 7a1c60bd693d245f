/*
 * Chat layout for the input bar that, after ChatLayout's own setup, paints its background with the
 * tip settings' background colour.
 */
package com.syvelio.ui.chatkit.style001.inputbar;

import com.syvelio.ui.chat.layout.ChatLayout;
import com.syvelio.ui.chatkit.style001.ChatKitTemplate001;
import com.syvelio.ui.refreshui.ChatKitStyleHost;

/**
 * 聊天界面中的输入栏布局
 */
public class InputBarController
        extends ChatLayout
{
    public InputBarController(ChatKitTemplate001 template, ChatKitStyleHost host)
    {
        super(template, host);

        // 初始化输入栏背景颜色
        setBackgroundColor(template.getSettings().getTip().getBackgroundColor());
    }
}
