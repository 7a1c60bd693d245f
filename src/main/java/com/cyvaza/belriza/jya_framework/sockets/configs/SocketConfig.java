/*
 * Holds static socket settings shared by the whole app. The filter map is built once in the static
 * initializer with a single "encode" entry, a MINA ProtocolCodecFilter backed by
 * MessageCodecFactory, and the timeout is a fixed value.
 */
package com.cyvaza.belriza.jya_framework.sockets.configs;

import com.cyvaza.belriza.jya_framework.sockets.codec.MessageCodecFactory;

import java.util.HashMap;
import java.util.Map;

import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.filter.codec.ProtocolCodecFilter;

/**
 * socket的配置
 * <p>
 * 包含了所拦截器等配置项
 */
public abstract class SocketConfig {

    // 所有的拦截器的key值
    private static Map<String, IoFilterAdapter> filters = new HashMap<String, IoFilterAdapter>();

    static {
        // 编码器，实现参数模型的二进制化
        filters.put("encode", new ProtocolCodecFilter(new MessageCodecFactory()));
    }

    /**
     * Returns the same static HashMap instance rather than a copy, so anything a caller adds or
     * removes is seen by every later caller.
     */
    public static Map<String, IoFilterAdapter> getFilters() {
        return filters;
    }

    public static int getTimeout() {
        return 10000;
    }

}
