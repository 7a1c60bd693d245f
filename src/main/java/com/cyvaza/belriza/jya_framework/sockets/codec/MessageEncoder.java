/*
 * Frames each outgoing String as a 4-byte big-endian length followed by its UTF-8 bytes; a
 * non-String message fails the cast.
 */
package com.cyvaza.belriza.jya_framework.sockets.codec;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

/**
 * 编码器，把要发送的数据格式化成数据流
 */
public class MessageEncoder extends ProtocolEncoderAdapter {


    @Override
    public void encode(IoSession session, Object object, ProtocolEncoderOutput out) throws Exception {

        // 1个int 存储消息头, 即消息体的字节长度, 后面跟 UTF-8 消息体

        String message = (String) object;

        IoBuffer buff = IoBuffer.allocate(4096).setAutoExpand(true);

        byte[] body = message.getBytes("UTF-8");

        // The length counts bytes, not chars: the heartbeat h becomes 5 bytes on the wire (length
        // 1 plus one body byte), and a two-byte UTF-8 character counts 2.
        buff.putInt(body.length);

        buff.put(body);

        buff.flip();

        out.write(buff);

    }

}
