package com.syvelio.ui.chat.config;

/**
 * Retry timing in milliseconds: a 10 s cap, 1 s between tries and a 3 s delay. With no setters,
 * these are fixed.
 */
public class RetryConfig<T1,T2> extends ConfigBase<T2>{

    /**
     * 最大超时时长
     * */
    private long maxDuration = 10 * 1000;

    /**
     * 间隔重试时长
     * */
    private long interval = 1000;

    /**
     * 延迟时间（毫秒）
     * */
    private int delay = 3000;

    public RetryConfig(T2 data) {
        super(data);
    }

    public int getDelay() {
        return delay;
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    public long getInterval() {
        return interval;
    }
}
