/*
 * Right-side voice row with the right-facing playing animation. Unless a subclass overrides them,
 * it returns null for the download callback and the cache directory and leaves setPlayMarkGone
 * empty, so it shows no unplayed mark.
 */
package com.syvelio.ui.chat.viewholders.voice;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.syvelio.ui.R;
import com.syvelio.ui.chat.viewholders.voice.download.AudioDownloader;

/**
 * 音频消息视图，右侧样式
 */

public abstract class CJ_AudioRightHolder<T> extends CJ_AudioHolder<T> {

    // 布局文件ID
    public static final int LAYOUT_ID = R.layout.cjt_chat_holder_audio_right;

    public CJ_AudioRightHolder(@NonNull Activity activity, @NonNull View bindView) {
        super(activity, bindView);
    }

    @Override
    public AudioDownloader.DownloadCallback getDownloadListener() {
        return null;
    }

    @Override
    public String getVoiceCacheDir() {
        return null;
    }

    @Override
    public void setPlayMarkGone() {
        // no - implements
    }

    @Override
    public void startPlayingAnimation() {
        // Same steps as the left holder, using the right-side animation resource.
        AnimationDrawable animationDrawable = (AnimationDrawable) getActivity().getResources().getDrawable(R.drawable.playing_right_audio);
        getAudioPlayIcon().setBackgroundDrawable(animationDrawable);
        animationDrawable.start();
    }

    @Override
    public void stopPlayingAnimation() {
        // A running AnimationDrawable background is stopped if present, then the icon is reset to
        // the static right-side frame whatever the background was.
        Drawable drawable = getAudioPlayIcon().getBackground();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        getAudioPlayIcon().setBackgroundResource(R.drawable.playing_audio_right03);
    }

}
