/*
 * Contract for a voice message bubble, which is also a View.OnClickListener. Besides being handed
 * its avatar, time, audio length, progress bar and failure icon views, an implementer reports and
 * sets a playing flag and starts or stops the playing animation. It also supplies the context,
 * display path and URL, download callback and cache directory used for downloading audio with
 * AudioDownloader.
 */
package com.syvelio.ui.chat.bubble.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import syvelio.framework.view.image.CircleImageView;

import com.syvelio.ui.chat.viewholders.voice.download.AudioDownloader;

public interface VoiceBubbleView
        extends MessageActionListener, View.OnClickListener {

    public void setAvatar(CircleImageView avatar);

    public void setMessageTime(TextView messageTime);

    public void setAudioLen(TextView audioLen);

    public void setProgressBar(ProgressBar progressBar);

    public void showProgressBar();

    public void hideProgressBar();

    public void setFailedIcon(ImageView failedIcon);

    public void showFailedIcon();

    public void onFailedIconClick();

    /**
     * The playing flag is kept apart from the animation calls, so setting one does not by itself
     * start or stop the other.
     */
    public void setPlaying(boolean playing);

    public boolean isPlaying();

    public void startPlayingAnimation();

    public void stopPlayingAnimation();

    public void setPlayMarkGone();

    public Context getHolderContext();

    // 获取 audio 下载需要的 DownloadCallback
    public AudioDownloader.DownloadCallback getDownloadListener();

    public String getDisplayPath();

    public String getDisplayUrl();

    // 获取 audio 的下载到的缓存文件夹
    public String getVoiceCacheDir();

    public void doWork();
}
