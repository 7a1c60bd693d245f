/*
 * Action bar settings that add nothing to RetryConfig, typed by themselves and their owning
 * ChatKitStyle.
 */
package com.syvelio.ui.chatkit.style002.settings;

import com.syvelio.ui.chat.config.RetryConfig;

public class ChatKitActionBarStyle
        extends RetryConfig<ChatKitActionBarStyle, ChatKitStyle> {

    public ChatKitActionBarStyle(ChatKitStyle settings) {
        super(settings);
    }

}
