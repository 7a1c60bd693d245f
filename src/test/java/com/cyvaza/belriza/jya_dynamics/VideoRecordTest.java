package com.cyvaza.belriza.jya_dynamics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belriza.jya_framework_video.RecordController;
import com.belriza.jya_framework_video.RecordFiles;
import com.belriza.jya_framework_video.play.PlayVideoProgressActivity;
import com.belriza.jya_framework_video.preview.VideoPreviewActivity;
import com.belriza.jya_framework_video.record.RecordVideoActivity;
import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.tencent.liteav.FrameFile;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Recording a short video (hold to record, 3 to 10 s) and its preview with confirm or cancel. */
@RunWith(AppTestRunner.class)
public class VideoRecordTest {

    @After
    public void closeScreens() {
        Dynamics.closeAll();
    }

    private final AtomicInteger confirmed = new AtomicInteger();
    private BaseActivity host;

    @Before
    public void openTheRecorder() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host = Dynamics.open(BaseActivity.class, null).get();
        RecordController.create().open(host, confirmed::incrementAndGet);
    }

    private ActivityController<RecordVideoActivity> recorder() {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(RecordVideoActivity.class.getName(), intent.getComponent().getClassName());
        return Dynamics.open(RecordVideoActivity.class, intent);
    }

    static void touch(View button, int action) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    static void hold(RecordVideoActivity page, long millis) {
        View button = page.findViewById(R.id.btn_record);
        touch(button, MotionEvent.ACTION_DOWN);
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        touch(button, MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tooShortIsRefusedPauseHoldsAndTenSecondsEndTheRecording() throws Exception {
        ActivityController<RecordVideoActivity> controller = recorder();
        RecordVideoActivity page = controller.get();
        assertNotNull(((TXCloudVideoView) page.findViewById(R.id.tx_video_view)).getFrame());

        hold(page, 1500);
        assertEquals(page.getString(R.string.jya_video_record_too_short), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());

        // leaving the screen pauses the recording, and coming back ends it: the finger has left the button
        touch(page.findViewById(R.id.btn_record), MotionEvent.ACTION_DOWN);
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        controller.pause();
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        controller.resume();
        ShadowLooper.idleMainLooper(9000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(page).getNextStartedActivity());
        // a new hold records again and stops by itself at the 10 s limit
        touch(page.findViewById(R.id.btn_record), MotionEvent.ACTION_DOWN);
        ShadowLooper.idleMainLooper(11000, TimeUnit.MILLISECONDS);
        Intent preview = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(100, FrameFile.read(new File(RecordFiles.getVideoPath())).size());
        assertTrue(new File(RecordFiles.getThumbPath()).exists());
    }

    @Test
    public void previewPlaysTheRecordingAndCancelOrConfirmIt() throws Exception {
        RecordVideoActivity page = recorder().get();
        hold(page, 4000);
        Intent intent = shadowOf(page).getNextStartedActivity();
        VideoPreviewActivity preview = Dynamics.open(VideoPreviewActivity.class, intent).get();
        TXCloudVideoView player = preview.findViewById(R.id.videoview);
        Wait.until(() -> preview.findViewById(R.id.btn_ok).getVisibility() == View.VISIBLE && player.getFrame() != null);

        File first = new File(RecordFiles.getVideoPath());
        preview.findViewById(R.id.btn_cancle).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(preview.isFinishing());
        assertFalse(first.exists());
        assertFalse(page.isFinishing());

        hold(page, 4000);
        VideoPreviewActivity again = Dynamics.open(VideoPreviewActivity.class, shadowOf(page).getNextStartedActivity()).get();
        Wait.until(() -> again.findViewById(R.id.btn_ok).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, confirmed.get());
        assertTrue(page.isFinishing());
        assertTrue(new File(RecordFiles.getVideoPath()).exists());
    }

    @Test
    public void aLocalVideoPlaysWithItsSeekBarPauseAndSeek() throws Exception {
        RecordVideoActivity page = recorder().get();
        hold(page, 4000);
        PlayVideoProgressActivity player = Dynamics.open(PlayVideoProgressActivity.class, new Intent().putExtra("videoPath", RecordFiles.getVideoPath())).get();
        SeekBar seek = player.findViewById(R.id.seekbar);
        TextView current = player.findViewById(R.id.tv_current_time);
        play(2100);
        assertEquals(4, seek.getMax());
        assertEquals("00:04", ((TextView) player.findViewById(R.id.tv_total_time)).getText().toString());
        assertEquals("00:02", current.getText().toString());

        player.findViewById(R.id.iv_play_pause).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.iv_playstate).getVisibility());
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(2, seek.getProgress());
        player.findViewById(R.id.iv_play_pause).performClick();

        // the user drags the thumb back to the start: playback goes on from there
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seek).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seek);
        seek.setProgress(0);
        drag.onStopTrackingTouch(seek);
        play(1600);
        assertEquals("00:01", current.getText().toString());
    }

    /** Plays on for this long; the screen takes at most one progress event per half second of wall time. */
    private static void play(long millis) throws InterruptedException {
        for (long left = millis; left > 0; left -= 500) {
            Thread.sleep(510);
            ShadowLooper.idleMainLooper(Math.min(500, left), TimeUnit.MILLISECONDS);
        }
    }
}
