/*
 * Singleton voice recorder that wraps MediaRecorder and writes AMR-NB files. start stores the
 * activity as context, takes transient audio focus and asks for record and storage permissions;
 * once they are granted, it creates the output file, starts the recorder and records a start time
 * in an AudioFile. A RecordHandler repeats amplitude reports every 50 ms and, on request,
 * elapsed-time reports. stop sets the end time, enforces the minimum duration and delivers the
 * AudioFile, while cancel releases the recorder and deletes the file. releaseRecorder also gives
 * up audio focus, and stop and cancel clear the listener, so setListener is needed again before
 * each recording.
 */
package syvelio.mage.audio;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import syvelio.framework.activity.MageActivity;
import syvelio.framework.activity.a.PermissionCallback;
import syvelio.mage.audio.file.AudioFile;
import syvelio.mage.audio.listener.RecordListener;
import syvelio.mage.exceptions.MageCommonException;
import syvelio.mage.log.Logger;

import java.io.File;
import java.io.IOException;

/**
 * 录音器
 * <p>
 * 使用MediaRecorder录音，输出AMR格式的音频文件，
 * 录音结束后通过监听器返回音频文件的信息
 * <p>
 * 采样比特率：这个数越大，音质越高，当前使用了3000。
 */
@TargetApi(10)
public class AudioRecorder
{

    /**
     * 请求权限
     */
    private String[] permissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 当前上下文
     */
    private Context context;

    /**
     * 录音器
     */
    private MediaRecorder mediaRecorder;

    /**
     * 数据处理器中，用来标记音量的消息类型
     */
    private int amplitudeMessage = 0;

    /**
     * 数据处理器中，用来标记录音时间的消息
     */
    private int progressMessage = 1;

    /**
     * 声道
     */
    private int channels = 1;

    /**
     * 音频采样比特率
     */
    private int bitRate = 3000;

    /**
     * 标记缺省值
     */
    public static int UNSET_VALUE = -1;

    /**
     * 最大的录音时长
     */
    private int maxDuration = UNSET_VALUE;

    /**
     * 最小的录音时长
     */
    private int minDuration = UNSET_VALUE;

    /**
     * 录音文件保存的目录
     */
    private static final String audioDirectory = Environment.getExternalStorageDirectory()
            + "/MageAudio";

    /**
     * 录音振幅的更新间隔（毫秒）
     */
    private int amplitudeInterval = 50;

    /**
     * 数据处理器
     */
    private RecordHandler handler = new RecordHandler();

    /***
     * 录音文件的信息
     */
    private AudioFile recordInfo = null;

    /**
     * 监听器
     */
    private RecordListener listener = null;

    /**
     * 单例
     */
    private static AudioRecorder instance = null;

    /**
     * 录音振幅转换器
     */
    private int amplitudeDivisor = 600;


    /**
     * 构造器私有化
     */
    private AudioRecorder()
    {
    }


    /**
     * 懒加载实例
     */
    public static AudioRecorder getInstance()
    {
        // Settings made through the setters live on this one instance and carry over to every
        // later recording.
        if (instance == null)
        {
            instance = new AudioRecorder();
        }
        return instance;
    }

    /**
     * 释放录音器
     */
    private void releaseRecorder()
    {
        // MediaRecorder.stop throws when the recorder never started or captured no valid data;
        // each case is logged, and release still runs afterwards.
        if (mediaRecorder != null)
        {
            try
            {
                // Listeners are detached first so they are not invoked for this recorder after
                // teardown begins.
                mediaRecorder.setOnErrorListener(null);
                mediaRecorder.setOnInfoListener(null);
                mediaRecorder.setPreviewDisplay(null);
                mediaRecorder.stop();
            }
            catch (IllegalStateException e)
            {
                Logger.error("Exception", Log.getStackTraceString(e));
            }
            catch (RuntimeException e)
            {
                Logger.error("Exception", Log.getStackTraceString(e));
            }
            catch (Exception e)
            {
                Logger.error("Exception", Log.getStackTraceString(e));
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        // Releasing also abandons the audio focus and forgets the context; startRecorder blanks
        // the context beforehand when it only wants to replace the recorder.
        if (context != null)
        {
            abandonAudioFocus(context);
            context = null;
        }
    }


    /***
     * 设置采样比特率
     */
    public AudioRecorder setBitRate(int bitRate)
    {
        this.bitRate = bitRate;
        return this;
    }


    /**
     * 设置录音的最大时长
     * <p>
     * 时间的单位用毫秒(MS)衡量
     */
    public AudioRecorder setMaxDuration(int maxDuration)
    {
        // Applied through MediaRecorder.setMaxDuration, in milliseconds, when the next recorder is
        // built; UNSET_VALUE (-1) leaves it unset.
        this.maxDuration = maxDuration;
        return this;
    }


    /**
     * 生成录音文件名
     */
    private String generateFileName()
    {
        // The name is jy_ followed by the current millisecond time plus .amr; if that name already
        // exists, createFileAndStart deletes the old file.
        return "jy_" + System.currentTimeMillis() + ".amr";
    }

    /**
     * 配置录音监听类
     */
    public AudioRecorder setListener(RecordListener listener)
    {
        this.listener = listener;
        return this;
    }


    /**
     * 停止录音
     */
    public void stop()
    {
        // 如果获取到了录音文件信息
        if (recordInfo != null)
        {
            // 如果这一刻录音文件还未结束
            if (recordInfo.getEndTime() <= 0)
            {
                // The end time is set only once, so a repeated stop skips the minimum-duration
                // check.
                recordInfo.setEndTime(System.currentTimeMillis());

                // 如果此刻的录音时长低于设定的MIN时长，执行取消并返回
                if (minDuration != UNSET_VALUE)
                {
                    // With minDuration 1000 and a recording measured at 600 ms, the listener gets
                    // onLessThanMinDuring, and cancel deletes the file and reports onStopRecord
                    // instead of onRecordCompleted.
                    if (recordInfo.getDuringByMilliSecond() < minDuration)
                    {
                        if (listener != null)
                            listener.onLessThanMinDuring();
                        cancel();
                        return;
                    }
                }
            }
        }

        // 如果录音文件信息都无法生成
        // 说明现在可能无法录音
        else
        {
            // With no recording, a listener gets an error and onStopRecord after the release; with
            // no listener, execution falls through to the common release below.
            if (listener != null)
            {
                listener.onException(new MageCommonException("音频文件无法生成!"));
                releaseRecorder();
                listener.onStopRecord();
                this.listener = null;

                return;
            }
        }

        // The recorder is stopped and released before the callbacks, so the file is finished when
        // onRecordCompleted receives it.
        releaseRecorder();

        if (listener != null)
        {
            // The final duration is reported first, so a displayed timer ends on the recorded
            // length.
            listener.onTimeUpdate(recordInfo.getDuringByMilliSecond());
            listener.onStopRecord();
            listener.onRecordCompleted(recordInfo);
            listener = null;
        }

        // Cleared so that a later stop without a new recording takes the error branch.
        recordInfo = null;
    }


    /**
     * 配置音道
     */
    public AudioRecorder setChannels(@AudioChannel int channels)
    {
        // Takes effect through setAudioChannels on the next recorder built.
        this.channels = channels;
        return this;
    }

    /*************************************** 立即启动录音的API ******************************************/

    /**
     * 开始录音，默认不提供显示时间的更新
     */
    public void start(@NonNull MageActivity activity)
    {
        this.start(activity, false);
    }

    /**
     * 设置最小录音时长，避免录音太短的问题
     */
    public AudioRecorder setMinDuration(int minDuration)
    {
        // Checked only in stop, in milliseconds; UNSET_VALUE disables the check.
        this.minDuration = minDuration;
        return this;
    }


    /**
     * 开始录音
     */
    public void start(@NonNull MageActivity activity, boolean isShowTime)
    {
        // Uses the default directory MageAudio under the external storage root.
        this.start(activity, new File(audioDirectory), isShowTime);
    }

    /**
     * 开始录音
     *
     * @param activity       所在Activity
     * @param file           音频文件所在目录
     * @param isDisplayTotal 是否实时更新已录音时长
     */
    public void start(@NonNull MageActivity activity, @NonNull File file, boolean isDisplayTotal)
    {
        start(activity, file, generateFileName(), isDisplayTotal);
    }

    /**
     * 开始录音
     *
     * @param activity       所在Activity
     * @param file           文件存放目录
     * @param fileName       文件名称
     * @param isDisplayTotal 是否实时更新已录音时长
     */
    public void start(@NonNull MageActivity activity,
                      @NonNull File file,
                      @NonNull String fileName,
                      boolean isDisplayTotal)
    {
        // 记录下当前上下文
        this.context = activity;

        // 如果请求焦点失败
        if (!requestAudioFocus(activity))
        {
            // A focus failure returns before any permission request is made.
            if (listener != null)
                listener.onRequestAudioFocusFail();
            return;
        }

        // 请求录音权限
        PermissionCallback callback = new PermissionCallback(permissions)
        {
            @Override
            public void onPermissionsDenied(String[] failList)
            {
                // On denial no recorder exists to release, so focus is returned and the context
                // dropped here.
                abandonAudioFocus(context);
                context = null;
                if (listener != null)
                    listener.onPermissionDenied(failList);
            }

            @Override
            public void onPermissionsGranted()
            {
                // Recording starts only from this callback, after permission is granted.
                createFileAndStart(file, fileName, isDisplayTotal);
            }
        };
        callback.setFinishOnDenied(false);
        activity.checkPermissions(callback);
    }

    /**
     * 创建文件并开始录音
     */
    private void createFileAndStart(@NonNull File file,
                                    @NonNull String fileName,
                                    boolean isDisplayTotal)
    {
        // A plain file at the directory path is deleted and replaced by a directory; an existing
        // directory is reused.
        if (file.exists())
        {
            // 如果不是文件夹
            if (!file.isDirectory())
            {
                file.delete();
                file.mkdirs();
            }
        }
        else file.mkdirs();

        File file_amr = new File(file, fileName);
        // An existing file of the same name is deleted, so a repeated name replaces the older
        // recording.
        if (file_amr.exists())
        {
            file_amr.delete();
        }

        try
        {
            file_amr.createNewFile();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            if (listener != null)
                listener.onException(e);
            // releaseRecorder runs even though no recorder exists, to give up the focus taken in
            // start and drop the context.
            releaseRecorder();
            return;
        }
        startRecorder(file_amr.getAbsolutePath());
        // Time updates start only after startRecorder returns; the handler loop continues only
        // while recordInfo and a listener exist.
        if (isDisplayTotal)
            startProgressUpdates();
    }


    /**
     * 请求焦点
     */
    @TargetApi(8)
    public boolean requestAudioFocus(Context c)
    {
        if (c == null)
        {
            Log.d("ANDROID_LAB", "context is null.");
            return false;
        }
        else
        {
            AudioManager mAudioManager = (AudioManager) c
                    .getSystemService(Context.AUDIO_SERVICE);
            // Transient focus on STREAM_MUSIC with no change listener, so focus changes made by
            // other apps are not reported here.
            int result = mAudioManager.requestAudioFocus(null,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT); // 请求焦点
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
    }

    /**
     * 开始录音器
     */
    private void startRecorder(String path)
    {
        // 如果已有录音器，先释放
        if (mediaRecorder != null)
        {
            // context is held aside so that the focus taken earlier in start is kept for the new
            // recording.
            Context current = context;
            context = null;
            releaseRecorder();
            context = current;
        }

        mediaRecorder = new MediaRecorder();
        // MediaRecorder requires this order: source, then output format, then encoder and encoder
        // settings, then output file, all before prepare.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.setAudioChannels(channels);
        // Bits per second; 3000 unless setBitRate changed it.
        mediaRecorder.setAudioEncodingBitRate(bitRate);
        if (maxDuration != UNSET_VALUE)
        {
            // Reaching this limit triggers MEDIA_RECORDER_INFO_MAX_DURATION_REACHED in the info
            // listener below.
            mediaRecorder.setMaxDuration(maxDuration);
        }
        mediaRecorder.setOutputFile(path);
        mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener()
        {
            @Override
            public void onError(MediaRecorder mr, int what, int extra)
            {
                // Errors are only reported here; the recorder is neither stopped nor released.
                if (listener != null)
                {
                    listener.onException(
                            new MageCommonException("MediaRecorder 录音出错 what = " + what + " , extra = " + extra));
                }
            }
        });
        mediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener()
        {
            @Override
            public void onInfo(MediaRecorder mr, int what, int extra)
            {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED)
                {
                    // 标记录音时长已达上限
                    if (recordInfo != null)
                        recordInfo.setStatus(1);
                    if (listener != null)
                        listener.onMaxDuring();
                    // The normal stop path follows, so the listener still gets onRecordCompleted
                    // unless the recording is shorter than minDuration.
                    stop();
                }
            }
        });
        try
        {
            mediaRecorder.prepare();          // 准备读写
            if (listener != null)
            {
                listener.onPrepared();        // 回调准备就绪监听器
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            if (listener != null)
                listener.onException(e);
            // After a failed prepare the recorder and focus are released, and no new recordInfo is
            // created.
            releaseRecorder();
            return;
        }
        mediaRecorder.start();
        if (listener != null)
            listener.onStartRecord();

        // 新建录音文件信息
        recordInfo = new AudioFile();
        // recordInfo is created only after start succeeds; stop later sets its end time.
        recordInfo.setPath(path);
        recordInfo.setStartTime(System.currentTimeMillis());

        // 开始记录录音
        sendAmplitude();
    }

    /**
     * 取消录音，并删除录音文件
     */
    public void cancel()
    {
        // The recorder is released first so that it stops writing before its file is deleted.
        releaseRecorder();
        if (recordInfo != null)
        {
            File file = new File(recordInfo.getPath());
            if (file.exists())
            {
                file.delete();
            }
            // Cleared as in stop, so that a start that fails before a new file exists does not
            // hand the deleted one to a later stop.
            recordInfo = null;
        }
        if (listener != null)
        {
            listener.onStopRecord();
            listener = null;
        }
    }

    /**
     * 释放焦点
     */
    @TargetApi(8)
    public boolean abandonAudioFocus(Context c)
    {
        if (c == null)
        {
            Log.d("ANDROID_LAB", "context is null.");
            return false;
        }
        else
        {
            AudioManager mAudioManager = (AudioManager) c
                    .getSystemService(Context.AUDIO_SERVICE);
            // A null listener matches the null used in requestAudioFocus.
            int result = mAudioManager.abandonAudioFocus(null);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
    }


    /**
     * 监控数据处理器
     */
    class RecordHandler extends Handler
    {
        /**
         * The no-argument Handler binds to the Looper of the thread that created the recorder, so
         * these messages run on that thread.
         */
        @Override
        public void handleMessage(Message msg)
        {
            // 音量消息
            if (msg.what == amplitudeMessage)
            {
                // The amplitude loop continues only while a listener exists; sendAmplitude also
                // ends it once mediaRecorder is null.
                if (listener != null)
                {
                    int fb = msg.getData().getInt("fb");
                    int ob = msg.getData().getInt("ob");
                    listener.onProgress(ob, fb);              // 更新录音音量
                    sendAmplitude();
                }
            }
            else if (msg.what == progressMessage)
            {
                if (recordInfo != null && listener != null)
                {
                    // Elapsed time comes from the wall clock measured against the start time,
                    // reported every 50 ms.
                    listener.onTimeUpdate(System.currentTimeMillis() - recordInfo.getStartTime());     // 更新录音时长显示

                    sendEmptyMessageDelayed(progressMessage, 50);
                }
            }
        }
    }

    /**
     * 通知数据处理器录音时间
     */
    private void startProgressUpdates()
    {
        // The first progress message goes out at once; the handler then re-queues it.
        handler.sendEmptyMessage(progressMessage);
    }

    /**
     * 通知数据处理器开始录音
     */
    private void sendAmplitude()
    {
        if (mediaRecorder != null)
        {
            int ob = mediaRecorder.getMaxAmplitude();
            // ob is the peak amplitude since the last read, from 0 to 32767, and the integer
            // division comes before the log. For example, 6000/600 = 10 gives fb 10000, while
            // 1000/600 = 1 is not above 1 and gives 0. The maximum is 32767/600 = 54, giving about
            // 17323.
            int fb = (ob / amplitudeDivisor) > 1 ? (int) (10000 * Math.log10((ob / amplitudeDivisor))) : 0;

            // 将录音的振幅发送到Handler中
            Bundle bundle = new Bundle();
            bundle.putInt("fb", fb);
            bundle.putInt("ob", ob);
            Message msg = new Message();
            msg.setData(bundle);
            // The amplitude is read now but delivered after amplitudeInterval (50 ms); the handler
            // then calls sendAmplitude again for a fresh peak.
            msg.what = amplitudeMessage;
            // 发送播音振幅语音到数据处理器中
            handler.sendMessageDelayed(msg, amplitudeInterval);
        }
    }


    /**
     * 限定通道值域
     */
    public @interface AudioChannel
    {
    }
}
