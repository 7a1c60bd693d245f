/*
 * Subclass of InputBarStyle that adds nothing, with a no-work constructor.
 */
package com.syvelio.ui.chat.inputbar.config;

import com.syvelio.ui.chat.inputbar.InputBarStyle;

public class InputBarConfig extends InputBarStyle
{

    public InputBarConfig()
    {

    }

}
