/*
 * Package-private Callback implementation that declares no members of its own.
 */
package com.cyvaza.belriza.jya_message.chat;

import com.cyvaza.belriza.jya_framework.helper.callback.Callback;

class ChatCallback implements Callback {
}
