/*
 * Declares two callbacks without arguments, one for opening and one for closing.
 */
package com.syvelio.ui.chatkit.style002.listener;

public interface ChatKitActionListener {

    void onOpen();

    void onClose();

}
