package com.cyvaza.belriza.jya_dynamics;

import static com.cyvaza.belriza.jya_dynamics.Dynamics.choose;
import static com.cyvaza.belriza.jya_dynamics.Dynamics.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.belriza.jya_framework_video.preview.VideoPreviewActivity;
import com.belriza.jya_framework_video.record.RecordVideoActivity;
import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.jya_dynamics.release.ReleaseDynamicActivity;
import com.syvelio.ui.image.model.SelectedImage;
import com.syvelio.ui.image.picker.ImagePicker;
import com.syvelio.ui.image.store.SelectedImages;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import appserver.Store;

/** Posting from the dynamics tab: a photo from the camera, or a recorded video. */
@RunWith(AppTestRunner.class)
public class DynamicReleaseTest {

    @After
    public void closeScreens() {
        Dynamics.closeAll();
    }

    private DynamicsTabHost host;
    private Store.User me;

    @Before
    public void openTheTab() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        me = Dynamics.logIn("Poster Polly");
        host = Dynamics.open(DynamicsTabHost.class, null).get();
        DynamicFeedTest.feed(host);
        ((Toolbar) host.findViewById(R.id.toolBar)).getMenu().performIdentifierAction(R.id.jya_dynamic_edit, 0);
    }

    /** Writes, publishes and confirms; returns the dynamic the server stored. */
    private Store.Dynamic publish(ReleaseDynamicActivity page, String text) {
        ((EditText) page.findViewById(R.id.edit_content)).setText(text);
        ((Toolbar) page.findViewById(R.id.toolBar)).getMenu().performIdentifierAction(R.id.jya_dynamic_release, 0);
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE) != null);
        List<String> shown = Dynamics.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(String.valueOf(shown), shown.contains("Published"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
        List<Store.Dynamic> all = AppTestRunner.SERVER.getStore().dynamics;
        Store.Dynamic d = all.get(all.size() - 1);
        assertEquals(me.uid, d.uid);
        assertEquals(text, d.text);
        RecyclerView feed = DynamicFeedTest.feed(host).getRecyclerView();
        Wait.until(() -> row(feed, text) != null);
        return d;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photosFromTheAlbumAreCompressedUploadedAndPosted() throws Exception {
        choose(2);
        assertEquals("com.syvelio.ui.image.AlbumList", shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // the album screen: the user picks two pictures there
        SelectedImages.clear();
        for (int color : new int[]{Color.rgb(0xEF, 0x6C, 0x00), Color.rgb(0x15, 0x65, 0xC0)}) {
            Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            photo.eraseColor(color);
            File file = new File(host.getCacheDir(), "album-" + color + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            SelectedImage picked = new SelectedImage();
            picked.setName(file.getPath());
            SelectedImages.add(picked);
        }
        ImagePicker.instance.getCallback().onPhotosChanged(SelectedImages.getItems());

        ReleaseDynamicActivity page = Dynamics.open(ReleaseDynamicActivity.class, shadowOf(host).getNextStartedActivity()).get();
        RecyclerView grid = (RecyclerView) ((ViewGroup) page.findViewById(R.id.media_container)).getChildAt(0);
        assertEquals(3, grid.getAdapter().getItemCount());

        Store.Dynamic d = publish(page, "Sunset from my window");
        assertEquals("2", d.type);
        assertEquals(2, d.photos.size());
        Store.StoredFile stored = AppTestRunner.SERVER.getStore().files.get(d.photos.get(0));
        assertEquals("image/jpeg", stored.type);
        assertEquals(640, stored.width);
        assertEquals(480, stored.height);
    }

    @Test
    public void aRecordedVideoIsPostedWithItsCover() throws Exception {
        choose(0);
        RecordVideoActivity recorder = Dynamics.open(RecordVideoActivity.class, shadowOf(host).getNextStartedActivity()).get();
        VideoRecordTest.hold(recorder, 4000);
        VideoPreviewActivity preview = Dynamics.open(VideoPreviewActivity.class, shadowOf(recorder).getNextStartedActivity()).get();
        Wait.until(() -> preview.findViewById(R.id.btn_ok).getVisibility() == android.view.View.VISIBLE);
        preview.findViewById(R.id.btn_ok).performClick();

        ReleaseDynamicActivity page = Dynamics.open(ReleaseDynamicActivity.class, shadowOf(host).getNextStartedActivity()).get();
        ViewGroup media = page.findViewById(R.id.media_container);
        Wait.until(() -> media.getChildCount() == 1);

        // the video tile plays the recording
        media.getChildAt(0).performClick();
        choose(0);
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals("com.belriza.jya_framework_video.play.PlayVideoProgressActivity", play.getComponent().getClassName());
        assertNotNull(play.getStringExtra("videoPath"));

        Store.Dynamic d = publish(page, "My first clip");
        assertEquals("3", d.type);
        assertTrue(d.videoFid > 0 && d.coverFid > 0);
    }
}
