package com.syvelio.ui.chat.config;

/**
 * Voice recording: at most 10 s, at least 1 s (both in milliseconds), at a bit rate of 3000. With
 * no setters, these are fixed.
 */
public class RetryConfig<T1,T2> extends ConfigBase<T2>{

    /**
     * 最大录音时长
     * */
    private long maxDuration = 10 * 1000;

    /**
     * 最小录音时长
     * */
    private long minDuration = 1000;

    /**
     * 录音比特率
     * */
    private int bitRate = 3000;

    public RetryConfig(T2 data) {
        super(data);
    }

    public int getBitRate() {
        return bitRate;
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    public long getMinDuration() {
        return minDuration;
    }
}
