/*
 * Stand-in for OkGo 3.0.4's model.Progress (com.lzy.net:okgo, not served by any registry here): how
 * far a transfer has come.
 */
package com.lzy.okgo.model;

public class Progress {

    /** Bytes transferred so far. */
    public long currentSize;
    /** Bytes in all, -1 when unknown. */
    public long totalSize;
    /** currentSize / totalSize, 0 when the total is unknown. */
    public float fraction;
    /** Bytes per second since the previous report. */
    public long speed;
}
