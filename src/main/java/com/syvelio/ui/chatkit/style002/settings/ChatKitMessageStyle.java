/*
 * Message bubble settings that add nothing to GridConfig, typed by themselves and their
 * ChatKitStyle.
 */
package com.syvelio.ui.chatkit.style002.settings;

import com.syvelio.ui.chat.config.GridConfig;

public class ChatKitMessageStyle
        extends GridConfig<ChatKitMessageStyle, ChatKitStyle> {

    public ChatKitMessageStyle(ChatKitStyle settings) {
        super(settings);
    }

}
