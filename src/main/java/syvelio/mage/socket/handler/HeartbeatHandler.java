package syvelio.mage.socket.handler;

import syvelio.mage.log.Logger;
import syvelio.mage.nio.socket.WebSocketClient;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

/**
 * Sends a heartbeat each time a writer-idle event reaches this handler.
 */
public class HeartbeatHandler extends ChannelInboundHandlerAdapter {

    private WebSocketClient socket;

    /**
     * 构造器
     */
    public HeartbeatHandler(WebSocketClient socket) {

        this.socket = socket;
    }

    /**
     * 处理通道事件
     */
    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object msg) throws Exception {
        // Every message goes to super.userEventTriggered before the idle check, so a heartbeat is
        // sent in addition to that handling, not instead of it.
        super.userEventTriggered(ctx, msg);

        // 发送空闲
        if (msg instanceof IdleStateEvent && ((IdleStateEvent) msg).state() == IdleState.WRITER_IDLE) {

            // 获取心跳数据
            Object heartbeatMsg = socket.getMessage();

            // 非空发送
            if (heartbeatMsg != null) {
                // When getMessage returns null nothing is sent, so a socket can skip a beat by
                // returning null.
                ctx.writeAndFlush(heartbeatMsg);
                Logger.log("WEB_SOCKET", "发送心跳: " + heartbeatMsg);
            }
        }
    }

}
