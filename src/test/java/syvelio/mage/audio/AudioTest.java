package syvelio.mage.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.cyvaza.belriza.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import syvelio.framework.activity.MageActivityTest;
import syvelio.mage.audio.file.AudioFile;
import syvelio.mage.audio.impl.PlayerListenerImpl;
import syvelio.mage.audio.impl.RecordListenerImpl;

@RunWith(AppTestRunner.class)
public class AudioTest {

    @Test
    public void recordWritesAFileThatThePlayerPlays() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MageActivityTest.Screen screen = Robolectric.buildActivity(MageActivityTest.Screen.class).setup().get();
        List<String> events = new ArrayList<>();
        List<AudioFile> recorded = new ArrayList<>();
        File dir = new File(screen.getCacheDir(), "voice");

        // the recorder is one per process: no shortest length left from an earlier screen
        AudioRecorder.getInstance().setMinDuration(AudioRecorder.UNSET_VALUE)
                .setListener(noting(events, recorded)).start(screen, dir, "note.amr", false);
        ShadowLooper.idleMainLooper();
        AudioRecorder.getInstance().stop();

        assertEquals(1, recorded.size());
        String path = recorded.get(0).getPath();
        assertTrue(new File(path).exists());

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(500, 0));
        AudioPlayer.getInstance(screen).setListener(new PlayerListenerImpl() {
            @Override
            public void onStartPlay() {
                events.add("playing");
            }

            @Override
            public void onPlayCompleted() {
                events.add("completed");
            }
        }).play(path);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(List.of("recording", "playing", "completed"), events);
    }

    @Test
    public void aFileThePlayerCannotReadIsReportedAndNotPlayed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MageActivityTest.Screen screen = Robolectric.buildActivity(MageActivityTest.Screen.class).setup().get();
        String path = new File(screen.getCacheDir(), "broken.amr").getPath();
        ShadowMediaPlayer.addException(DataSource.toDataSource(path), new IOException("unreadable"));
        List<String> events = new ArrayList<>();

        AudioPlayer player = AudioPlayer.getInstance(screen).setListener(new PlayerListenerImpl() {
            @Override
            public void onException(Exception e) {
                events.add("failed");
            }

            @Override
            public void onStartPlay() {
                events.add("playing");
            }
        });
        player.play(path);
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("failed"), events);
        assertFalse(player.isPlaying());
    }

    @Test
    public void aRecordingFileThatCannotBeMadeIsReportedAndNotRecorded() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MageActivityTest.Screen screen = Robolectric.buildActivity(MageActivityTest.Screen.class).setup().get();
        List<String> events = new ArrayList<>();
        List<AudioFile> recorded = new ArrayList<>();
        File dir = new File(screen.getCacheDir(), "voice");
        // a recording cancelled just before leaves no file for the next stop
        AudioRecorder.getInstance().setListener(new RecordListenerImpl()).start(screen, dir, "note.amr", false);
        ShadowLooper.idleMainLooper();
        AudioRecorder.getInstance().cancel();

        // the name points into a folder that is not there, so the file cannot be made
        AudioRecorder.getInstance().setMinDuration(AudioRecorder.UNSET_VALUE)
                .setListener(noting(events, recorded)).start(screen, dir, "missing/note.amr", false);
        ShadowLooper.idleMainLooper();
        AudioRecorder.getInstance().stop();

        assertEquals("failed", events.get(0));
        assertFalse(events.contains("recording"));
        assertTrue(recorded.isEmpty());
    }

    /** Notes the recorder's start and failures in events, and each finished file in recorded. */
    private static RecordListenerImpl noting(List<String> events, List<AudioFile> recorded) {
        return new RecordListenerImpl() {
            @Override
            public void onException(Exception e) {
                events.add("failed");
            }

            @Override
            public void onStartRecord() {
                events.add("recording");
            }

            @Override
            public void onRecordCompleted(AudioFile audioFile) {
                recorded.add(audioFile);
            }
        };
    }
}
