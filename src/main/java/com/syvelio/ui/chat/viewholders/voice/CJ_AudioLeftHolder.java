/*
 * Left-side voice row that adds an unplayed mark and the left-facing playing animation. loadData
 * shows the mark only while hasPlayed reports false. A click hides it through setPlayMarkGone
 * before the base playback logic runs.
 */
package com.syvelio.ui.chat.viewholders.voice;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.syvelio.ui.R;

/**
 * 音频消息视图，左侧样式
 */

public abstract class CJ_AudioLeftHolder<T> extends CJ_AudioHolder<T> {

    // 布局文件ID
    public static final int LAYOUT_ID = R.layout.cjt_chat_holder_audio_left;

    private ImageView audioPlayedMark;

    public CJ_AudioLeftHolder(@NonNull Activity activity, @NonNull View bindView) {
        super(activity, bindView);
    }

    /**
     * 该语音是否已经播放过
     * */
    public abstract boolean hasPlayed();


    @Override
    public void findViews() {
        super.findViews();
        audioPlayedMark = (ImageView) findViewById(R.id.holder_audio_played_mark);
    }

    @Override
    public void loadData() {
        super.loadData();
        if (hasPlayed()) {
            audioPlayedMark.setVisibility(View.GONE);
        } else {
            audioPlayedMark.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPlayMarkGone() {
        audioPlayedMark.setVisibility(View.GONE);
    }

    @Override
    public void startPlayingAnimation() {
        // A fresh AnimationDrawable is loaded from resources, set as the icon background and
        // started on each call.
        AnimationDrawable animationDrawable = (AnimationDrawable) getActivity().getResources().getDrawable(R.drawable.playing_left_audio);
        getAudioPlayIcon().setBackgroundDrawable(animationDrawable);
        animationDrawable.start();
    }

    @Override
    public void stopPlayingAnimation() {
        Drawable drawable = getAudioPlayIcon().getBackground();
        // Only an AnimationDrawable background is stopped. The icon is then reset to the static
        // frame in every case, so calling this when nothing animates just sets that frame.
        if (drawable != null && drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        getAudioPlayIcon().setBackgroundResource(R.drawable.playing_audio_left03);
    }

}
