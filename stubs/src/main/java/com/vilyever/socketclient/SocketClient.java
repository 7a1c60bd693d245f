/*
 * Stand-in for AndroidSocketClient's SocketClient (com.vilyever:AndroidSocketClient 3.0.3, not
 * served by any registry): a TCP client over java.net.Socket that writes each packet as the
 * packet helper's length header followed by the body, reads packets back the same way, sends the
 * heartbeat helper's data at its interval, and reports to its delegates on the main thread.
 * Written from SocketService's calls.
 */
package com.vilyever.socketclient;

import android.os.Handler;
import android.os.Looper;

import com.vilyever.socketclient.helper.SocketClientAddress;
import com.vilyever.socketclient.helper.SocketClientDelegate;
import com.vilyever.socketclient.helper.SocketClientReceivingDelegate;
import com.vilyever.socketclient.helper.SocketClientSendingDelegate;
import com.vilyever.socketclient.helper.SocketHeartBeatHelper;
import com.vilyever.socketclient.helper.SocketPacket;
import com.vilyever.socketclient.helper.SocketPacketHelper;
import com.vilyever.socketclient.helper.SocketResponsePacket;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SocketClient {

    private enum State {Disconnected, Connecting, Connected, Disconnecting}

    private final SocketClientAddress address;
    private final SocketHeartBeatHelper heartBeatHelper = new SocketHeartBeatHelper();
    private final SocketPacketHelper socketPacketHelper = new SocketPacketHelper();
    private String charsetName = "UTF-8";

    private final List<SocketClientDelegate> delegates = new CopyOnWriteArrayList<>();
    private final List<SocketClientSendingDelegate> sendingDelegates = new CopyOnWriteArrayList<>();
    private final List<SocketClientReceivingDelegate> receivingDelegates = new CopyOnWriteArrayList<>();

    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    private volatile State state = State.Disconnected;
    private Socket socket;
    private LinkedBlockingQueue<SocketPacket> sendingQueue;
    private ScheduledExecutorService timer;
    private Thread sendThread;
    private Thread receiveThread;

    public SocketClient(SocketClientAddress address) {
        this.address = address;
    }

    public SocketHeartBeatHelper getHeartBeatHelper() {
        return heartBeatHelper;
    }

    public SocketPacketHelper getSocketPacketHelper() {
        return socketPacketHelper;
    }

    public void setCharsetName(String charsetName) {
        this.charsetName = charsetName;
    }

    public boolean isConnected() {
        return state == State.Connected;
    }

    public boolean isConnecting() {
        return state == State.Connecting;
    }

    public boolean isDisconnected() {
        return state == State.Disconnected;
    }

    public boolean isDisconnecting() {
        return state == State.Disconnecting;
    }

    public void registerSocketClientDelegate(SocketClientDelegate delegate) {
        if (!delegates.contains(delegate)) delegates.add(delegate);
    }

    public void removeSocketClientDelegate(SocketClientDelegate delegate) {
        delegates.remove(delegate);
    }

    public void registerSocketClientSendingDelegate(SocketClientSendingDelegate delegate) {
        if (!sendingDelegates.contains(delegate)) sendingDelegates.add(delegate);
    }

    public void removeSocketClientSendingDelegate(SocketClientSendingDelegate delegate) {
        sendingDelegates.remove(delegate);
    }

    public void registerSocketClientReceiveDelegate(SocketClientReceivingDelegate delegate) {
        if (!receivingDelegates.contains(delegate)) receivingDelegates.add(delegate);
    }

    public void removeSocketClientReceiveDelegate(SocketClientReceivingDelegate delegate) {
        receivingDelegates.remove(delegate);
    }

    /**
     * Starts connecting in the background; onConnected or onDisconnected follows on the main
     * thread. Does nothing unless disconnected. Throws IllegalArgumentException for an unusable
     * address or framing.
     */
    public synchronized void connect() {
        if (!isDisconnected()) return;
        address.checkValidation();
        socketPacketHelper.checkValidation();
        state = State.Connecting;
        sendingQueue = new LinkedBlockingQueue<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Socket newSocket = new Socket();
                try {
                    newSocket.connect(new InetSocketAddress(address.getRemoteIP(),
                            Integer.parseInt(address.getRemotePort())), address.getConnectionTimeout());
                } catch (IOException | RuntimeException e) {
                    closeQuietly(newSocket);
                    synchronized (SocketClient.this) {
                        // after a disconnect() while connecting, that call reports it
                        if (state != State.Connecting) return;
                        state = State.Disconnecting;
                    }
                    finishDisconnect(new ArrayList<SocketPacket>());
                    return;
                }
                synchronized (SocketClient.this) {
                    if (state != State.Connecting) {
                        // disconnect() came while connecting
                        closeQuietly(newSocket);
                        return;
                    }
                    socket = newSocket;
                    state = State.Connected;
                    startWorkers(newSocket);
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (SocketClientDelegate delegate : delegates) delegate.onConnected(SocketClient.this);
                    }
                });
            }
        }, "SocketClient-connect").start();
    }

    /**
     * Closes the connection; packets not yet written are cancelled, then onDisconnected follows on
     * the main thread.
     */
    public void disconnect() {
        Socket oldSocket;
        synchronized (this) {
            if (state == State.Disconnected || state == State.Disconnecting) return;
            boolean wasConnecting = state == State.Connecting;
            state = State.Disconnecting;
            if (wasConnecting) {
                // the connecting thread drops its socket; nothing was started yet
                finishDisconnect(new ArrayList<SocketPacket>());
                return;
            }
            oldSocket = socket;
            socket = null;
        }
        closeQuietly(oldSocket);
        if (timer != null) timer.shutdownNow();
        if (sendThread != null) sendThread.interrupt();
        List<SocketPacket> unsent = new ArrayList<>();
        sendingQueue.drainTo(unsent);
        finishDisconnect(unsent);
    }

    /**
     * Queues the text as one packet. Returns null, sending nothing, when not connected.
     */
    public SocketPacket sendString(String message) {
        if (!isConnected() || message == null) return null;
        SocketPacket packet = new SocketPacket(message.getBytes(Charset.forName(charsetName)), message, false);
        sendingQueue.offer(packet);
        return packet;
    }

    private void finishDisconnect(final List<SocketPacket> unsent) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SocketPacket packet : unsent) {
                    if (packet.isHeartBeat()) continue;
                    for (SocketClientSendingDelegate delegate : sendingDelegates) delegate.onSendPacketCancel(SocketClient.this, packet);
                }
                state = State.Disconnected;
                for (SocketClientDelegate delegate : delegates) delegate.onDisconnected(SocketClient.this);
            }
        });
    }

    private void startWorkers(final Socket connected) {
        timer = Executors.newSingleThreadScheduledExecutor();
        if (heartBeatHelper.isSendHeartBeatEnabled()) {
            long interval = heartBeatHelper.getHeartBeatInterval();
            timer.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    sendingQueue.offer(new SocketPacket(heartBeatHelper.getDefaultSendData(), null, true));
                }
            }, interval, interval, TimeUnit.MILLISECONDS);
        }
        final LinkedBlockingQueue<SocketPacket> queue = sendingQueue;
        final ScheduledExecutorService watchdog = timer;
        sendThread = new Thread(new Runnable() {
            @Override
            public void run() {
                SocketPacket packet = null;
                try {
                    OutputStream out = connected.getOutputStream();
                    while (true) {
                        packet = queue.take();
                        writePacket(out, packet, watchdog);
                        packet = null;
                    }
                } catch (InterruptedException e) {
                    // disconnect() cancels what is left
                } catch (IOException e) {
                    if (packet != null) queue.add(packet);
                    disconnect();
                }
            }
        }, "SocketClient-send");
        receiveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DataInputStream in = new DataInputStream(connected.getInputStream());
                    while (true) readPacket(connected, in);
                } catch (IOException e) {
                    disconnect();
                }
            }
        }, "SocketClient-receive");
        sendThread.start();
        receiveThread.start();
    }

    private void writePacket(OutputStream out, final SocketPacket packet, ScheduledExecutorService watchdog) throws IOException {
        final boolean report = !packet.isHeartBeat();
        if (report) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (SocketClientSendingDelegate delegate : sendingDelegates) delegate.onSendPacketBegin(SocketClient.this, packet);
                }
            });
        }
        byte[] body = packet.getData();
        byte[] header = socketPacketHelper.getSendPacketLengthDataConvertor()
                .obtainSendPacketLengthDataForPacketLength(socketPacketHelper, body.length);
        final Socket writing = socket;
        ScheduledFuture<?> timeout = null;
        if (socketPacketHelper.isSendTimeoutEnabled() && writing != null) {
            // a write still blocked after the send timeout ends the connection
            timeout = watchdog.schedule(new Runnable() {
                @Override
                public void run() {
                    closeQuietly(writing);
                }
            }, socketPacketHelper.getSendTimeout(), TimeUnit.MILLISECONDS);
        }
        out.write(header);
        out.write(body);
        out.flush();
        if (timeout != null) timeout.cancel(false);
        if (report) {
            final int length = header.length + body.length;
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (SocketClientSendingDelegate delegate : sendingDelegates) {
                        delegate.onSendingPacketInProgress(SocketClient.this, packet, 1f, length);
                        delegate.onSendPacketEnd(SocketClient.this, packet);
                    }
                }
            });
        }
    }

    private void readPacket(Socket connected, DataInputStream in) throws IOException {
        int headerLength = socketPacketHelper.getReceivePacketLengthDataLength();
        byte[] header = new byte[headerLength];
        connected.setSoTimeout(0);
        int first = in.read();
        if (first < 0) throw new EOFException();
        header[0] = (byte) first;
        if (socketPacketHelper.isReceiveTimeoutEnabled()) {
            connected.setSoTimeout((int) socketPacketHelper.getReceiveTimeout());
        }
        final SocketResponsePacket arriving = new SocketResponsePacket(null, false);
        try {
            in.readFully(header, 1, headerLength - 1);
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (SocketClientReceivingDelegate delegate : receivingDelegates) delegate.onReceivePacketBegin(SocketClient.this, arriving);
                }
            });
            int bodyLength = socketPacketHelper.getReceivePacketDataLengthConvertor()
                    .obtainReceivePacketDataLength(socketPacketHelper, header);
            if (bodyLength < 0) throw new IOException("bad packet length " + bodyLength);
            byte[] body = new byte[bodyLength];
            in.readFully(body);
            deliver(body, headerLength + bodyLength);
        } catch (IOException e) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (SocketClientReceivingDelegate delegate : receivingDelegates) delegate.onReceivePacketCancel(SocketClient.this, arriving);
                }
            });
            throw e;
        }
    }

    private void deliver(byte[] body, final int length) {
        final SocketResponsePacket packet = new SocketResponsePacket(new String(body, Charset.forName(charsetName)),
                heartBeatHelper.isReceiveHeartBeatPacket(body));
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SocketClientReceivingDelegate delegate : receivingDelegates) {
                    delegate.onReceivingPacketInProgress(SocketClient.this, packet, 1f, length);
                    delegate.onReceivePacketEnd(SocketClient.this, packet);
                }
                for (SocketClientDelegate delegate : delegates) delegate.onResponse(SocketClient.this, packet);
            }
        });
    }

    private static void closeQuietly(Socket socket) {
        if (socket == null) return;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
