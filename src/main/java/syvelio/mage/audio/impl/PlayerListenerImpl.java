package syvelio.mage.audio.impl;

import syvelio.mage.audio.listener.PlayerListener;
import syvelio.mage.log.Logger;

/**
 * Listener that only logs lifecycle events and ignores progress updates.
 */
public class PlayerListenerImpl implements PlayerListener {

    @Override
    public void onException2(Exception e) {
        // e must be non-null. A null message is logged as the text "null".
        Logger.log("PlayerListenerImpl", "AudioPlayer: onException() \n" + e.getMessage());
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onStartPlay2() {
        Logger.log("PlayerListenerImpl", "AudioPlayer: onStartPlay()");
    }

    @Override
    public void onPlayCompleted2() {
        Logger.log("PlayerListenerImpl", "AudioPlayer: onPlayCompleted()");
    }

    @Override
    public void onStopPlay2() {
        Logger.log("PlayerListenerImpl", "AudioPlayer: onStopPlay()");
    }

    @Override
    public void onPrepared2() {
        Logger.log("PlayerListenerImpl", "AudioPlayer: onPrepared()");
    }
}
