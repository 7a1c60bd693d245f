/*
 * Pairs the length-prefix encoder with its decoder for MINA's protocol codec filter; one instance
 * of each is created with the factory and returned to every session, so any state they keep in
 * fields is shared across sessions.
 */
package com.cyvaza.belriza.jya_framework.sockets.codec;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

public class MessageCodecFactory implements ProtocolCodecFactory {

    /**
     * 编码器
     **/
    private final MessageEncoder encoder;

    /**
     * 解码器
     **/
    private final MessageDecoder decoder;

    public MessageCodecFactory() {
        encoder = new MessageEncoder();
        decoder = new MessageDecoder();
    }

    /**
     * 解码器
     */
    @Override
    public ProtocolDecoder getDecoder(IoSession session) throws Exception {
        return decoder;
    }

    /**
     * 编码器
     */
    @Override
    public ProtocolEncoder getEncoder(IoSession session) throws Exception {
        return encoder;
    }


}
