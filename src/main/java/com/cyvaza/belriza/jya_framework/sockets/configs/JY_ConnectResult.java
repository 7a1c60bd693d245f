package com.cyvaza.belriza.jya_framework.sockets.configs;

/**
 * Values returned by SocketConnector.connect and reconnect. RESULT_CONNECT_REQUEST means a connect
 * was started, not that it succeeded.
 */
public enum JY_ConnectResult {
    RESULT_CONNECTING,  // 处于连接中

    RESULT_CONNECTED,   // 连接成功

    RESULT_NO_NET,  // 无网络

    RESULT_CONNECT_REQUEST,  // 有网络，但是正在请求连接

    RESULT_NO_CONFIG,   //  没有配置Socket的处理办法

    RESULT_NO_IP    // 没有提供socket需要的ip和端口
}
