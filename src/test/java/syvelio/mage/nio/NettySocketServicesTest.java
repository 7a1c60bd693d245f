package syvelio.mage.nio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.IBinder;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;
import com.google.protobuf.MessageLite;
import com.google.protobuf.StringValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.http.DefaultHttpHeaders;
import io.netty.handler.codec.http.HttpHeaders;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketServerProtocolHandler;
import syvelio.mage.net.socket.config.ProtobufSocketConfig;
import syvelio.mage.net.socket.config.WebSocketConfig;
import syvelio.mage.nio.result.NioMessageResult;
import syvelio.mage.nio.service.NioPortoBufSocketService;
import syvelio.mage.nio.service.NioResultService;
import syvelio.mage.nio.service.NioWebSocketService;
import syvelio.mage.nio.task.ConvertTask;
import syvelio.mage.nio.task.DisconnectTask;
import syvelio.mage.nio.task.ParamTask;

/** The netty socket services (protobuf frames, WebSocket) connect to a loopback peer. */
@RunWith(AppTestRunner.class)
public class NettySocketServicesTest {

    /** What the services hear from their sockets. */
    static final List<String> EVENTS = new CopyOnWriteArrayList<>();

    public static class ProtobufService extends NioPortoBufSocketService {
        static int port;

        @Override
        public ProtobufSocketConfig createClient() {
            ProtobufSocketConfig config = new ProtobufSocketConfig();
            config.setHeartbeatInterval(1);
            return config;
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public MessageLite getHeartbeat() {
            return StringValue.of("h");
        }

        @Override
        public void actionConnect() {
            handleTask(new ParamTask("tcp://127.0.0.1", port));
        }

        @Override
        public void actionDisconnect() {
            handleTask(new DisconnectTask());
        }

        @Override
        public Class<? extends NioResultService> getResultServiceClass() {
            return NioResultService.class;
        }

        @Override
        public void onConnected() {
            EVENTS.add("connected");
        }

        @Override
        public void onError(Exception ex) {
            EVENTS.add("error");
        }
    }

    public static class WebService extends NioWebSocketService {
        static int port;

        @Override
        public WebSocketConfig createFrameHandler() {
            WebSocketConfig config = new WebSocketConfig();
            config.setHeartbeatInterval(1);
            return config;
        }

        @Override
        public HttpHeaders createCodec() {
            return new DefaultHttpHeaders();
        }

        @Override
        public String getMessageText() {
            return "h";
        }

        @Override
        public void actionConnect() {
            handleTask(new ParamTask("ws://127.0.0.1", port));
        }

        @Override
        public void actionDisconnect() {
            handleTask(new DisconnectTask());
        }

        @Override
        public Class<? extends NioResultService> getResultServiceClass() {
            return NioResultService.class;
        }

        @Override
        public void onConnected() {
            EVENTS.add("connected");
        }

        @Override
        public void onError(Exception ex) {
            EVENTS.add("error");
        }
    }

    @Test
    public void protobufServiceConnectsBeatsAndSendsVarintFrames() throws Exception {
        List<String> frames = new CopyOnWriteArrayList<>();
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            Thread peer = new Thread(() -> {
                try (DataInputStream in = new DataInputStream(server.accept().getInputStream())) {
                    while (true) {
                        int length = 0;
                        for (int shift = 0; ; shift += 7) {
                            int b = in.readUnsignedByte();
                            length |= (b & 0x7f) << shift;
                            if (b < 0x80) break;
                        }
                        byte[] body = new byte[length];
                        in.readFully(body);
                        frames.add(StringValue.parseFrom(body).getValue());
                    }
                } catch (Exception ignored) {
                }
            });
            peer.setDaemon(true);
            peer.start();
            ProtobufService.port = server.getLocalPort();
            ProtobufService service = Robolectric.buildService(ProtobufService.class).create().get();

            service.connect();
            Wait.until(() -> frames.contains("h"));
            service.handleTask(new ConvertTask<MessageLite>(StringValue.of("hi")) {
                @Override
                public String convert(MessageLite value) {
                    return value.toString();
                }
            });
            Wait.until(() -> frames.contains("hi"));
            assertTheSendIsReportedDone();
            service.onDestroy();
        }
    }

    @Test
    public void aRefusedConnectionIsReportedAsAnErrorAndNeverAsConnected() throws Exception {
        int port;
        try (ServerSocket gone = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = gone.getLocalPort();
        }
        ProtobufService.port = port;
        WebService.port = port;
        EVENTS.clear();
        ProtobufService protobuf = Robolectric.buildService(ProtobufService.class).create().get();
        WebService web = Robolectric.buildService(WebService.class).create().get();

        protobuf.connect();
        web.connect();
        Wait.until(() -> EVENTS.size() >= 2);
        assertEquals(List.of("error", "error"), EVENTS);
        protobuf.onDestroy();
        web.onDestroy();
    }

    /** The service hands a send's result to its result service as a successful NioMessageResult. */
    private static void assertTheSendIsReportedDone() {
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("syvelio.nio.message.result", result.getAction());
        assertTrue(((NioMessageResult) result.getSerializableExtra("result")).isSuccess());
    }

    @Test
    public void webSocketServiceConnectsThroughTheHandshakeBeatsAndSendsAText() throws Exception {
        List<String> texts = new CopyOnWriteArrayList<>();
        EventLoopGroup group = new NioEventLoopGroup(1);
        try {
            int port = ((java.net.InetSocketAddress) new ServerBootstrap().group(group)
                    .channel(NioServerSocketChannel.class)
                    .childHandler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        protected void initChannel(SocketChannel ch) {
                            ch.pipeline().addLast(new HttpServerCodec(), new HttpObjectAggregator(8192),
                                    new WebSocketServerProtocolHandler("/"),
                                    new SimpleChannelInboundHandler<TextWebSocketFrame>() {
                                        @Override
                                        protected void channelRead0(ChannelHandlerContext ctx, TextWebSocketFrame frame) {
                                            texts.add(frame.text());
                                        }
                                    });
                        }
                    }).bind(InetAddress.getLoopbackAddress(), 0).sync().channel().localAddress()).getPort();
            WebService.port = port;
            WebService service = Robolectric.buildService(WebService.class).create().get();

            service.connect();
            Wait.until(() -> texts.contains("h"));
            service.handleTask(new ConvertTask<String>("hi") {
                @Override
                public String convert(String value) {
                    return value;
                }
            });
            Wait.until(() -> texts.contains("hi"));
            assertTheSendIsReportedDone();
            service.disconnect();
        } finally {
            group.shutdownGracefully();
        }
    }
}
