/*
 * Stand-in for AndroidSocketClient's SocketClientSendingDelegate (com.vilyever:AndroidSocketClient
 * 3.0.3, not served by any registry). Called on the main thread for every packet except heartbeats.
 */
package com.vilyever.socketclient.helper;

import com.vilyever.socketclient.SocketClient;

public interface SocketClientSendingDelegate {

    void onSendPacketBegin(SocketClient client, SocketPacket packet);

    /** The packet could not be written (connection lost or send timeout). */
    void onSendPacketCancel(SocketClient client, SocketPacket packet);

    /** progress runs from 0 to 1; sendedLength counts header and body bytes written so far. */
    void onSendingPacketInProgress(SocketClient client, SocketPacket packet, float progress, int sendedLength);

    void onSendPacketEnd(SocketClient client, SocketPacket packet);
}
