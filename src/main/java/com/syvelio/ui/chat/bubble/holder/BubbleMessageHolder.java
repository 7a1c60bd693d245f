/*
 * Declares a holder type that inherits everything from ToolsBarConfig and adds nothing.
 */
package com.syvelio.ui.chat.bubble.holder;

import com.syvelio.ui.chat.tools.ToolsBarConfig;

public class BubbleMessageHolder
        extends ToolsBarConfig {}
