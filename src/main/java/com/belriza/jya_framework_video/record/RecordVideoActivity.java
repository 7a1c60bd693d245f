/*
 * Runs a hold-to-record video screen: pressing the record button starts a TXUGCRecord take, and
 * lifting the finger or passing maxDuration stops it. The recorder reports progress and the
 * finished result back through the listener callbacks. recording and paused are state shared by
 * the touch handler, the lifecycle methods and the audio-focus listener, and every path that ends
 * a take resets them. startPreview opens the camera preview and attaches this activity as the
 * listener. A take of at least minDuration with retCode 0 and a cover path is stored in
 * RecordFiles and opens VideoPreviewActivity; a too-short take has its files deleted.
 */
package com.belriza.jya_framework_video.record;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.log.Logger;
import syvelio.mage.util.StringUtils;

import com.belriza.jya_framework_video.JYA_RecordBaseActivity;
import com.belriza.jya_framework_video.R;
import com.belriza.jya_framework_video.RecordFiles;
import com.belriza.jya_framework_video.preview.VideoPreviewActivity;
import com.belriza.jya_framework_video.views.VideoRecordButton;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class RecordVideoActivity extends JYA_RecordBaseActivity
        implements View.OnTouchListener, View.OnClickListener, TXRecordCommon.ITXVideoRecordListener {

    // 音频管理器
    AudioManager audioManager;
    /**
     * Created on the first requestAudioFocus and kept, so abandonAudioFocus passes the same
     * instance that the request registered.
     */
    AudioManager.OnAudioFocusChangeListener audioFocusListener;

    private TXCloudVideoView videoView;
    private ImageView switchButton, backButton;
    private VideoRecordButton recordButton;

    private TXUGCRecord recorder;                           // 视频录制对象
    /**
     * Guards startPreview so repeated onStart calls do not reopen the camera;
     * onConfigurationChanged clears it to force a restart.
     */
    private boolean previewStarted;                       // 相机时候启动了预览
    private TXRecordCommon.TXUGCSimpleConfig simpleConfig; // 简单视频录制配置
    /**
     * Toggled by the switch button and read by startPreview, so the chosen camera is kept when the
     * preview is rebuilt.
     */
    private boolean isFront = false;                     // 是否是前置摄像头
    /**
     * Takes whose final progress is below this are discarded in onRecordComplete; startPreview
     * copies both limits into simpleConfig.
     */
    private int minDuration = 3 * 1000;                  // 最短录制时间ms
    private int maxDuration = 10 * 1000;                  // 最长录制时间ms
    /**
     * Written by onRecordProgress and reset to 0 after each finished take; onTouch and
     * onRecordComplete compare it with the two limits.
     */
    private long progressMs;                               // 这次拍摄的时长

    private boolean recording = false;                    // 是否处于录制中
    private boolean paused = false;                       // 是否处于暂停中

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window flags and the no-title feature are set before setContentView, because
        // requestWindowFeature has to come before content is added.
        super.onCreate(savedInstanceState);

        // 点亮屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // 防止灭屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        EventBus.getDefault().register(this);

        // 加载布局文件
        setContentView(R.layout.jy_record_activity_record_video);

        // 初始化界面
        initViews();

        // 初始化录制器
        initRecorder();
    }

    @Override
    protected void onDestroy() {
        // Teardown stops the take and the camera, detaches this listener and then releases the
        // recorder; nulling the field makes the null checks elsewhere skip it afterwards.
        super.onDestroy();

        // 如果录制器不为空
        if (null != recorder) {

            // 结束录制
            recorder.stopRecord();

            // 结束预览
            recorder.stopCameraPreview();

            // 取消录制视频注册的监听器
            recorder.setVideoRecordListener(null);

            // 释放录制资源
            recorder.release();

            // 赋空
            recorder = null;

        }


        abandonAudioFocus();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rebuilds the preview for the new configuration: stop it, clear previewStarted so
        // startPreview's guard lets it run again, and wrap the restart in pauseRecord and
        // resumeRecord when a take is live and not paused.
        super.onConfigurationChanged(newConfig);

        // 如果录制器不为空
        if (null != recorder) {

            // 停止摄像头预览
            recorder.stopCameraPreview();

        }


        // 预览已经开启= false
        previewStarted = false;

        // 如果处于录制中
        if (recording && !paused) {

            // 如果录制器不为空
            if (null != recorder) {

                // 暂停录制
                recorder.pauseRecord();

            }

        }

        // 如果录制器不为空
        if (null != recorder) {
            // Background music is paused on every configuration change, even when no take is
            // running, and nothing here resumes it.
            recorder.pauseBGM();
        }

        // 开启预览
        startPreview();

        // 如果之前处于录制中，恢复录制
        if (recording && !paused && null != recorder) {
            recorder.resumeRecord();
        }

    }


    @Override
    protected void onResume() {
        // Reuses the simpleConfig that startPreview built in onStart, which runs before onResume.
        // After onPause has paused a take, recording is false and paused is true, so the second
        // branch ends that take with stopRecording instead of resuming it.
        super.onResume();

        // 如果没有录制用的对象
        if (null == recorder) {
            return;
        }

        // 如果没有开始录制
        if (!recording) {

            // 停止摄像头预览
            recorder.stopCameraPreview();

            // 使用简单配置
            recorder.startCameraSimplePreview(simpleConfig, videoView);

        }

        // 如果处于暂停
        if (paused && !recording) {
            // 结束暂停中的录制（手指已不在按钮上）
            stopRecording();
        }

    }

    /**
     * startPreview does its work only the first time or after onConfigurationChanged clears
     * previewStarted; coming back from the background, onResume reopens the camera instead.
     */
    @Override
    protected void onStart() {

        // 执行父类的onStart
        super.onStart();

        // 开启预览
        startPreview();

    }

    @Override
    public void onPause() {
        // A running take is paused first and then recording is forced to false; together with
        // paused staying true, this makes the next onResume stop the take.
        super.onPause();
        // 如果录制中 并且不是暂停的
        if (recording && !paused) {
            pauseRecording();
        }
        // 关闭预览
        if (null != recorder) {
            // 停止预览
            recorder.stopCameraPreview();
            // 状态改变为非录制中
            recording = false;
        }
    }

    /**
     * Only onPause calls this. paused is set before the recorder pauses, so the audio-focus
     * listener and onResume both see the take as paused.
     */
    private void pauseRecording() {
        // 标识暂停
        paused = true;

        // 如果录制器不为空
        if (recorder != null) {
            // 暂停录制
            recorder.pauseRecord();
        }

        // 处理释放音频焦点
        abandonAudioFocus();
    }

    private void requestAudioFocus() {
        // Called when each take starts. It asks for AUDIOFOCUS_GAIN on STREAM_MUSIC and creates
        // the manager and listener only once. Any exception is printed and swallowed, so recording
        // continues without focus.
        try {

            // 如果没有音频管理器
            if (audioManager == null) {

                // 获取音频管理器
                audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

            }

            // 如果音频焦点变动监听器为空
            if (audioFocusListener == null) {
                // 设置音频焦点变动监听器
                audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

                    // A permanent loss pauses the take and gives up focus. A transient loss only
                    // pauses and keeps the request, so a later AUDIOFOCUS_GAIN can resume the
                    // take. Other change codes are ignored.
                    @Override
                    public void onAudioFocusChange(int focusChange) {

                        // 尝试
                        try {

                            // 如果焦点失去
                            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {

                                // 如果录制器不为空
                                if (recorder != null) {
                                    recorder.pauseRecord();
                                }

                                // 标识暂停
                                paused = true;

                                // 释放焦点
                                abandonAudioFocus();

                            }
                            // 如果焦点短暂失去
                            else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {

                                // 如果录制器不为空
                                if (recorder != null) {
                                    recorder.pauseRecord();
                                }

                                // 标识暂停，保留焦点以便恢复
                                paused = true;

                            }
                            // 如果重新获得焦点
                            else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {

                                // 如果录制中且处于暂停，恢复录制
                                if (recorder != null && recording && paused) {
                                    if (recorder.resumeRecord() == 0) {
                                        // paused is cleared only when resumeRecord returns 0, so a
                                        // failed resume leaves the take marked as paused.
                                        paused = false;
                                    }
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                };
            }

            // 如果有音频管理器
            if (audioManager != null) {

                // 请求获取audio焦点
                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until requestAudioFocus has created both the manager and the listener, so calls
     * from cleanup, stopRecording or onDestroy before any take have no effect.
     */
    private void abandonAudioFocus() {

        // 尝试
        try {

            // 如果音频管理器不为空，并且变动监听器也不为空
            if (audioManager != null && audioFocusListener != null) {

                // 抛弃焦点
                audioManager.abandonAudioFocus(audioFocusListener);

            }

        } catch (Exception e) {

            // 打印错误
            e.printStackTrace();

        }

    }

    // 当触摸操作
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Press starts a take if none is running, a move past maxDuration stops it, and release
        // stops a running take. Returning true for every event keeps the whole gesture on the
        // button, which ACTION_MOVE and ACTION_UP need in order to arrive.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // 如果没在录制中，就开始
                if (!recording) {

                    startRecording();

                }
                break;

            // This check uses a strict greater-than, while onRecordProgress stops at equality; at
            // exactly 10000 ms only onRecordProgress acts.
            case MotionEvent.ACTION_MOVE:

                // 如果进度超过最大值
                if (progressMs > maxDuration) {

                    // 结束录制
                    stopRecording();

                }

                break;

            case MotionEvent.ACTION_UP:

                // 如果是录制中，才执行
                if (recording) {

                    // 手指离开屏幕，结束录制
                    stopRecording();
                    break;

                }

        }

        return true;
    }

    // 当点击操作
    @Override
    public void onClick(View v) {

        // 如果点击的是切换摄像头
        if (v.getId() == R.id.iv_switch) {

            // 设置摄像头前后置转换
            isFront = !isFront;

            // 如果视频录制器不为空
            if (null != recorder) {

                // 切换摄像头
                recorder.switchCamera(isFront);

            }
        }
        // 如果点击的是返回
        else if (v.getId() == R.id.iv_back) {

            // 如果处于录制中
            if (recording) {

                // 如果录制器不为空
                if (null != recorder) {

                    // 结束录制
                    recorder.stopRecord();

                    // 取消注册监听器
                    recorder.setVideoRecordListener(null);

                }

            }

            // 完成当前页面
            finish();

        }

    }

    // region-------------------------------视频录制的监听-------------------------------

    @Override
    public void onRecordEvent(int i, Bundle bundle) {
        // Only event codes 3 and 4 get a permission toast; all other recorder events are ignored.
        if (i == 3) {
            showToast("摄像头打开失败，请检查权限", Toast.LENGTH_SHORT);
        } else if (i == 4) {
            showToast("麦克风打开失败，请检查权限", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onRecordProgress(long v) {
        progressMs = v;

        Logger.debug("LLL", "progress ms=  " + v);
        Logger.debug("LLL", "progress s=  " + v / 1000);

        // 如果录制进度超过最大值，停止录制
        if (progressMs >= maxDuration) {
            // Calls recorder.stopRecord directly rather than stopRecording, so paused and the
            // button's recording state stay as they are; onRecordComplete later clears recording.
            recorder.stopRecord();
        }
    }

    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult txRecordResult) {

        // There are three outcomes: too short, success or failure. Example: progressMs 2400 is
        // below the 3000 ms minimum, so the toast shows and cleanup deletes the files. progressMs
        // 7600 with retCode 0 stores a duration of 7, because the integer division truncates.
        Logger.debug("LLL", "txRecordResult.retCode =  " + txRecordResult.retCode);
        Logger.debug("LLL", "txRecordResult.descMsg =  " + txRecordResult.descMsg);
        Logger.debug("LLL", "txRecordResult.videoPath =  " + txRecordResult.videoPath);
        Logger.debug("LLL", "txRecordResult.coverPath =  " + txRecordResult.coverPath);
        Logger.debug("LLL", "recordProgress ms=  " + progressMs);
        Logger.debug("LLL", "recordProgress s=  " + progressMs / 1000);

        // 标识视频不在录制中
        recording = false;

        // 如果录制视频没有超过最短时间，并且超过0
        if (progressMs < minDuration && progressMs >= 0) {

            // 弹出录制太短的提示
            showToast(R.string.jya_video_record_too_short, Toast.LENGTH_SHORT);

            // 清除录制进度
            progressMs = 0;

            // 设置按钮进度
            recordButton.setProgress(0);

            // 清理垃圾
            cleanup(txRecordResult);

            // 返回
            return;
        }

        // 如果视频录制的结果是成功
        if (txRecordResult.retCode == 0) {

            // 设置视频时长
            RecordFiles.setDuration((int) (progressMs / 1000));

            // 设置视频路径
            RecordFiles.setVideoPath(txRecordResult.videoPath);

            // 获得这个视频的缩略图
            String coverPath = txRecordResult.coverPath;

            // 如果获得的缩略图本地路径为空
            if (StringUtils.isEmpty(coverPath)) {

                // 获得缩略图失败
                showToast(R.string.jya_video_get_thumb_failed, Toast.LENGTH_SHORT);

                // 清除垃圾
                cleanup(txRecordResult);

                // 清除录制进度
                progressMs = 0;

                // 设置按钮进度
                recordButton.setProgress(0);

                // 返回
                return;
            }

            // The thumbnail path is stored only after the empty check, so RecordFiles holds the
            // duration, video and thumbnail before the preview screen opens.
            RecordFiles.setThumbPath(coverPath);

            // 进入预览页面
            RouteIntentBuilder.create(VideoPreviewActivity.class).go(this);
        } else {

            // On a non-zero retCode nothing is deleted and only descMsg is shown; the shared reset
            // below then clears the progress.
            Logger.debug("LLL", "txRecordResult.coverPath =  :录制失败原因:" + txRecordResult.descMsg);

            // 弹出录制错误提示
            showToast(txRecordResult.descMsg, Toast.LENGTH_SHORT);

        }

        // 清除视频进度
        progressMs = 0;

        // 设置显示进度为0
        recordButton.setProgress(0);

    }


    // endregion-------------------------------视频录制的监听-------------------------------

    // region-------------------------------录制方法-------------------------------

    /**
     * 录制错误时，清理错误文件
     *
     * @param result 录制结果
     */
    private void cleanup(TXRecordCommon.TXRecordResult result) {
        // Each file path is deleted only when it is non-empty. All parts held by the parts manager
        // are also dropped, and audio focus is released because the take has ended.
        if (!StringUtils.isEmpty(result.coverPath)) {
            FileUtils.deleteFile(result.coverPath);
        }
        if (!StringUtils.isEmpty(result.videoPath)) {
            FileUtils.deleteFile(result.videoPath);
        }
        if (null != recorder) {
            recorder
                    .getPartsManager()
                    .deleteAllParts();
        }

        abandonAudioFocus();
    }

    // 开始录制
    private void startRecording() {

        // 如果录制器为空，新建一个录制器
        if (null == recorder) {
            // The recorder is fetched again only if the field is null. The parts from an earlier
            // take are deleted before startRecord, so each press records a fresh video.
            recorder = TXUGCRecord.getInstance(getApplicationContext());
        }

        // 删除拍摄的段落
        recorder.getPartsManager().deleteAllParts();

        // 启动录制
        int startRecordResult = recorder.startRecord();

        // 如果返回的不是0
        if (startRecordResult != 0) {

            // 如果返回-4，表示视频未出现
            if (startRecordResult == -4) {
                showToast("别急饿，画面还没出来", Toast.LENGTH_SHORT);
            }
            // 如果返回-1，，有录制任务还没有结束
            else if (startRecordResult == -1) {
                showToast("还有录制任务没有结束", Toast.LENGTH_SHORT);
            }
            // 如果返回-2，，传入的视频路径为空
            else if (startRecordResult == -2) {
                showToast("传入的视频路径为空", Toast.LENGTH_SHORT);
            }
            // 如果返回-3，版本太低
            else if (startRecordResult == -3) {
                showToast("版本太低", Toast.LENGTH_SHORT);
            }
            // 如果返回-5，licence校验失败。
            else if (startRecordResult == -5) {
                showToast("licence校验失败", Toast.LENGTH_SHORT);
            }

            // 结束这个录制页面
            finish();
            // Any non-zero result, including codes that have no toast, closes the screen without
            // marking a take as recording.
            return;

        }

        // 标识开始录制了
        recording = true;

        // 非暂停
        paused = false;

        // 设置按钮显示
        recordButton.setRecording(true);

        // 请求获取Audio
        requestAudioFocus();

    }

    // 结束录制
    private void stopRecording() {

        // 如果视频录制器不为空
        if (null != recorder) {

            // 录制器停止录制
            recorder.stopRecord();

        }

        // 标识为非录制中
        recording = false;

        // 非暂停
        paused = false;

        // 设置按钮显示
        recordButton.setRecording(false);

        // State and the button are reset at once, whether or not a recorder exists; the file the
        // recorder produces is handled in onRecordComplete.
        if (null != recordButton)
            recordButton.setProgress(0);

        abandonAudioFocus();

    }

    // endregion-------------------------------录制方法-------------------------------

    private void initRecorder() {
        recorder = TXUGCRecord.getInstance(getApplicationContext());
    }

    /**
     * Each run builds a new simpleConfig from isFront and the two limits, and registers the
     * listener before the camera preview starts. onResume later reuses this config object.
     */
    private void startPreview() {

        // 如果已经启动了预览，直接返回
        if (previewStarted) {
            return;
        }

        // 预览启动状态
        previewStarted = true;

        // 如果检测没有录制器，获得一个
        if (null == recorder) {
            recorder = TXUGCRecord.getInstance(getApplicationContext());
        }

        // 设置录制视频的监听
        recorder.setVideoRecordListener(this);

        // 启动预览
        simpleConfig = new TXRecordCommon.TXUGCSimpleConfig();              // 简单视频录制配置

        // 配置视频质量
        simpleConfig.videoQuality = 1;

        // 设置前置摄像头
        simpleConfig.isFront = isFront;

        // 设置录制最小分段时长，单位：毫秒
        simpleConfig.minDuration = minDuration;

        // 设置录制最大录制时长，单位：毫秒
        simpleConfig.maxDuration = maxDuration;

        // 设置录制后是否进入视频编辑页 遵循视频录制的配置
        simpleConfig.needEdit = false;

        recorder.startCameraSimplePreview(simpleConfig, videoView);
    }

    /**
     * The switch and back buttons go through onClick's id checks. The record button gets only the
     * touch listener, so pressing and releasing it is what drives recording.
     */
    private void initViews() {

        // 视频录制显示板
        videoView = findViewById(R.id.tx_video_view);

        // 摄像头转换按钮
        switchButton = findViewById(R.id.iv_switch);

        // 给转换按钮设置点击监听
        switchButton.setOnClickListener(this);

        // 返回按钮
        backButton = findViewById(R.id.iv_back);

        // 给返回按钮设置点击监听
        backButton.setOnClickListener(this);

        // 带进度显示的视频录制按钮
        recordButton = findViewById(R.id.btn_record);

        // 给录制按钮设置触摸监听，当按下的时候就开始录制，当松开的时候就结束录制
        recordButton.setOnTouchListener(this);
    }

    /**
     * Handles posts with this tag by discarding the recorder's recorded parts; the boolean payload
     * is not read.
     */
    @Subscriber(tag = "RecordVideoActivity.update.this")
    public void update(boolean b) {

        if (null != recorder)
            recorder.getPartsManager().deleteAllParts();

    }


    /**
     * A post with the close tag finishes this screen; its boolean is ignored.
     */
    @Subscriber(tag = "RecordVideoActivity.close.this")
    public void updateVideo(boolean b) {

        finish();

    }

}
