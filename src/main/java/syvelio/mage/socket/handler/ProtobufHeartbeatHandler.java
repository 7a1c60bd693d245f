package syvelio.mage.socket.handler;

import com.google.protobuf.MessageLite;

import syvelio.mage.nio.socket.ProtobufSocket;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

/**
 * Protobuf counterpart of HeartbeatHandler: same writer-idle trigger, a MessageLite payload, and
 * no log line.
 */
public class ProtobufHeartbeatHandler extends ChannelInboundHandlerAdapter {

    private ProtobufSocket socket;

    /**
     * 构造器
     */
    public ProtobufHeartbeatHandler(ProtobufSocket socket) {

        this.socket = socket;
    }

    /**
     * 处理通道事件
     */
    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object msg) throws Exception {
        // super.userEventTriggered runs first for every message. Only writer-idle events add a
        // heartbeat; reader-idle and all-idle events send nothing.
        super.userEventTriggered(ctx, msg);

        // 发送空闲
        if (msg instanceof IdleStateEvent && ((IdleStateEvent) msg).state() == IdleState.WRITER_IDLE) {

            // 获取心跳数据
            MessageLite heartbeatMsg = socket.getMessage();

            // 非空发送
            if (heartbeatMsg != null) {
                ctx.writeAndFlush(heartbeatMsg);
            }
        }
    }

}
