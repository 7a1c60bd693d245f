package syvelio.mage.nio.service;

import android.app.Service;

import syvelio.mage.nio.log.SocketLog;

/**
 * NIO 服务的基类
 * 连接与断开的具体动作由子类实现，发送结果交给 getResultServiceClass 指定的结果服务处理。
 */
public abstract class NioAbstractService extends Service {

    /**
     * 执行连接动作
     */
    public abstract void actionConnect();

    /**
     * 执行断开动作
     */
    public abstract void actionDisconnect();

    /**
     * 接收消息发送结果的服务
     *
     * @return 结果服务的类
     */
    public abstract Class<? extends NioResultService> getResultServiceClass();

    /**
     * 连接服务器
     */
    public void connect() {
        SocketLog.log("NioAbstractService.connect()");
        actionConnect();
    }

    /**
     * 断开与服务器的连接
     */
    public void disconnect() {
        SocketLog.log("NioAbstractService.disconnect()");
        actionDisconnect();
    }

}
