/*
 * Supplies keep-alive messages to MINA's KeepAliveFilter: after 60 seconds with nothing read it
 * sends the string h, and it sends no reply to the server. The getters feed the filter's
 * constructor in NioSocketClient, and the request and response checks compare decoded Strings.
 */
package com.cyvaza.belriza.jya_framework.sockets.codec;

import syvelio.mage.log.Logger;

import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.keepalive.KeepAliveMessageFactory;
import org.apache.mina.filter.keepalive.KeepAliveRequestTimeoutHandler;

/**
 * 发送心跳包的实现类
 */
public class HeartbeatFactory implements KeepAliveMessageFactory {


    // 心跳名称
    private String name = "NioHeart";

    // request请求内容
    private String request = "h";
    // response 返回请求内容
    private String response;

    // 心跳包发送间隔（单位秒）
    private int requestInterval = 60;
    // 超时时间
    private int requestTimeout = 60;

    /**
     * READER_IDLE sends the request only when nothing was read for requestInterval seconds,
     * regardless of what was written.
     */
    private IdleStatus idleStatus = IdleStatus.READER_IDLE;

    /**
     * DEAF_SPEAKER tells the filter not to wait for a reply, which matches response never being
     * set.
     */
    private KeepAliveRequestTimeoutHandler timeoutHandler = KeepAliveRequestTimeoutHandler.DEAF_SPEAKER;


    /**
     * @param name 心跳过滤器名称
     */
    public HeartbeatFactory(String name) {

        this.name = name;

    }


    public IdleStatus getIdleStatus() {
        return idleStatus;
    }

    public int getRequestTimeout() {
        return requestTimeout;
    }

    public int getRequestInterval() {
        return requestInterval;
    }

    public String getName() {
        return name;
    }

    public KeepAliveRequestTimeoutHandler getTimeoutHandler() {
        return timeoutHandler;
    }

    @Override
    public Object getRequest(IoSession session) {
        Logger.log("sendHeartBeat: " + request);
        return request;
    }

    @Override
    public Object getResponse(IoSession session, Object request) {
        Logger.log("sendResponse: " + response);
        // response is never assigned, so this returns null and the filter sends no reply when the
        // server sends h.
        return response;
    }

    @Override
    public boolean isRequest(IoSession session, Object message) {
        boolean ret= (message instanceof String && message.equals(request)) ? true : false;
        return ret;
    }

    @Override
    public boolean isResponse(IoSession session, Object message) {
        // With response null, equals is false for every message, so nothing is treated as a reply.
        return (message instanceof String && message.equals(response)) ? true : false;
    }


}
