package syvelio.mage.audio.impl;

import syvelio.mage.audio.file.AudioFile;
import syvelio.mage.audio.listener.RecordListener;
import syvelio.mage.log.Logger;

/**
 * Listener that only logs events and drops progress and time updates.
 */
public class RecordListenerImpl implements RecordListener {

    @Override
    public void onProgress(int progress, int maxProgress) {

    }

    @Override
    public void onTimeUpdate(long currentTime) {

    }

    @Override
    public void onRecordCompleted(AudioFile audioFile) {
        // audioFile must be non-null. Its toString also logs through getDuringBySecond.
        Logger.log("RecordListenerImpl", "onRecordCompleted:" + audioFile.toString());
    }

    @Override
    public void onStartRecord2() {
        Logger.log("RecordListenerImpl", "onStartRecord()");
    }

    @Override
    public void onRequestAudioFocusFail2() {
        Logger.log("RecordListenerImpl", "onRequestAudioFocusFail()");
    }

    @Override
    public void onMaxDuring2() {
        Logger.log("RecordListenerImpl", "onMaxDuring()");
    }

    @Override
    public void onLessThanMinDuring2() {
        Logger.log("RecordListenerImpl", "onLessThanMinDuring()");
    }

    @Override
    public void onStopRecord2() {
        Logger.log("RecordListenerImpl", "onStopRecord()");
    }

    @Override
    public void onException(Exception e) {
        Logger.log("RecordListenerImpl", "onException:" + e.getMessage());
    }

    @Override
    public void onPrepared3() {
        Logger.log("RecordListenerImpl", "onPrepared()");
    }

    @Override
    public void onPermissionDenied2(String[] permissions) {

        // permissions must be non-null. An empty array logs only the prefix.
        StringBuilder sb = new StringBuilder();

        for (String permission : permissions) {
            // One permission per line.
            sb.append(permission + "\n");
        }

        Logger.log("RecordListenerImpl", "onPermissionDenied():" + sb.toString());

    }
}
