/*
 * Stand-in for AndroidSocketClient's SocketClientDelegate (com.vilyever:AndroidSocketClient 3.0.3,
 * not served by any registry). Called on the main thread.
 */
package com.vilyever.socketclient.helper;

import com.vilyever.socketclient.SocketClient;

public interface SocketClientDelegate {

    void onConnected(SocketClient client);

    void onDisconnected(SocketClient client);

    void onResponse(SocketClient client, SocketResponsePacket responsePacket);
}
