/*
 * Netty inbound handler that hands a channel's life-cycle events to a ProtobufSocket. When the
 * channel goes inactive it logs and calls socket.onClosed. A caught exception is logged by class
 * name, its stack trace is printed, and it is passed to socket.onError. User events only go to the
 * superclass, and activation does nothing.
 */
package syvelio.mage.socket.handler;

import syvelio.mage.log.Logger;
import syvelio.mage.nio.socket.ProtobufSocket;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

public class ProtobufEventHandler extends ChannelInboundHandlerAdapter {

    private ProtobufSocket socket;

    /**
     * 构造器
     */
    public ProtobufEventHandler(ProtobufSocket socket) {

        this.socket = socket;
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object msg) throws Exception {
        super.userEventTriggered(ctx, msg);
    }

    /**
     * The body is empty and does not call super, so the channel-active event is not passed on to
     * later handlers in the pipeline.
     */
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
    }

    /**
     * 通道已经关闭
     */
    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {

        // socket.onClosed is the only close action; super.channelInactive is not called.
        Logger.log("PROTOCOL_BUFFER_SOCKET", "channelInactive");

        // 交给 socket 进行关闭动作
        socket.onClosed();

    }

    /**
     * 联机异常
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {

        // 输出异常参数
        Logger.log("PROTOCOL_BUFFER_SOCKET", "通道异常: " + cause.getClass().getName());
        // The exception is not passed down the pipeline and the channel is not closed here.
        // Closing is left to whatever socket.onError does.
        cause.printStackTrace();

        // 交给 proto socket 进行异常动作
        socket.onError(cause);

    }
}
