/*
 * Preview screen for the just-recorded video whose path is held in RecordFiles. onCreate shows a
 * loading bar for 2.5 seconds, then reveals the player and buttons and plays the file on a loop.
 * Cancel or back deletes the recorded files and posts an update event for the recording screen. OK
 * posts a close event, calls the confirm listener of the controller stored by open, and clears
 * that static slot. If no video path is set, no loading or playback starts.
 */
package com.belriza.jya_framework_video.preview;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import syvelio.mage.util.StringUtils;

import com.belriza.jya_framework_video.JYA_RecordBaseActivity;
import com.belriza.jya_framework_video.R;
import com.belriza.jya_framework_video.RecordFiles;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoPreviewActivity extends JYA_RecordBaseActivity implements View.OnClickListener {

    private ProgressBar loadingBar;
    private TXCloudVideoView playerView;
    private RelativeLayout cancelButton;
    private RelativeLayout confirmButton;
    private TXLivePlayer player = null;
    private TXLivePlayConfig playConfig = null;
    private Subscription delaySubscription = null;

    /**
     * Configures and starts the player on the recorded file. The end-of-play listener calls this
     * method again, so the video loops. The start result is ignored, and the method always returns
     * true.
     */
    private boolean initStatusView() {
        player.setPlayerView(playerView);

        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                // 播放结束，重新播放
                if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    // Stopping first detaches this listener and keeps the last frame; the call
                    // below then attaches a fresh listener and restarts.
                    stopPlayer(false);
                    initStatusView();
                }
            }

            @Override
            public void onNetStatus(Bundle status) {

            }
        });
        player.enableHardwareDecode(false);
        player.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        player.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        // 设置播放配置
        player.setConfig(playConfig);


        player.startPlay(RecordFiles.getVideoPath(), TXLivePlayer.PLAY_TYPE_LOCAL_VIDEO);
        return true;
    }

    /**
     * While loading, the player and both buttons are hidden, so nothing can be confirmed or
     * cancelled before playback is set up.
     */
    private void showLoading2(boolean show) {
        if (show) {
            loadingBar.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
        } else {
            loadingBar.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
        }
    }

    private void stopPlayer(boolean clearLastFrame) {
        if (player != null) {
            player.setPlayListener(null);
            player.stopPlay(clearLastFrame);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back is handled like cancel: the recorded files are deleted and the recording screen is
        // told to update.
        RecordFiles.deleteFiles();
        EventBus.getDefault().post(true, "RecordVideoActivity.update.this");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancle) {
            RecordFiles.deleteFiles();
            EventBus.getDefault().post(true, "RecordVideoActivity.update.this");
            finish();
        }

        if (v.getId() == R.id.btn_ok) {
            // 发事件，关闭录制页面
            EventBus.getDefault().post(true, "RecordVideoActivity.close.this");

            // The null checks cover a preview opened without RecordController.open, or a
            // controller with no listener.
            if (JYA_RecordBaseActivity.controller != null
                    && JYA_RecordBaseActivity.controller.getListener() != null) {
                JYA_RecordBaseActivity.controller.getListener().onConfirm();
            }

            // Clearing the slot drops the controller and its listener, so a later OK on another
            // preview calls nothing unless open runs again.
            JYA_RecordBaseActivity.controller = null;

            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jy_record_activity_preview_video);

        loadingBar = findViewById(R.id.progress_bar);
        playerView = findViewById(R.id.videoview);
        cancelButton = findViewById(R.id.btn_cancle);
        confirmButton = findViewById(R.id.btn_ok);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        player = new TXLivePlayer(this);
        playConfig = new TXLivePlayConfig();

        // With no recorded path there is nothing to play, so the loading delay and player start
        // are skipped.
        if (StringUtils.isEmpty(RecordFiles.getVideoPath())) {
            return;
        }

        showLoading2(true);
        // The single item waits 2500 ms off the main thread and is then delivered on the main
        // thread, where the views and player can be touched.
        delaySubscription = Observable.just("")
                .observeOn(Schedulers.io())
                .delay(2500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        showLoading2(false);
                        initStatusView();
                    }
                });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unsubscribing stops a pending delayed start from touching the views and player after
        // destroy.
        if (delaySubscription != null) {
            delaySubscription.unsubscribe();
        }
        playerView.onDestroy();
        stopPlayer(true);
    }

    @Override
    protected void onPause() {
        super.onPause();

        playerView.onPause();
        // Pause and resume are sent even if nothing has started yet, for example before the 2.5
        // second delay ends.
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        playerView.onResume();

        if (player != null) {
            player.resume();
        }
    }
}
