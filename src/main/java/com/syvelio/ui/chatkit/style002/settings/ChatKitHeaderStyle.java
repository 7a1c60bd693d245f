/*
 * Refresh header settings that add nothing to IndicatorConfig, typed by themselves and their
 * ChatKitStyle.
 */
package com.syvelio.ui.chatkit.style002.settings;

import com.syvelio.ui.chat.config.IndicatorConfig;

public class ChatKitHeaderStyle
        extends IndicatorConfig<ChatKitHeaderStyle, ChatKitStyle> {

    public ChatKitHeaderStyle(ChatKitStyle settings) {
        super(settings);
    }

}
