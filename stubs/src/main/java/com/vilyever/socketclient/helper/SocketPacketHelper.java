/*
 * Stand-in for AndroidSocketClient's SocketPacketHelper (com.vilyever:AndroidSocketClient 3.0.3, not
 * served by any registry): how packets are framed on the wire (a length header made and read by
 * the app's convertors) and the send/receive timeouts. Written from SocketService's calls.
 */
package com.vilyever.socketclient.helper;

public class SocketPacketHelper {

    /** How the receiver finds the end of a packet. */
    public enum ReadStrategy {
        /** A header of receivePacketLengthDataLength bytes gives the body's length. */
        AutoReadByLength
    }

    public interface SendPacketLengthDataConvertor {
        /** The header bytes for a body of the given length. */
        byte[] obtainSendPacketLengthDataForPacketLength(SocketPacketHelper helper, int packetLength);
    }

    public interface ReceivePacketDataLengthConvertor {
        /** The body length a received header announces. */
        int obtainReceivePacketDataLength(SocketPacketHelper helper, byte[] packetLengthData);
    }

    private SendPacketLengthDataConvertor sendPacketLengthDataConvertor;
    private ReceivePacketDataLengthConvertor receivePacketDataLengthConvertor;
    private ReadStrategy readStrategy = ReadStrategy.AutoReadByLength;
    private int receivePacketLengthDataLength;
    private long sendTimeout;
    private boolean sendTimeoutEnabled;
    private long receiveTimeout;
    private boolean receiveTimeoutEnabled;

    public SocketPacketHelper setSendPacketLengthDataConvertor(SendPacketLengthDataConvertor convertor) {
        this.sendPacketLengthDataConvertor = convertor;
        return this;
    }

    public SendPacketLengthDataConvertor getSendPacketLengthDataConvertor() {
        return sendPacketLengthDataConvertor;
    }

    public SocketPacketHelper setReceivePacketDataLengthConvertor(ReceivePacketDataLengthConvertor convertor) {
        this.receivePacketDataLengthConvertor = convertor;
        return this;
    }

    public ReceivePacketDataLengthConvertor getReceivePacketDataLengthConvertor() {
        return receivePacketDataLengthConvertor;
    }

    public SocketPacketHelper setReadStrategy(ReadStrategy readStrategy) {
        this.readStrategy = readStrategy;
        return this;
    }

    public ReadStrategy getReadStrategy() {
        return readStrategy;
    }

    public SocketPacketHelper setReceivePacketLengthDataLength(int length) {
        this.receivePacketLengthDataLength = length;
        return this;
    }

    public int getReceivePacketLengthDataLength() {
        return receivePacketLengthDataLength;
    }

    /** Milliseconds one packet may take to be written before the connection is dropped. */
    public SocketPacketHelper setSendTimeout(long sendTimeout) {
        this.sendTimeout = sendTimeout;
        return this;
    }

    public long getSendTimeout() {
        return sendTimeout;
    }

    public SocketPacketHelper setSendTimeoutEnabled(boolean enabled) {
        this.sendTimeoutEnabled = enabled;
        return this;
    }

    public boolean isSendTimeoutEnabled() {
        return sendTimeoutEnabled && sendTimeout > 0;
    }

    /**
     * Milliseconds the rest of a packet may take to arrive once its first byte is in. Waiting for
     * a new packet has no limit.
     */
    public SocketPacketHelper setReceiveTimeout(long receiveTimeout) {
        this.receiveTimeout = receiveTimeout;
        return this;
    }

    public long getReceiveTimeout() {
        return receiveTimeout;
    }

    public SocketPacketHelper setReceiveTimeoutEnabled(boolean enabled) {
        this.receiveTimeoutEnabled = enabled;
        return this;
    }

    public boolean isReceiveTimeoutEnabled() {
        return receiveTimeoutEnabled && receiveTimeout > 0;
    }

    /** Throws IllegalArgumentException when packets cannot be framed as configured. */
    public void checkValidation() {
        if (sendPacketLengthDataConvertor == null) {
            throw new IllegalArgumentException("we need a SendPacketLengthDataConvertor");
        }
        if (readStrategy == ReadStrategy.AutoReadByLength) {
            if (receivePacketLengthDataLength <= 0) {
                throw new IllegalArgumentException("we need receivePacketLengthDataLength > 0");
            }
            if (receivePacketDataLengthConvertor == null) {
                throw new IllegalArgumentException("we need a ReceivePacketDataLengthConvertor");
            }
        }
    }
}
