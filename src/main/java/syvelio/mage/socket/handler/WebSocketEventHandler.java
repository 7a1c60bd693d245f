/*
 * Netty inbound handler for a WebSocketClient connection. When the channel goes inactive it logs
 * and calls socket.onClosed. On an exception it logs the cause and closes the channel, which leads
 * Netty to fire channelInactive and so reach onClosed. socket.onError is never called.
 */
package syvelio.mage.socket.handler;

import syvelio.mage.log.Logger;
import syvelio.mage.nio.socket.WebSocketClient;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

public class WebSocketEventHandler extends ChannelInboundHandlerAdapter {

    private WebSocketClient socket;

    /**
     * 构造器
     */
    public WebSocketEventHandler(WebSocketClient socket) {

        this.socket = socket;
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object msg) throws Exception {
        super.userEventTriggered(ctx, msg);
    }

    /**
     * The body is empty and does not call super, so the channel-active event stops here instead of
     * reaching later handlers.
     */
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
    }

    /**
     * 通道已经关闭
     */
    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {

        // socket.onClosed is the only close action here; super.channelInactive is not called.
        Logger.log("WEB_SOCKET", "通道已关闭");

        // 交给 socket 进行关闭动作
        socket.onClosed();

    }

    /**
     * 联机异常
     */
    @Override
    public void exceptionCaught(final ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // 输出异常参数
        Logger.log("WEB_SOCKET", "通道异常: " + cause.toString());
        // 关闭连接
        ctx.channel().close();
    }

}
