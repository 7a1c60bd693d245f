/*
 * Contract an audio message holder implements so BaseAvatarAudioHolder can drive playback: click
 * handling, play state, icon resources, the path or URL to play, and a stop callback.
 */
package com.syvelio.ui.chatkit.holders.base.audio;

import android.view.View;

import androidx.annotation.DrawableRes;

public interface AudioPlayable<T>
        extends View.OnClickListener, View.OnLongClickListener {

    boolean isPlaying();

    boolean isPreparing();

    void setPlaying(boolean isPlaying);

    @DrawableRes
    int getStopBackgroundRes();

    @DrawableRes
    int getPlayAnimationRes();

    // 获取语音显示路径
    String getDisplayPath();

    // 获取语音显示URL
    String getDisplayUrl();

    /**
     * Receives the item recorded as playing, which can be null.
     */
    void onAudioStopped(T audio);

}
