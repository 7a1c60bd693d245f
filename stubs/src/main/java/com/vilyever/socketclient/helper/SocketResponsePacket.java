/*
 * Stand-in for AndroidSocketClient's SocketResponsePacket (com.vilyever:AndroidSocketClient 3.0.3,
 * not served by any registry): one received packet. Written from SocketService's callbacks.
 */
package com.vilyever.socketclient.helper;

public class SocketResponsePacket {

    private final String message;
    private final boolean heartBeat;

    public SocketResponsePacket(String message, boolean heartBeat) {
        this.message = message;
        this.heartBeat = heartBeat;
    }

    /** The body read as text in the client's charset; null while the packet is still arriving. */
    public String getMessage() {
        return message;
    }

    /** True when the body equals the heartbeat helper's default receive data. */
    public boolean isHeartBeat() {
        return heartBeat;
    }
}
