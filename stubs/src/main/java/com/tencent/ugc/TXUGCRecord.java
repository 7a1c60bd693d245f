/*
 * Stand-in for the Tencent LiteAV SDK's TXUGCRecord (native code that cannot run on the JVM): the
 * short-video recorder. The preview shows the stand-in camera's frames in a TXCloudVideoView;
 * while recording (and not paused) each frame is kept, the listener hears the recorded length,
 * and stopRecord writes the kept frames to a video file (see FrameFile) and the first one to a
 * JPEG cover in the cache folder, then reports the result on the main looper.
 */
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.CameraDevice;
import com.tencent.liteav.FrameFile;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TXUGCRecord implements CameraDevice.FrameListener {

    private static TXUGCRecord instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CameraDevice camera = new CameraDevice(this);
    private final TXUGCPartsManager parts = new TXUGCPartsManager();
    private TXRecordCommon.ITXVideoRecordListener listener;
    private TXCloudVideoView view;
    private boolean framesSeen;
    private boolean recording;
    private boolean paused;

    private TXUGCRecord(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) instance = new TXUGCRecord(context);
        return instance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        this.listener = listener;
    }

    public int startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView view) {
        this.view = view;
        camera.open(config != null && config.isFront);
        return 0;
    }

    public void stopCameraPreview() {
        camera.close();
    }

    public boolean switchCamera(boolean isFront) {
        camera.setFront(isFront);
        return true;
    }

    public boolean pauseBGM() {
        return true;
    }

    /** 0, or -1 while a recording is running, or -4 before the preview has shown a frame. */
    public int startRecord() {
        if (recording) return -1;
        if (!framesSeen) return -4;
        recording = true;
        paused = false;
        return 0;
    }

    public int pauseRecord() {
        if (!recording) return -1;
        paused = true;
        return 0;
    }

    public int resumeRecord() {
        if (!recording) return -1;
        paused = false;
        return 0;
    }

    public int stopRecord() {
        if (!recording) return -1;
        recording = false;
        paused = false;
        final TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        try {
            File dir = new File(context.getCacheDir(), "TXUGC");
            dir.mkdirs();
            String name = "TXUGC_" + System.currentTimeMillis();
            File video = new File(dir, name + ".txv");
            FrameFile.write(video, parts.frames);
            result.videoPath = video.getAbsolutePath();
            result.coverPath = "";
            if (!parts.frames.isEmpty()) {
                File cover = new File(dir, name + ".jpg");
                try (FileOutputStream out = new FileOutputStream(cover)) {
                    out.write(parts.frames.get(0).jpeg);
                }
                result.coverPath = cover.getAbsolutePath();
            }
            result.retCode = TXRecordCommon.RECORD_RESULT_OK;
            result.descMsg = "record complete";
        } catch (IOException e) {
            result.retCode = TXRecordCommon.RECORD_RESULT_FAILED;
            result.descMsg = "record failed: " + e.getMessage();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRecordComplete(result);
            }
        });
        return 0;
    }

    public TXUGCPartsManager getPartsManager() {
        return parts;
    }

    public void release() {
        camera.close();
        recording = false;
        paused = false;
        listener = null;
        view = null;
        parts.deleteAllParts();
        synchronized (TXUGCRecord.class) {
            if (instance == this) instance = null;
        }
    }

    @Override
    public void onFrame(Bitmap frame) {
        framesSeen = true;
        if (view != null) view.showFrame(frame);
        if (!recording || paused) return;
        parts.frames.add(new FrameFile.Frame(parts.getDuration(), FrameFile.jpeg(frame)));
        if (listener != null) listener.onRecordProgress(parts.getDuration());
    }
}
