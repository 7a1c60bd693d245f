/*
 * Stand-in for AndroidSocketClient's SocketPacket (com.vilyever:AndroidSocketClient 3.0.3, not
 * served by any registry): one outgoing packet. Written from SocketService's sending callbacks.
 */
package com.vilyever.socketclient.helper;

public class SocketPacket {

    private final byte[] data;
    private final String message;
    private final boolean heartBeat;

    public SocketPacket(byte[] data, String message, boolean heartBeat) {
        this.data = data;
        this.message = message;
        this.heartBeat = heartBeat;
    }

    /** The packet's body, without the length header. */
    public byte[] getData() {
        return data;
    }

    /** The text the packet was made from (null for a heartbeat given as bytes). */
    public String getMessage() {
        return message;
    }

    public boolean isHeartBeat() {
        return heartBeat;
    }
}
