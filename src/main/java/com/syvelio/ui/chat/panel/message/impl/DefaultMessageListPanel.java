/*
 * Adds nothing to PanelCallback, so every callback stays a no-op.
 */
package com.syvelio.ui.chat.panel.message.impl;

import com.syvelio.ui.chat.panel.PanelCallback;

public class DefaultMessageListPanel extends PanelCallback
{

}
