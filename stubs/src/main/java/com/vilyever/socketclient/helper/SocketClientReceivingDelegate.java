/*
 * Stand-in for AndroidSocketClient's SocketClientReceivingDelegate (com.vilyever:AndroidSocketClient
 * 3.0.3, not served by any registry). Called on the main thread.
 */
package com.vilyever.socketclient.helper;

import com.vilyever.socketclient.SocketClient;

public interface SocketClientReceivingDelegate {

    /** A packet's length header has arrived; response carries no data yet. */
    void onReceivePacketBegin(SocketClient client, SocketResponsePacket response);

    /** The whole packet has arrived. */
    void onReceivePacketEnd(SocketClient client, SocketResponsePacket response);

    /** The connection ended in the middle of a packet. */
    void onReceivePacketCancel(SocketClient client, SocketResponsePacket response);

    /** progress runs from 0 to 1; receivedLength counts header and body bytes read so far. */
    void onReceivingPacketInProgress(SocketClient client, SocketResponsePacket response, float progress, int receivedLength);
}
