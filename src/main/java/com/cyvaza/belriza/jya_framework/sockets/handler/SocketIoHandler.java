/*
 * Adapts MINA session events to a SocketCallback: most events are logged under the "NIO" tag and,
 * when a listener was given, forwarded to it. exceptionCaught forwards nothing; it only tags the
 * session with NET_ERROR under "key_session_close", and sessionClosed reads that tag back,
 * defaulting to OTHER_REASON, for its log line. sessionOpened is the only event posted through an
 * Android Handler, so onSessionOpened runs on the Looper thread that built this object, while the
 * other callbacks run on whatever thread MINA calls them on.
 */
package com.cyvaza.belriza.jya_framework.sockets.handler;

import android.os.Handler;

import com.cyvaza.belriza.jya_framework.sockets.configs.JY_SessionClose;
import com.cyvaza.belriza.jya_framework.sockets.callback.SocketCallback;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

import syvelio.mage.log.Logger;

public class SocketIoHandler extends IoHandlerAdapter {

    private SocketCallback listener;

    private Handler handler;

    public SocketIoHandler(SocketCallback listener) {
        this.listener = listener;
        // A Handler built with no arguments binds to the calling thread's Looper, so this
        // constructor must run on a thread with a prepared Looper, such as the main thread, or
        // Android throws.
        handler = new Handler();
    }

    @Override
    public void exceptionCaught(IoSession ioSession, Throwable throwable) throws Exception {
        // Tagging the session lets the later close callback, here and in presenters that read the
        // same key, tell a network error apart from other closes.
        ioSession.setAttribute("key_session_close", JY_SessionClose.NET_ERROR);
        Logger.log("NIO", "exceptionCaught: ioSessionid = " + ioSession.getId() + ",errormsg = " + throwable.getMessage());
    }

    @Override
    public void messageReceived(IoSession ioSession, Object msg) throws Exception {
        Logger.log("NIO", "messageReceived: ioSessionid = " + ioSession.getId() + ",receivedMsg = " + msg.toString());
        if (null != listener) {
            listener.onMessageReceived(msg);
        }
    }

    @Override
    public void messageSent(IoSession ioSession, Object msg) throws Exception {
        Logger.log("NIO", "messageSent: ioSession = " + ioSession.getId() + ",sendmsg = " + msg.toString());
        if (listener != null) {
            listener.onMessageSend(msg);
        }
    }

    @Override
    public void sessionClosed(IoSession ioSession) throws Exception {
        // With no reason set, this falls back to OTHER_REASON. The value is only logged here;
        // listeners read it from the session themselves.
        JY_SessionClose jy_sessionClose = (JY_SessionClose) ioSession.getAttribute("key_session_close", JY_SessionClose.OTHER_REASON);
        Logger.log("NIO", "sessionClosed: ioSessionid = " + ioSession.getId() + ",JY_SessionClose = " + jy_sessionClose);
        if (this.listener != null) {
            this.listener.onSessionClosed(ioSession);
        }
    }

    @Override
    public void sessionCreated(IoSession ioSession) throws Exception {
        Logger.log("NIO", "sessionCreated:ioSessionid: " + ioSession.getId());
    }

    @Override
    public void sessionIdle(IoSession ioSession, IdleStatus idleStatus) throws Exception {
        Logger.log("NIO", "onSessionIdle: ioSessionid = " + ioSession.getId() + ",idleStatus = " + idleStatus.toString());
        if (this.listener != null) {
            listener.onSessionIdle(ioSession);
        }
    }

    @Override
    public void sessionOpened(final IoSession ioSession) throws Exception {
        Logger.log("NIO", "sessionOpened:ioSessionid: " + ioSession.getId());
        // Posting defers the listener call to the Handler's thread. The session is captured as
        // final so the Runnable can still use it after this method returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSessionOpened(ioSession);
                }
            }
        });
    }

}
