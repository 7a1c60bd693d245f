/*
 * Part of the stand-in for the Tencent LiteAV SDK (native code that cannot run on the JVM): the
 * camera. There is no camera on the JVM, so while it is open it produces plain frames on the main
 * looper at a fixed rate, one colour for the back camera and another for the front one, with a
 * band that moves from frame to frame, and hands each to a listener.
 */
package com.tencent.liteav;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

public final class CameraDevice {

    public static final int FRAME_INTERVAL_MS = 100;
    private static final int WIDTH = 90, HEIGHT = 160;

    public interface FrameListener {
        void onFrame(Bitmap frame);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameListener listener;
    private boolean front;
    private boolean open;
    private int count;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!open) return;
            listener.onFrame(nextFrame());
            handler.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    public CameraDevice(FrameListener listener) {
        this.listener = listener;
    }

    public void open(boolean front) {
        this.front = front;
        if (open) return;
        open = true;
        handler.post(tick);
    }

    public void setFront(boolean front) {
        this.front = front;
    }

    public void close() {
        open = false;
        handler.removeCallbacks(tick);
    }

    public boolean isOpen() {
        return open;
    }

    private Bitmap nextFrame() {
        Bitmap frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        frame.eraseColor(front ? Color.rgb(0x00, 0x79, 0x6B) : Color.rgb(0x37, 0x47, 0x4F));
        int band = (count++ * 8) % HEIGHT;
        for (int y = band; y < Math.min(HEIGHT, band + 8); y++) {
            for (int x = 0; x < WIDTH; x++) frame.setPixel(x, y, Color.WHITE);
        }
        return frame;
    }
}
