/*
 * Declares the contract for fetching a voice message into a local file and reporting the saved
 * path back through the nested callback.
 */
package com.syvelio.ui.chat.viewholders.voice.download;

public interface AudioDownloader {

    /**
     * 下载语音
     *
     * @param audioUrl       下载的文件url
     * @param allPathAndName 下载的文件全路径(包括文件名)
     */
    void download(String audioUrl, String allPathAndName, DownloadCallback callback);

    interface DownloadCallback {

        void onDownloadSuccess(String audioPath);

    }

}
