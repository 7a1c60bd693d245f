/*
 * Send task for a SocketMessage; converting it yields the message's content string unchanged, with
 * no added framing.
 */
package com.cyvaza.belriza.jya_framework.im;

import androidx.annotation.NonNull;

import syvelio.mage.nio.task.ConvertTask;

/**
 * 功能描述：套接字发送任务
 */
public class SocketSendTask extends ConvertTask<SocketMessage> {

    public SocketSendTask(@NonNull SocketMessage socketMessage) {
        super(socketMessage);
    }

    @Override
    public String convert(SocketMessage message) {
        return message.getContent();
    }
}
