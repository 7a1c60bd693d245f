/*
 * Abstract base for a chat row holding a voice message, tied to one shared AudioPlayer. A click on
 * the audio area goes to onMessageClicked. That method either stops playback or starts it,
 * downloading first when only a remote URL is known; doWork starts playback directly. The static
 * fields downloading and playingObj are shared by every audio holder, so any holder can stop
 * another's playback. Player callbacks keep the playing flag, the animation and playingObj in
 * step, and loadData restores the animation when a row is rebound.
 */
package com.syvelio.ui.chat.viewholders.voice;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import syvelio.framework.view.image.CircleImageView;
import syvelio.framework.viewholder.MageViewHolderForActivity;
import syvelio.mage.audio.AudioPlayer;
import syvelio.mage.audio.impl.PlayerListenerImpl;
import syvelio.mage.log.Logger;
import syvelio.mage.util.StringUtils;

import com.syvelio.ui.R;
import com.syvelio.ui.chat.CJ_ChatKit;
import com.syvelio.ui.chat.bubble.view.VoiceBubbleView;
import com.syvelio.ui.chat.viewholders.voice.download.AudioDownloader;
import com.syvelio.ui.chat.viewholders.voice.download.impl.AudioDownloaderImpl;

/**
 * Audio消息的ViewHolder基类
 */

public abstract class CJ_AudioHolder<T> extends MageViewHolderForActivity<CJ_ChatKit, T> implements VoiceBubbleView, View.OnLongClickListener{

    /**
     * 播放音频，如果存在本地已下载的文件，直接用本地的，否则播放网络地址
     */
    private void playAudio() {
        // If another message is still marked as playing, the activity is told about it through
        // onMessageReceived and the player is stopped before this one starts.
        if(playingObj != null) {
            getActivity().onMessageReceived(playingObj);
            stopPlayAudio();
        }

        // 播放传进来的地址
        AudioPlayer player = AudioPlayer.getInstance(getActivity());
        // A new listener bound to this holder is installed before every play; each of its four
        // callbacks updates the playing flag, the animation and playingObj together.
        player.setListener(new PlayerListenerImpl() {

            @Override
            public void onException(Exception e) {
                super.onException(e);
                setPlaying(false);
                stopPlayingAnimation();
                playingObj = null;
            }

            @Override
            public void onStartPlay() {
                super.onStartPlay();
                setPlaying(true);
                // playingObj is set only once playback actually starts, not when play is
                // requested.
                playingObj = getData();
                startPlayingAnimation();
            }

            @Override
            public void onPlayCompleted() {
                super.onPlayCompleted();
                setPlaying(false);
                stopPlayingAnimation();
                playingObj = null;
            }

            @Override
            public void onStopPlay() {
                super.onStopPlay();
                setPlaying(false);
                stopPlayingAnimation();
                playingObj = null;
            }

        });
        // A non-empty local path wins over the remote URL, so a message with both a cached file
        // and a URL plays the file.
        player.play(!StringUtils.isEmpty(getDisplayPath()) ? getDisplayPath(): getDisplayUrl());
    }

    /**
     * 停止播放
     */
    private void stopPlayAudio(){
        AudioPlayer player = AudioPlayer.getInstance(getActivity());
        player.stop();
        stopPlayingAnimation();
        // Clearing playingObj here, without waiting for a callback, means the next click or doWork
        // sees nothing playing.
        playingObj = null;
    }

    // 音频组件
    private FrameLayout audioArea;

    // 时间轴
    private TextView tvTime;

    // 音频长度
    private TextView audioLen;

    private CircleImageView avatar;

    // 等待视图
    private ProgressBar audioProgressBar;

    // 语音播放图标
    private ImageView audioPlayIcon;

    // 发送失败视图
    private ImageView audioFaileIcon;

    // 如果从服务器上拉取到音频文件，那么我们要判断本地有没有下载过
    // 如果没有下载就要把它下载下来
    protected AudioDownloader audioDownloadPrecenter = new AudioDownloaderImpl(this);

    // 是否正在下载语音
    public static boolean downloading = false;

    // 当前播放的音频数据
    public static Object playingObj = null;

    public CJ_AudioHolder(@NonNull Activity activity, @NonNull View bindView) {
        super(activity, bindView);
    }

    @Override
    public void doWork() {
        playAudio();
    }

    @Override
    public void findViews() {
        tvTime = (TextView) findViewById(R.id.holder_msg_time);
        audioLen = (TextView) findViewById(R.id.holder_audio_len);
        avatar = (CircleImageView) findViewById(R.id.holder_avatar);
        audioArea = (FrameLayout) findViewById(R.id.holder_audio_area);
        audioFaileIcon = (ImageView) findViewById(R.id.holder_failed_icon);
        audioProgressBar = (ProgressBar) findViewById(R.id.holder_progress);
        audioPlayIcon = (ImageView) findViewById(com.syvelio.ui.R.id.holder_audio_play_icon);
        // Taps anywhere on the audio frame, not just on the icon, count as a message click.
        audioArea.setOnClickListener(this);
        // The long-click handler here expects holder_audio_area, so the long-click listener is
        // attached to it in this method.
        audioArea.setOnLongClickListener(this);
        // The failed icon shares the holder's onClick and is told apart there by its id.
        audioFaileIcon.setOnClickListener(this);
    }

    /**
     * 获取音频播放的图标
     * */
    public ImageView getAudioPlayIcon() {
        return audioPlayIcon;
    }

    @Override
    public Context getHolderContext() {
        return getActivity();
    }

    public void hideFailedIcon() {
        audioFaileIcon.setVisibility(View.GONE);
    }

    @Override
    public void hideProgressBar() {
        audioProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        setAvatar(avatar);
        setAudioLen(audioLen);
        setMessageTime(tvTime);
        setProgressBar(audioProgressBar);
        setFailedIcon(audioFaileIcon);
        // Rows are reused, so the animation is set from isPlaying on every bind; otherwise a
        // recycled row could keep animating for another message.
        if (isPlaying()) startPlayingAnimation();
        else stopPlayingAnimation();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == com.syvelio.ui.R.id.holder_audio_area){
            // 如果有实现onMessageClicked，则点击bubble的时候，回调这个方法
            onMessageClicked();
        }

        if (v.getId() == com.syvelio.ui.R.id.holder_failed_icon) {
            onFailedIconClick();
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if(view.getId() == com.syvelio.ui.R.id.holder_audio_area){
            // 如果有实现onMessageLongClicked，则长按bubble的时候，回调这个方法
            onMessageLongClicked();
            return true;
        }
        return false;
    }

    @Override
    public void onMessageClicked() {
        // The unplayed mark is hidden on any click, even when the click only shows the loading
        // toast or stops playback.
        setPlayMarkGone();
        // 正在下载时，提示用户稍候
        if (downloading) {
            getActivity().showToast("正在加载语音", Toast.LENGTH_SHORT);
        } else {
            // 如果正在播放，那么停止播放
            if (isPlaying()) {
                Logger.log("sound", "停止播放");
                // Clicking the message that is playing stops it and starts nothing else.
                stopPlayAudio();
            } else {

                // 检查是否已经有个音在播放，如果有，那么就把它停下
                if (playingObj != null) {
                    stopPlayAudio();
                }

                // 检查是否有该音频文件的本地缓存
                // 如果没有，尝试下载
                if (TextUtils.isEmpty(getDisplayPath())) {
                    // 如果播放地址为空，那个就查看要不要把音频下载下来
                    if (!TextUtils.isEmpty(getDisplayUrl())) {
                        // The flag is raised only while the download call runs and is lowered as
                        // soon as it returns; because the field is static, while it is set a click
                        // on any audio row shows the toast. When both the path and the URL are
                        // empty, nothing is played or fetched.
                        downloading = true;
                        audioDownloadPrecenter.download(
                                getDisplayUrl(),
                                getVoiceCacheDir(),
                                getDownloadListener());
                        downloading = false;
                    }
                } else {
                    // 否则，播放本地的音频文件
                    playAudio();
                }
            }
        }
    }

    @Override
    public void showFailedIcon() {
        hideProgressBar();
        // Showing one status hides the other, so these two methods never leave the failed icon and
        // the progress bar visible together.
        audioFaileIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressBar() {
        hideFailedIcon();
        audioProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 给图片上上色
     *
     * @param drawable 图片
     * @param color    要上的颜色
     */
    public Drawable tintDrawable(Drawable drawable, @ColorInt int color) {
        // One colour is applied for every state, and the returned wrapped drawable is the one to
        // use.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, ColorStateList.valueOf(color));
        return wrappedDrawable;
    }
}
