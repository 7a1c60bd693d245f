package com.cyvaza.belriza.jya_framework.sockets.codec;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

import java.nio.charset.StandardCharsets;

/**
 * 解码器，MessageEncoder 的逆过程：4 字节消息头（消息体长度）+ UTF-8 消息体 → String
 */
public class MessageDecoder extends CumulativeProtocolDecoder {

    @Override
    protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {

        // 消息头还没收全，等待更多数据
        if (in.remaining() < 4) {
            return false;
        }

        in.mark();

        int length = in.getInt();

        // 消息体还没收全，回到消息头处等待更多数据
        if (in.remaining() < length) {
            in.reset();
            return false;
        }

        byte[] body = new byte[length];
        in.get(body);

        out.write(new String(body, StandardCharsets.UTF_8));

        return true;
    }

}
