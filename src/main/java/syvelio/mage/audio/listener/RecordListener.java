/*
 * Callbacks a recorder invokes from preparation and start, through progress and elapsed time, to
 * completion with an AudioFile. It also reports failures such as denied permissions, a failed
 * audio focus request and duration limits.
 */
package syvelio.mage.audio.listener;

import syvelio.mage.audio.file.AudioFile;

public interface RecordListener {

    /**
     * 录音准备就绪
     */
    void onPrepared();

    void onProgress(int progress, int maxProgress);

    void onTimeUpdate(long currentTime);

    void onRecordCompleted(AudioFile audioFile);

    void onException(Exception e);

    void onPermissionDenied(String[] permissions);

    /**
     * 开始录音
     */
    void onStartRecord();

    /**
     * 获取音频焦点失败
     */
    void onRequestAudioFocusFail();

    /**
     * 录音时间已达最长
     */
    void onMaxDuring();

    /**
     * 录音时间没有达到最短时间
     */
    void onLessThanMinDuring();

    /**
     * 结束录音
     */
    void onStopRecord();

}
