package syvelio.mage.audio.listener;

/**
 * Playback lifecycle callbacks. onProgress gets a bare int with no stated range.
 */
public interface PlayerListener {

    /**
     * 开始播放
     */
    void onStartPlay2();

    /**
     * 播放结束
     */
    void onPlayCompleted2();

    /**
     * 停止播放
     */
    void onStopPlay2();

    /**
     * 准备完成
     */
    void onPrepared2();

    void onProgress(int progress);

    void onException2(Exception e);
}
