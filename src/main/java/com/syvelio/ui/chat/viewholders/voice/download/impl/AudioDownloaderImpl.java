/*
 * Downloads a voice message through a MageRequest and mirrors each stage of the transfer on the
 * voice bubble passed to the constructor. The request is bound to the bubble's holder context. Its
 * start hides the play mark and shows a progress bar, and its finish hides the bar and clears the
 * static CJ_AudioHolder.downloading flag. A failure shows the failed icon, while a success hands
 * the saved path to the caller's callback and then calls doWork on the bubble.
 */
package com.syvelio.ui.chat.viewholders.voice.download.impl;

import syvelio.mage.log.Logger;
import syvelio.mage.net.DownloadListener;
import syvelio.mage.net.MageRequests;
import syvelio.mage.net.model.MageRequest;

import com.syvelio.ui.chat.bubble.view.VoiceBubbleView;
import com.syvelio.ui.chat.viewholders.voice.CJ_AudioHolder;
import com.syvelio.ui.chat.viewholders.voice.download.AudioDownloader;
import com.syvelio.ui.utils.audio.AudioPlayer;
import com.syvelio.ui.utils.audio.AudioPlayerImpl;

import java.io.File;

public class AudioDownloaderImpl implements AudioDownloader {

    /**
     * An AudioPlayerImpl that this class uses only to derive the saved file's name from the URL.
     */
    private AudioPlayer downloader;
    private VoiceBubbleView bubbleView;

    public AudioDownloaderImpl(VoiceBubbleView bv) {
        this.bubbleView = bv;
        downloader = new AudioPlayerImpl();
    }

    @Override
    public void download(String audioUrl, String allPathAndName, DownloadCallback callback) {
        // The caller's path and the name derived from the URL are passed to createDownload
        // separately.
        MageRequest request = MageRequests.createDownload("下载语音消息", allPathAndName, downloader.getFileName(audioUrl));
        request.setUrl(audioUrl);
        request.bind(bubbleView.getHolderContext());
        request.setRequestDesc("下载语音消息");
        request.start(new DownloadListener() {
            @Override
            public void onStart(MageRequest request) {
                super.onStart(request);
                bubbleView.setPlayMarkGone();
                bubbleView.showProgressBar();
            }

            @Override
            public void onIntercepted(MageRequest request, String appPath) {

            }

            @Override
            public void onFinish() {
                super.onFinish();
                bubbleView.hideProgressBar();
                // The flag is static and so shared across holders, and it is cleared here whatever
                // the outcome of this request.
                CJ_AudioHolder.downloading = false;
            }

            @Override
            public boolean shouldIntercept(MageRequest request, String message) {
                return false;
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                bubbleView.showFailedIcon();
            }

            @Override
            public void onProgress(long downloadSize, long totalSize, float downloadPercent, long networkSpeed) {
                super.onProgress(downloadSize, totalSize, downloadPercent, networkSpeed);
                Logger.debug("sound", "下载进度：" + downloadPercent);
            }

            @Override
            public void onSuccess(File file) {
                super.onSuccess(file);
                Logger.debug("sound", "下载完成");
                // With a null or missing file, neither the callback nor doWork runs, and no failed
                // icon is shown either.
                if (file != null && file.exists()) {
                    callback.onDownloadSuccess(file.getPath());
                    bubbleView.doWork();
                }
            }
        });
    }

}
