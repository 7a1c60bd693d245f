package syvelio.mage.socket.config;

import syvelio.mage.nio.task.ConvertTask;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

import java.nio.charset.StandardCharsets;

/**
 * 编解码配置
 * 每一帧为 4 字节（大端）的消息体长度，后面跟 UTF-8 的消息体；发送任务写出的是它转换后的文本。
 */
public class CodecConfig {

    // 编解码过滤器名称
    private String filterName = "codec";

    private final ProtocolEncoder encoder = new FrameEncoder();

    private final ProtocolDecoder decoder = new FrameDecoder();

    public String getFilterName() {
        return filterName;
    }

    public ProtocolCodecFactory getCodecFactory() {
        return new ProtocolCodecFactory() {
            @Override
            public ProtocolEncoder getEncoder(IoSession session) {
                return encoder;
            }

            @Override
            public ProtocolDecoder getDecoder(IoSession session) {
                return decoder;
            }
        };
    }

    /**
     * 编码器：长度 + UTF-8 消息体
     */
    private static class FrameEncoder extends ProtocolEncoderAdapter {

        @Override
        public void encode(IoSession session, Object message, ProtocolEncoderOutput out) {
            String text = message instanceof ConvertTask ? ((ConvertTask) message).getConverted() : message.toString();
            byte[] body = text.getBytes(StandardCharsets.UTF_8);
            IoBuffer buffer = IoBuffer.allocate(4 + body.length);
            buffer.putInt(body.length);
            buffer.put(body);
            buffer.flip();
            out.write(buffer);
        }
    }

    /**
     * 解码器：收齐一帧后输出消息体文本
     */
    private static class FrameDecoder extends CumulativeProtocolDecoder {

        @Override
        protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) {
            if (!in.prefixedDataAvailable(4)) {
                return false;
            }
            byte[] body = new byte[in.getInt()];
            in.get(body);
            out.write(new String(body, StandardCharsets.UTF_8));
            return true;
        }
    }

}
