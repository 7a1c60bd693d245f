/*
 * Callbacks for a send action: the click itself, and the text that was sent.
 */
package com.syvelio.ui.chat.listener;

public interface ChatEventListener {

    void onTextSent(String sendText);

    void onSendClick();

}
