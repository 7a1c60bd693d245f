package syvelio.mage.nio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;

import org.apache.mina.core.session.IdleStatus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import syvelio.mage.nio.result.NioMessageResult;
import syvelio.mage.nio.service.NioReconnectHelper;
import syvelio.mage.nio.service.NioResultService;
import syvelio.mage.nio.service.NioSocketService;
import syvelio.mage.nio.task.ConvertTask;
import syvelio.mage.nio.task.NioTask;
import syvelio.mage.nio.task.ParamTask;
import syvelio.mage.socket.client.LoginListener;
import syvelio.mage.socket.client.SocketClient;
import syvelio.mage.socket.keepalive.config.KeepAliveConfig;

/** The MINA socket service against a loopback peer speaking 4-byte length + JSON frames. */
@RunWith(AppTestRunner.class)
public class NioSocketServiceTest {

    /** Loopback peer: answers the login, records every frame, can drop the connection. */
    static class Peer {
        final ServerSocket server;
        final List<String> frames = new CopyOnWriteArrayList<>();
        volatile Socket socket;

        Peer() throws IOException {
            server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
            Thread t = new Thread(() -> {
                try {
                    while (true) {
                        Socket s = server.accept();
                        socket = s;
                        new Thread(() -> read(s)).start();
                    }
                } catch (IOException ignored) {
                }
            });
            t.setDaemon(true);
            t.start();
        }

        void read(Socket s) {
            try {
                DataInputStream in = new DataInputStream(s.getInputStream());
                while (true) {
                    byte[] body = new byte[in.readInt()];
                    in.readFully(body);
                    String frame = new String(body, StandardCharsets.UTF_8);
                    frames.add(frame);
                    if (frame.contains("\"auth\"")) write("{\"cmd\":54,\"retcode\":1}");
                }
            } catch (IOException ignored) {
            }
        }

        synchronized void write(String frame) throws IOException {
            byte[] body = frame.getBytes(StandardCharsets.UTF_8);
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeInt(body.length);
            out.write(body);
            out.flush();
        }

        long count(String part) {
            return frames.stream().filter(f -> f.contains(part)).count();
        }
    }

    public static class TestSocketService extends NioSocketService<SocketClient> {
        static int port;
        static final List<String> received = new CopyOnWriteArrayList<>();
        private final NioReconnectHelper reconnect = new NioReconnectHelper();

        @Override
        public void onCreate() {
            super.onCreate();
            reconnect.register(this);
        }

        @Override
        public void actionConnect() {
            handleTask(new ParamTask("127.0.0.1", port));
        }

        @Override
        public void actionDisconnect() {
        }

        @Override
        public Class<? extends NioResultService> getResultServiceClass() {
            return NioResultService.class;
        }

        @Override
        public KeepAliveConfig createConnectionHelper() {
            KeepAliveConfig config = new KeepAliveConfig();
            config.setHeartbeatInterval(60);
            config.setHeartbeatTimeout(15);
            config.setHeartbeatRequest("h");
            config.setHeartbeatResponse("{\"cmd\":14,\"data\":\"ok\"}");
            config.setIdleStatus(IdleStatus.BOTH_IDLE);
            return config;
        }

        @Override
        public LoginListener createListener() {
            return new LoginListener() {
                @Override
                public String getLoginMessage() {
                    return "{\"cmd\":\"auth\"}";
                }

                @Override
                public boolean isLoginResponse(String message) {
                    return message.contains("\"cmd\":54");
                }
            };
        }

        @Override
        public SocketClient createClient() {
            return new SocketClient() {
                @Override
                public void onConnected() {
                }

                @Override
                public void onConnectFailed() {
                }

                @Override
                public void onDisconnected() {
                    reconnect.onDisconnected();
                }

                @Override
                public void onMessageReceived(String message) {
                    received.add(message);
                }
            };
        }
    }

    /** Drops the connection after the first send of a drain; counts handled tasks. */
    public static class DropSocketService extends TestSocketService {
        boolean drop = true;
        int handled;

        @Override
        public void handleTask(NioTask task) {
            if (++handled > 1000) throw new IllegalStateException("drain loop does not end");
            super.handleTask(task);
        }

        @Override
        public Class<? extends NioResultService> getResultServiceClass() {
            if (drop) {
                drop = false;
                try {
                    long end = System.currentTimeMillis() + 10_000;
                    while (peer.count("\"n\":1") == 0 && System.currentTimeMillis() < end) Thread.sleep(10);
                    peer.socket.close();
                    while (getClient().isConnected() && System.currentTimeMillis() < end) Thread.sleep(10);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            return super.getResultServiceClass();
        }

        @Override
        public void onDestroy() {
            // no reconnect after the test: it would reach the next test's peer
            ((TestSocketService) this).reconnect.unregister();
            super.onDestroy();
        }

        static Peer peer;
    }

    private Peer peer;
    private TestSocketService service;

    @After
    public void tearDown() throws IOException {
        if (service != null) service.onDestroy();
        peer.server.close();
    }

    @Test
    public void connectSendReceiveAndReconnectAfterLoss() throws Exception {
        peer = new Peer();
        TestSocketService.port = peer.server.getLocalPort();
        service = Robolectric.buildService(TestSocketService.class).create().get();

        // a send before the connection is queued, connects, logs in, then goes out
        service.handleTask(new ConvertTask<String>("{\"cmd\":122,\"content\":\"hi\"}") {
            @Override
            public String convert(String value) {
                return value;
            }
        });
        Wait.until(() -> peer.count("\"cmd\":122") == 1);
        assertEquals("{\"cmd\":\"auth\"}", peer.frames.get(0));

        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("syvelio.nio.message.result", result.getAction());
        assertTrue(((NioMessageResult) result.getSerializableExtra("result")).isSuccess());

        peer.write("{\"cmd\":2001,\"data\":[]}");
        Wait.until(() -> TestSocketService.received.contains("{\"cmd\":2001,\"data\":[]}"));

        // the peer drops the connection: the service connects and logs in again
        peer.socket.close();
        Wait.until(() -> peer.count("auth") == 2);
    }

    @Test
    public void taskQueuedBehindADropDuringTheDrainGoesOutAfterReconnect() throws Exception {
        peer = new Peer();
        TestSocketService.port = peer.server.getLocalPort();
        DropSocketService.peer = peer;
        DropSocketService drop = Robolectric.buildService(DropSocketService.class).create().get();
        service = drop;

        // two sends before the connection; the connection drops after the first one goes out
        for (String cmd : new String[]{"{\"cmd\":122,\"n\":1}", "{\"cmd\":122,\"n\":2}"}) {
            drop.handleTask(new ConvertTask<String>(cmd) {
                @Override
                public String convert(String value) {
                    return value;
                }
            });
        }

        // the second stays queued, the service connects and logs in again and sends it
        Wait.until(() -> peer.count("auth") == 2 && peer.count("\"n\":2") == 1);
        assertEquals(1, peer.count("\"n\":1"));
    }
}
