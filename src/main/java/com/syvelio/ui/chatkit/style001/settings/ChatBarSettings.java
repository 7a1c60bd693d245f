/*
 * Ties the inherited RetryConfig to a Style001Settings parent for the input toolbar and adds no
 * members of its own.
 */
package com.syvelio.ui.chatkit.style001.settings;

import com.syvelio.ui.chat.config.RetryConfig;

/**
 * 输入工具栏样式设置
 */
public class ChatBarSettings extends RetryConfig<ChatBarSettings, Style001Settings>
{

    public ChatBarSettings(Style001Settings parent)
    {
        super(parent);
    }

}
