/*
 * Holder for one socket message's text, returned unchanged by getContent.
 */
package com.cyvaza.belriza.jya_framework.im;

import android.content.Context;

/**
 * 功能描述：套接字消息
 */
public class SocketMessage {

    private String content;

    public SocketMessage(Context context, String content){
        this.content = content;
    }

    public String getContent(){
        return content;
    }
}
