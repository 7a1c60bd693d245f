/*
 * Base for push protocols that fill a shared PushMsgInfo; every subclass reports the same
 * push-message broadcast action unless it overrides getBroadcastAction.
 */
package com.cyvaza.belriza.jya_framework.sockets.protocols;

import com.cyvaza.belriza.jya_framework.bean.PushMsgInfo;

/**
 * 抽象推送协议实体，所有的推送信息应该继承它
 */
public abstract class AbsPushProtocol extends SocketProtocol {

    @Override
    public String getBroadcastAction() {
        // 抽象的推送实体类，使用“com.cyvaza.re.action.push_msg”做广播Action值
        return "com.cyvaza.re.action.push_msg";
    }

    /**
     * 推送消息
     */
    public PushMsgInfo pushMsgInfo;

}
