/*
 * Implements RecordListener by logging each recording lifecycle event under one tag, while the
 * progress and elapsed-time callbacks do nothing. A finished recording is logged through
 * AudioFile.toString, and denied permissions are joined one per line.
 */
package syvelio.mage.audio.impl;

import syvelio.mage.audio.file.AudioFile;
import syvelio.mage.audio.listener.RecordListener;
import syvelio.mage.log.Logger;

public class RecordListenerImpl implements RecordListener {

    @Override
    public void onProgress(int progress, int maxProgress) {

    }

    @Override
    public void onTimeUpdate(long currentTime) {

    }

    @Override
    public void onRecordCompleted(AudioFile audioFile) {
        // audioFile must be non-null here, and its toString also produces getDuringBySecond's own
        // log line.
        Logger.log("RecordListenerImpl", "onRecordCompleted:" + audioFile.toString());
    }

    @Override
    public void onStartRecord() {
        Logger.log("RecordListenerImpl", "onStartRecord()");
    }

    @Override
    public void onRequestAudioFocusFail() {
        Logger.log("RecordListenerImpl", "onRequestAudioFocusFail()");
    }

    @Override
    public void onMaxDuring() {
        Logger.log("RecordListenerImpl", "onMaxDuring()");
    }

    @Override
    public void onLessThanMinDuring() {
        Logger.log("RecordListenerImpl", "onLessThanMinDuring()");
    }

    @Override
    public void onStopRecord() {
        Logger.log("RecordListenerImpl", "onStopRecord()");
    }

    @Override
    public void onException(Exception e) {
        Logger.log("RecordListenerImpl", "onException:" + e.getMessage());
    }

    @Override
    public void onPrepared() {
        Logger.log("RecordListenerImpl", "onPrepared()");
    }

    @Override
    public void onPermissionDenied(String[] permissions) {

        StringBuilder sb = new StringBuilder();

        // A null array throws on iteration, and an empty one logs only the prefix.
        for (String permission : permissions) {
            sb.append(permission + "\n");
        }

        Logger.log("RecordListenerImpl", "onPermissionDenied():" + sb.toString());

    }
}
