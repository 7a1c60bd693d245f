/*
 * Stand-in for the Tencent LiteAV SDK's TXLivePlayer (native code that cannot run on the JVM):
 * plays a local video written by the stand-in recorder (see FrameFile). Each frame is drawn in
 * the TXCloudVideoView at its time on the main looper, with a progress event (seconds and ms);
 * after the last frame the end event follows. Pause, resume, seek (seconds) and stop act on that
 * schedule.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.CameraDevice;
import com.tencent.liteav.FrameFile;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LOCAL_VIDEO = 6;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView view;
    private ITXLivePlayListener listener;
    private List<FrameFile.Frame> frames;
    private int next;
    private long startUptime;
    private long pausedAtMs = -1;
    private boolean playing;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    /** 0 when the file was opened and playback started, -1 otherwise. */
    public int startPlay(String url, int type) {
        stopPlay(false);
        if (type != PLAY_TYPE_LOCAL_VIDEO || url == null || url.isEmpty()) return -1;
        try {
            frames = FrameFile.read(new File(url));
        } catch (IOException e) {
            return -1;
        }
        playing = true;
        next = 0;
        pausedAtMs = -1;
        startUptime = SystemClock.uptimeMillis();
        event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, null);
        handler.post(tick);
        return 0;
    }

    public void pause() {
        if (!playing || pausedAtMs >= 0) return;
        pausedAtMs = SystemClock.uptimeMillis() - startUptime;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (!playing || pausedAtMs < 0) return;
        startUptime = SystemClock.uptimeMillis() - pausedAtMs;
        pausedAtMs = -1;
        handler.post(tick);
    }

    /** Goes to the frame at this second. */
    public int seek(int seconds) {
        if (!playing) return -1;
        long target = Math.max(0, Math.min(seconds * 1000L, durationMs()));
        next = 0;
        while (next < frames.size() && frames.get(next).timeMs < target) next++;
        if (pausedAtMs >= 0) {
            pausedAtMs = target;
        } else {
            startUptime = SystemClock.uptimeMillis() - target;
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacks(tick);
        playing = false;
        frames = null;
        if (clearLastFrame && view != null) view.showFrame(null);
        return 0;
    }

    public boolean isPlaying() {
        return playing && pausedAtMs < 0;
    }

    private long durationMs() {
        return frames.isEmpty() ? 0 : frames.get(frames.size() - 1).timeMs + CameraDevice.FRAME_INTERVAL_MS;
    }

    private void step() {
        if (!playing) return;
        long now = SystemClock.uptimeMillis() - startUptime;
        if (next >= frames.size()) {
            if (now < durationMs()) {
                handler.postDelayed(tick, durationMs() - now);
                return;
            }
            playing = false;
            event(TXLiveConstants.PLAY_EVT_PLAY_END, null);
            return;
        }
        FrameFile.Frame frame = frames.get(next);
        if (frame.timeMs > now) {
            handler.postDelayed(tick, frame.timeMs - now);
            return;
        }
        next++;
        if (view != null) view.showFrame(frame.decode());
        Bundle progress = new Bundle();
        progress.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, (int) (frame.timeMs / 1000));
        progress.putInt(TXLiveConstants.EVT_PLAY_DURATION, (int) (durationMs() / 1000));
        progress.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, (int) frame.timeMs);
        progress.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, (int) durationMs());
        event(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, progress);
        if (playing) handler.post(tick);
    }

    private void event(int code, Bundle param) {
        if (listener != null) listener.onPlayEvent(code, param == null ? new Bundle() : param);
    }
}
