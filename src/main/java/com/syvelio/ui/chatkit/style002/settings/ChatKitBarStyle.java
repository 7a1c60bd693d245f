/*
 * Toolbar settings that hold only a visibility flag, true by default, on top of ConfigBase bound
 * to ChatKitStyle.
 */
package com.syvelio.ui.chatkit.style002.settings;

import com.syvelio.ui.chat.config.ConfigBase;

public class ChatKitBarStyle
        extends ConfigBase<ChatKitStyle> {

    private boolean visible = true;

    public ChatKitBarStyle(ChatKitStyle settings) {
        super(settings);
    }

    public boolean isVisible() {
        return visible;
    }

}
