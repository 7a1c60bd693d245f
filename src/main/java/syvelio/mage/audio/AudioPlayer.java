/*
 * Singleton audio player built on MediaPlayer. play goes through playWithPermissionCheck: when the
 * player was created from a MageActivity, it first asks for the storage permissions, and otherwise
 * it plays at once. playSource then releases any previous player, prepares a new one from a path,
 * an asset descriptor or a file descriptor, starts it and reports each stage to the
 * PlayerListener. When progress is requested, a Handler reports the playback position every 100 ms
 * while playback runs. The activity reference is dropped after the first permission answer, so
 * later plays skip the check.
 */
package syvelio.mage.audio;

import android.Manifest;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import syvelio.framework.activity.MageActivity;
import syvelio.framework.activity.a.PermissionCallback;
import syvelio.mage.audio.listener.PlayerListener;
import syvelio.mage.exceptions.MageCommonException;
import syvelio.mage.util.StringUtils;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * 音频播放器
 */
public class AudioPlayer
{
    /**
     * 播放器
     */
    private MediaPlayer mediaPlayer;

    /**
     * 安卓音频控制器
     */
    private AudioManager audioManager;

    /**
     * 单例
     */
    private static AudioPlayer instance;

    /**
     * 监听器
     */
    private PlayerListener listener;

    /**
     * 请求权限
     */
    private String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 当前如果检查权限，
     * 需要一个Activity
     * 来作为检查的引用
     */
    private MageActivity activity;

    /**
     * 是否循环播放
     */
    private boolean looping = false;

    /**
     * 处理器
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            // The loop stops by itself once playback ends, the player is released or the listener
            // is null, because the next message is queued only inside this branch.
            if (mediaPlayer != null && mediaPlayer.isPlaying())
            {
                if (listener != null)
                {
                    listener.onProgress(mediaPlayer.getCurrentPosition());
                    // With 100 ms between reports, a 3 s clip yields about 30 onProgress calls.
                    sendEmptyMessageDelayed(0, 100);
                }
            }
        }
    };


    /**
     * The activity is kept only when the context is a MageActivity; for any other context no
     * permission check is made.
     */
    private AudioPlayer(Context c)
    {
        audioManager = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
        if (c instanceof MageActivity)
            this.activity = (MageActivity) c;
    }

    /**
     * 开始通知进度
     */
    private void sendProgressMessage()
    {
        handler.sendEmptyMessage(0);
    }

    /**
     * 带有权限检测的音频播放
     */
    private void playWithPermissionCheck(String path,
                                         AssetFileDescriptor afd,
                                         FileDescriptor fd,
                                         boolean sendProgress)
    {
        // 如果未传递Activity
        if (activity == null)
            playSource(path, afd, fd, sendProgress);
        else
            activity.checkPermissions(new PermissionCallback(permissions)
            {
                @Override
                public void onPermissionsDenied(String[] failList)
                {
                    // Cleared on either answer, so after one permission result every later play
                    // goes straight to playSource.
                    AudioPlayer.this.activity = null;
                    if (listener != null)
                        listener.onException(new MageCommonException("运行时权限被拒绝!"));
                }

                @Override
                public void onPermissionsGranted()
                {
                    AudioPlayer.this.activity = null;
                    playSource(path, afd, fd, sendProgress);
                }
            });
    }


    /**
     * 释放播放器中的资源
     */
    private void releasePlayer()
    {
        // A second call finds mediaPlayer null and does nothing; pause, seek and stop happen only
        // while playing, but release runs in both cases.
        if (mediaPlayer != null)
        {
            if (mediaPlayer.isPlaying())
            {
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    /**
     * 懒加载实例
     */
    public static AudioPlayer getInstance(Context c)
    {
        // The context matters only on the first call; later calls return the existing player with
        // its original AudioManager and activity, whatever is passed.
        if (instance == null)
            instance = new AudioPlayer(c);

        return instance;
    }


    /**
     * 配置监听类
     */
    public AudioPlayer setListener(PlayerListener l)
    {
        this.listener = l;
        return this;
    }


    /**
     * 结束播放
     */
    public void stop()
    {
        // onStopPlay is reported after releasing, even if nothing was playing.
        releasePlayer();

        if (listener != null)
        {
            listener.onStopPlay();
        }
    }


    /**
     * 播放音频文件
     */
    public void play(@NonNull String path)
    {
        playWithPermissionCheck(path, null, null, false);
    }


    /**
     * 播放音频文件
     */
    public void play(@NonNull String path, boolean sendProgress)
    {
        playWithPermissionCheck(path, null, null, sendProgress);
    }


    /**
     * 播放音频资源
     */
    public void playSource(String path,
                           AssetFileDescriptor afd,
                           FileDescriptor fd,
                           boolean sendProgress)
    {
        // Any current player is released first, so only one MediaPlayer is held at a time.
        releasePlayer();

        // Passing true makes setEarpieceMode select MODE_NORMAL before each playback.
        setEarpieceMode(true);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()    //设置监听事件（播放完成）
        {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                if (listener != null)
                {
                    listener.onPlayCompleted();
                }
                // The listener hears onPlayCompleted before the release; once mediaPlayer is null
                // the progress loop also stops.
                releasePlayer();
            }
        });
        try
        {
            // Source priority is a non-empty path, then the asset descriptor with its start offset
            // and length, then the plain descriptor.
            if (!StringUtils.isEmpty(path))
            {
                mediaPlayer.setDataSource(path);
            }
            else if (afd != null)
            {
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            }
            else if (fd != null)
            {
                mediaPlayer.setDataSource(fd);
            }
            // looping is false unless changed, and this class never changes it.
            mediaPlayer.setLooping(looping);
            // prepare blocks until the source is ready, so onPrepared is reported only after it
            // returns.
            mediaPlayer.prepare();
            if (listener != null)
            {
                listener.onPrepared();
            }
        }
        catch (IOException e)
        {
            // On IOException the listener receives the exception, the player is released and
            // playback never starts.
            e.printStackTrace();
            if (listener != null)
                listener.onException(e);
            releasePlayer();
            return;
        }

        mediaPlayer.start();

        if (listener != null)
            listener.onStartPlay();

        // Progress reporting starts only on request; after this first message the handler
        // re-queues itself.
        if (sendProgress)
            sendProgressMessage();
    }


    /**
     * 判断当前是否是播放状态
     */
    public boolean isPlaying()
    {
        // Returns false when no player exists, as after completion, a stop or a failed prepare.
        if (mediaPlayer != null)
        {
            return mediaPlayer.isPlaying();
        }
        return false;
    }


    /**
     * 切换模式：扬声器或者听筒
     */
    public void setEarpieceMode(boolean isEarpiece)
    {
        // true selects MODE_NORMAL and false selects MODE_IN_CALL on the system AudioManager.
        if (isEarpiece)
        {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
        else
        {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }
}
