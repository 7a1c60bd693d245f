/*
 * Callbacks an audio player invokes for playback events: prepared, start, progress, completion,
 * stop and failure.
 */
package syvelio.mage.audio.listener;

public interface PlayerListener {

    /**
     * 开始播放
     */
    void onStartPlay();

    /**
     * 播放结束
     */
    void onPlayCompleted();

    /**
     * 停止播放
     */
    void onStopPlay();

    /**
     * 准备完成
     */
    void onPrepared();

    void onProgress(int progress);

    void onException(Exception e);
}
