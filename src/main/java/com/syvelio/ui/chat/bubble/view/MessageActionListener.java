/*
 * Declares the click and long-click callbacks that the four bubble view interfaces here all
 * extend.
 */
package com.syvelio.ui.chat.bubble.view;

public interface MessageActionListener {

    void onMessageClicked();

    void onMessageLongClicked();

}
