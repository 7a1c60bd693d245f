package com.syvelio.ui.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;
import com.syvelio.ui.R;
import com.syvelio.ui.image.callback.GalleryCallback;
import com.syvelio.ui.image.model.SelectedImage;
import com.syvelio.ui.image.picker.ImagePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import syvelio.framework.activity.MageActivityTest;

/** Picking from the gallery: chooser, albums, a checked photo grid, the result or the cancel. */
@RunWith(AppTestRunner.class)
public class ImagePickerTest {

    static final String[] PHOTOS = {"a.png", "b.png", "c.png", "narrow.png"};

    /** The device's media store: one album "Camera" holding the photos in the cache folder. */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String sort) {
            String[] names = columns.clone();
            names[0] = names[0].replace("count(1) ", ""); // the album query's "count(1) length"
            MatrixCursor rows = new MatrixCursor(names);
            for (int i = 0; i < (columns.length == 2 ? PHOTOS.length : 1); i++) {
                String path = new File(getContext().getCacheDir(), PHOTOS[i]).getPath();
                rows.addRow(columns.length == 2 ? new Object[]{path, i} : new Object[]{PHOTOS.length, 7, "Camera", path, i});
            }
            return rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void galleryHandsBackUpToMaxCountValidPhotosAndBackIsACancel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (String name : PHOTOS) {
            Bitmap photo = Bitmap.createBitmap(name.startsWith("narrow") ? 50 : 400, 300, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), name))) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MageActivityTest.Screen host = Robolectric.buildActivity(MageActivityTest.Screen.class).setup().get();
        List<String> results = new ArrayList<>();
        GalleryCallback callback = new GalleryCallback() {
            @Override
            public void onPhotosChanged(ArrayList<SelectedImage> photos) {
                for (SelectedImage photo : photos)
                    results.add(new File(photo.getName()).getName());
            }

            @Override
            public void onReset() {
                results.add("cancelled");
            }
        };

        ImagePicker.create().setMaxCount(2).setMinWidth(100).showChooserWithTitle(host, "Photo", callback, false);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        AlbumList albums = Robolectric.buildActivity(AlbumList.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView albumRows = albums.findViewById(R.id.gallery_list);
        Wait.until(() -> albumRows.getChildCount() == 1);
        assertEquals("Camera", ((TextView) albumRows.getChildAt(0).findViewById(R.id.album_name)).getText().toString());
        albumRows.getChildAt(0).performClick();

        AlbumPhotos photos = Robolectric.buildActivity(AlbumPhotos.class, shadowOf(albums).getNextStartedActivity()).setup().get();
        RecyclerView grid = photos.findViewById(R.id.gallery_list);
        Wait.until(() -> grid.getChildCount() == PHOTOS.length);
        TextView reason = grid.getChildAt(3).findViewById(R.id.image_message);
        assertEquals(photos.getString(R.string.cjt_image_width_too_small), reason.getText().toString());
        for (int i = PHOTOS.length - 1; i >= 0; i--)
            grid.getChildAt(i).findViewById(R.id.image_view).performClick();
        assertEquals(photos.getString(R.string.cjt_image_max_selection, "2"), ShadowToast.getTextOfLatestToast());
        TextView done = photos.findViewById(R.id.gallery_done);
        assertEquals(photos.getString(R.string.cjt_image_done_count, 2, 2), done.getText().toString());
        done.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("c.png", "b.png"), results);
        assertTrue(photos.isFinishing() && albums.isFinishing());

        ImagePicker.create().start(host, callback);
        AlbumList again = Robolectric.buildActivity(AlbumList.class, shadowOf(host).getNextStartedActivity()).setup().get();
        again.findViewById(R.id.gallery_back).performClick();
        assertEquals("cancelled", results.get(2));
    }

    @Test
    public void cameraPhotoIsHandedBackAndACancelledCaptureResets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a media store that takes a file's path for a new row, as up to Android 9 (from 10 on it
        // refuses the path the picker gives)
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        MageActivityTest.Screen host = Robolectric.buildActivity(MageActivityTest.Screen.class).setup().get();
        List<String> results = new ArrayList<>();
        GalleryCallback callback = new GalleryCallback() {
            @Override
            public void onPhotosChanged(ArrayList<SelectedImage> photos) {
                for (SelectedImage photo : photos)
                    results.add(photo.getName());
            }

            @Override
            public void onReset() {
                results.add("cancelled");
            }
        };

        ImagePicker.create().showChooserWithTitle(host, "Photo", callback, false);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent capture = shadowOf(host).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // the camera writes the photo where the media store row the picker added points
        String path = shadowOf(app.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.DATA);
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(host).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(List.of(path), results);

        ImagePicker.create().showChooserWithTitle(host, "Photo", callback, false);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("cancelled", results.get(1));
    }
}
