/*
 * Stand-in for AndroidSocketClient's SocketHeartBeatHelper (com.vilyever:AndroidSocketClient 3.0.3,
 * not served by any registry): what the client sends as heartbeat, how often, and what the server
 * answers to it. Written from SocketService's calls.
 */
package com.vilyever.socketclient.helper;

import java.util.Arrays;

public class SocketHeartBeatHelper {

    private byte[] defaultSendData;
    private byte[] defaultReceiveData;
    private long heartBeatInterval;
    private boolean sendHeartBeatEnabled;

    /** The body of each heartbeat packet the client sends. */
    public SocketHeartBeatHelper setDefaultSendData(byte[] defaultSendData) {
        this.defaultSendData = defaultSendData;
        return this;
    }

    public byte[] getDefaultSendData() {
        return defaultSendData;
    }

    /** The body of the server's heartbeat answer; such packets are marked as heartbeats. */
    public SocketHeartBeatHelper setDefaultReceiveData(byte[] defaultReceiveData) {
        this.defaultReceiveData = defaultReceiveData;
        return this;
    }

    /** Milliseconds between two heartbeats. */
    public SocketHeartBeatHelper setHeartBeatInterval(long heartBeatInterval) {
        this.heartBeatInterval = heartBeatInterval;
        return this;
    }

    public long getHeartBeatInterval() {
        return heartBeatInterval;
    }

    public SocketHeartBeatHelper setSendHeartBeatEnabled(boolean sendHeartBeatEnabled) {
        this.sendHeartBeatEnabled = sendHeartBeatEnabled;
        return this;
    }

    /** True when heartbeats are on and there is something to send at a positive interval. */
    public boolean isSendHeartBeatEnabled() {
        return sendHeartBeatEnabled && defaultSendData != null && heartBeatInterval > 0;
    }

    public boolean isReceiveHeartBeatPacket(byte[] data) {
        return defaultReceiveData != null && Arrays.equals(defaultReceiveData, data);
    }
}
