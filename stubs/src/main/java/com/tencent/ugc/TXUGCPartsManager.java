/*
 * Stand-in for the Tencent LiteAV SDK's TXUGCPartsManager (native code that cannot run on the
 * JVM): the frames recorded so far, which the recorder writes out when it stops.
 */
package com.tencent.ugc;

import com.tencent.liteav.FrameFile;

import java.util.ArrayList;
import java.util.List;

public class TXUGCPartsManager {

    final List<FrameFile.Frame> frames = new ArrayList<>();

    /** The recorded length in ms. */
    public int getDuration() {
        return frames.size() * com.tencent.liteav.CameraDevice.FRAME_INTERVAL_MS;
    }

    public void deleteAllParts() {
        frames.clear();
    }
}
