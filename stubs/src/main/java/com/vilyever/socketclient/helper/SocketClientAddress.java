/*
 * Stand-in for AndroidSocketClient's SocketClientAddress (com.vilyever:AndroidSocketClient 3.0.3,
 * not served by any registry): where to connect and how long to try. Written from SocketService,
 * which overrides checkValidation().
 */
package com.vilyever.socketclient.helper;

public class SocketClientAddress {

    private final String remoteIP;
    private final String remotePort;
    private final int connectionTimeout;

    public SocketClientAddress(String remoteIP, int remotePort, int connectionTimeout) {
        this.remoteIP = remoteIP;
        this.remotePort = String.valueOf(remotePort);
        this.connectionTimeout = connectionTimeout;
    }

    /** Called by SocketClient.connect(); throws IllegalArgumentException for an unusable address. */
    public void checkValidation() {
        if (remoteIP == null || remoteIP.isEmpty()) {
            throw new IllegalArgumentException("we need a correct remote IP to connect. Current is " + remoteIP);
        }
        if (connectionTimeout < 0) {
            throw new IllegalArgumentException("we need connectionTimeout > 0. Current is " + connectionTimeout);
        }
    }

    public String getRemoteIP() {
        return remoteIP;
    }

    public String getRemotePort() {
        return remotePort;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }
}
