package com.cyvaza.belriza.jya_framework.sockets.configs;

/**
 * 提供 MINA 的 IOSession 在removeSession前的状态
 */
public enum JY_SessionClose {

    /**
     * Recorded by SocketIoHandler.exceptionCaught. The close handling treats it like any reason
     * other than the three explicit ones.
     */
    NET_ERROR,  //网络出错

    HAND_CLOSE,  // 手动一部关闭，表示彻底关闭

    RE_CONNECT,  // 重连同一个account

    RE_CONNECT_EXCHANGE_ACCOUNT,    // 数据发生了变化，需要切换用户，重新用新用户登录

    OTHER_REASON
}
