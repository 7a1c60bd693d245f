/*
 * Base for chat message holders that play a voice message when its bubble is tapped. It uses an
 * AudioPresenter for the play icon and toggles playback from clicks on the message area. It drives
 * AudioPlayer, whose listener callbacks set this holder's playing flag and swap the play icon
 * between an animation and a still background. The callbacks also track the message being played
 * in a static field shared by all audio holders. Subclasses supply state and resources through
 * AudioPlayable, and may override the downloading check and the long-click and status-icon hooks,
 * which do nothing here.
 */
package com.syvelio.ui.chatkit.holders.base;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import syvelio.mage.audio.AudioPlayer;
import syvelio.mage.audio.impl.PlayerListenerImpl;
import syvelio.mage.util.StringUtils;

import com.syvelio.ui.R;
import com.syvelio.ui.chatkit.holders.base.audio.AudioPlayable;
import com.syvelio.ui.chatkit.holders.base.presenter.AudioPresenter;
import com.syvelio.ui.chatkit.holders.base.presenter.BasePresenter;

public abstract class BaseAvatarAudioHolder<T>
        extends BaseAvatarHolder<T>
        implements AudioPlayable<T> {

    // 当前正在播放的语音
    public static volatile Object currentPlayingAudio = null;

    public BaseAvatarAudioHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public BasePresenter initPresenter() {
        // Called from BaseAvatarHolder.findViews, which is why the cast in getAudioHolderPresenter
        // holds.
        return new AudioPresenter(this);
    }

    public AudioPresenter getAudioHolderPresenter() {
        return (AudioPresenter) super.getBasePresenter();
    }

    private void stopPlay() {
        // Stops if this holder reports playing or preparing, or if any item is recorded as
        // playing. The recorded item, possibly null, goes to onAudioStopped before the player is
        // told to stop.
        if (
                isPlaying()
                        || isPreparing()
                        || currentPlayingAudio != null
        ) {
            onAudioStopped((T) currentPlayingAudio);
            AudioPlayer.getInstance(getActivity()).stop();
        }
    }

    @Override
    public void loadData() {
        // Needs findViews to have created the presenter first; only the message area gets a click
        // listener here, not the status icon and not long clicks.
        getAudioHolderPresenter().getMsgSpace().setOnClickListener(this);
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true consumes the long press on the message area, so no click follows; presses
        // on other views fall through with false.
        if (view.getId() == R.id.holder_msg_space) {
            onMessageLongClicked();
            return true;
        }

        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.holder_msg_space)
            onMessageClicked();
        else if (view.getId() == R.id.holder_status_icon)
            onStatusIconClicked();
    }

    public void playAnimation() {
        // A fresh drawable is loaded on each call and started after it is set as the icon's
        // background.
        AnimationDrawable buffer = (AnimationDrawable) getActivity().getResources().getDrawable(getPlayAnimationRes());
        getAudioHolderPresenter().getPlayIcon().setBackgroundDrawable(buffer);
        buffer.start();
    }

    public void stopAnimation() {
        Drawable drawable = getAudioHolderPresenter().getPlayIcon().getBackground();
        // Only an AnimationDrawable background is stopped; in every case the icon is then reset to
        // the subclass's still background.
        if (drawable != null && drawable instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) drawable;
            animation.stop();
        }

        getAudioHolderPresenter().getPlayIcon().setBackgroundResource(getStopBackgroundRes());
    }

    public void playAudio() {
        // 播放前先停止正在播放的语音
        if (AudioPlayer.getInstance(getActivity()).isPlaying() && currentPlayingAudio != null)
            stopPlay();

        // 判断当前语音状态是否允许播放
        if (isDownloading()) {
            Toast.makeText(getActivity(), getDownloadingTip(), Toast.LENGTH_SHORT).show();
            return;
        }

        AudioPlayer audioPlayer = AudioPlayer.getInstance(getActivity());

        // 设置监听器
        audioPlayer.setListener(new PlayerListenerImpl() {
            @Override
            public void onException(Exception e) {
                super.onException(e);
                BaseAvatarAudioHolder.this.setPlaying(false);
                stopAnimation();
                currentPlayingAudio = null;
            }

            @Override
            public void onStartPlay() {
                super.onStartPlay();
                BaseAvatarAudioHolder.this.setPlaying(true);
                playAnimation();
                currentPlayingAudio = getData();
            }

            @Override
            public void onPlayCompleted() {
                super.onPlayCompleted();
                BaseAvatarAudioHolder.this.setPlaying(false);
                stopAnimation();
                currentPlayingAudio = null;
            }

            @Override
            public void onStopPlay() {
                super.onStopPlay();
                BaseAvatarAudioHolder.this.setPlaying(false);
                stopAnimation();
                onAudioStopped((T) currentPlayingAudio);
                currentPlayingAudio = null;
            }
        });

        // 开始播放
        audioPlayer.play(!StringUtils.isEmpty(getDisplayPath()) ? getDisplayPath() : getDisplayUrl());
    }

    public int getDownloadingTip() {
        return R.string.cjy_chat_audio_is_downloading;
    }

    /**
     * By default playback is never blocked; subclasses override this to show the downloading toast
     * instead.
     */
    public boolean isDownloading() {
        return false;
    }

    public void onMessageClicked() {
        // Tapping a playing message stops it; otherwise playAudio starts it, first stopping any
        // other message that is playing.
        if (isPlaying())
            stopPlay();
        else
            playAudio();
    }

    public void onMessageLongClicked() {
        // 默认为空
    }

    public void onStatusIconClicked() {
        // 默认为空
    }

}
