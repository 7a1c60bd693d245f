package com.cyvaza.belriza.jya_dynamics;

import static com.cyvaza.belriza.jya_dynamics.Dynamics.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import appserver.Store;
import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * A video row of the feed plays in place and stops once scrolled away. The player keeps static
 * state, so it runs in a sandbox of its own (the player package instrumented).
 */
@RunWith(AppTestRunner.class)
@Config(instrumentedPackages = "fm.jiecao.jcvideoplayer_lib")
public class FeedVideoTest {

    @After
    public void closeScreens() {
        Dynamics.closeAll();
    }

    @Test
    public void aVideoInTheFeedPlaysAndStopsWhenItsRowScrollsAway() throws Exception {
        Store.User vic = Dynamics.someone("Video Vic", "m");
        Bitmap frame = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.PNG, 100, png);
        int cover = Dynamics.upload(vic, "cover.png", png.toByteArray());
        int clip = Dynamics.upload(vic, "clip.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        Dynamics.api(vic, "fateshipwrite", "publish", "message", "Vic's clip", "video",
                "{\"pid\":" + cover + ",\"vid\":" + clip + "}");
        for (int i = 1; i <= 6; i++) Dynamics.post(vic, "Vic later " + i);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppTestRunner.SERVER.getStore().fileUrl(clip)),
                new ShadowMediaPlayer.MediaInfo(10_000, 0));
        Dynamics.logIn("Watcher Wes");
        DynamicsTabHost host = Dynamics.open(DynamicsTabHost.class, null).get();
        RecyclerView list = DynamicFeedTest.feed(host).getRecyclerView();
        Wait.until(() -> {
            list.scrollToPosition(6);
            return row(list, "Vic's clip") != null;
        });

        // on Wi-Fi, the start button plays at once
        ConnectivityManager network = host.getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        JCVideoPlayerStandard player = row(list, "Vic's clip").findViewById(R.id.videoplayer);
        player.startButton.performClick();
        // the screen's renderer hands the player its surface
        JCMediaManager.textureView.getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 320);
        Wait.until(() -> player.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING);

        // the player ignores a release within 300 ms of its clock's start (a quit of full screen);
        // the test's clock starts at 100 ms, a phone's has run for long
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.scrollToPosition(0);
        Wait.until(() -> row(list, "Vic's clip") == null && JCVideoPlayerManager.getCurrentJcvd() == null);
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
    }
}
