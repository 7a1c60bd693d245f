/*
 * Ties IndicatorConfig to a Style001Settings parent for the input box, with no fields or methods
 * beyond the constructor.
 */
package com.syvelio.ui.chatkit.style001.settings;

import com.syvelio.ui.chat.config.IndicatorConfig;

/**
 * 输入框设置
 */
public class ChatInputSettings extends IndicatorConfig<ChatInputSettings, Style001Settings>
{

    public ChatInputSettings(Style001Settings parent)
    {
        super(parent);
    }
}
