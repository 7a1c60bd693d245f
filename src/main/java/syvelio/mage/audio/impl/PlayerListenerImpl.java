/*
 * Implements PlayerListener by writing one log line under a fixed tag for each playback event
 * except progress, which is ignored. An exception is logged by its message only, without the stack
 * trace.
 */
package syvelio.mage.audio.impl;

import syvelio.mage.audio.listener.PlayerListener;
import syvelio.mage.log.Logger;

public class PlayerListenerImpl implements PlayerListener {

    @Override
    public void onException(Exception e) {
        Logger.log("PlayerListenerImpl", "AudioPlayer: onException() \n" + e.getMessage());
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onStartPlay() {
        Logger.log("PlayerListenerImpl", "AudioPlayer: onStartPlay()");
    }

    @Override
    public void onPlayCompleted() {
        Logger.log("PlayerListenerImpl", "AudioPlayer: onPlayCompleted()");
    }

    @Override
    public void onStopPlay() {
        Logger.log("PlayerListenerImpl", "AudioPlayer: onStopPlay()");
    }

    @Override
    public void onPrepared() {
        Logger.log("PlayerListenerImpl", "AudioPlayer: onPrepared()");
    }
}
