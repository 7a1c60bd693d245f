package com.cyvaza.belriza.browser;

import static org.junit.Assert.assertArrayEquals;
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
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.browser.preview.ImagePreview;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_profile.activity.owner.ProfilePhotoActivity;
import com.syvelio.ui.image.AlbumList;
import com.syvelio.ui.image.AlbumPhotos;
import com.syvelio.ui.image.ImageCropper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import appserver.Store;

/** The page's voice, image and avatar bridges, with the phone's microphone, camera and the upload server. */
@RunWith(AppTestRunner.class)
public class MediaBridgeTest {

    private Application app;
    private JY_WebBrowser browser;
    private ShadowWebView web;
    private UserInfo user;

    @Before
    public void openPageLoggedIn() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        browser = JY_WebBrowserTest.open(app, AppTestRunner.SERVER.getBaseUrl() + "event/index.jsp", "Event", false);
        web = shadowOf((WebView) browser.findViewById(R.id.web_view));
        user = BrowserTestUser.loginNewUser(browser);
    }

    @Test
    public void jyVoiceRecordsPlaysAndUploadsTheRecording() throws Exception {
        JY_JS_Audio.JYVoice voice = (JY_JS_Audio.JYVoice) web.getJavascriptInterface("JYVoice");
        voice.startRecord();
        // the microphone records for five seconds
        File[] recordings = new File(Environment.getExternalStorageDirectory(), "MageAudio").listFiles();
        assertEquals(1, recordings.length);
        byte[] audio = "#!AMR\n voice of five seconds".getBytes();
        Files.write(recordings[0].toPath(), audio);
        Thread.sleep(5_100);
        voice.stopRecord();
        ShadowLooper.idleMainLooper();
        String path = recordings[0].getAbsolutePath();
        assertEquals("javascript:onVoiceRecordEnd('" + path + "')", web.getLastLoadedUrl());

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(6000, 0));
        voice.playVoice(path);
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertEquals("javascript:onVoicePlayEnd()", web.getLastLoadedUrl());

        voice.uploadVoice(path, true);
        assertArrayEquals(audio, stored(awaitJs("onVoiceUploaded")).data);

        // only a recording made on this page can be uploaded
        voice.uploadVoice("/sdcard/DCIM/other.amr", false);
        ShadowLooper.idleMainLooper();
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:onJYException('1002'"));
    }

    @Test
    public void jyImageChoosesPreviewsAndUploadsAPhoto() throws Exception {
        JY_JS_Image.JYImage image = (JY_JS_Image.JYImage) web.getJavascriptInterface("JYImage");
        onBridgeThread(image::chooseImage);
        String path = pickPhoto();
        assertEquals("javascript:onChooseImageEnd('" + path + "')", web.getLastLoadedUrl());

        image.previewLocalImage(path);
        Intent local = shadowOf(browser).getNextStartedActivity();
        assertEquals(path, local.getStringExtra("path"));
        ImagePreview preview = Robolectric.buildActivity(ImagePreview.class, local).setup().get();
        assertTrue(preview.findViewById(R.id.photo_view).isShown());
        image.previewNetworkImage(AppTestRunner.SERVER.getBaseUrl() + "file/1");
        assertEquals(ImagePreview.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());

        image.uploadImage(path, true);
        Store.StoredFile file = stored(awaitJs("onImageUploaded"));
        assertEquals("image/jpeg", file.type);
        assertEquals(user.uid, file.owner);
    }

    @Test
    public void avatarUploaderTakesCropsAndUploadsTheAvatar() throws Exception {
        JY_JS_Image.AvatarUploader avatar = (JY_JS_Image.AvatarUploader) web.getJavascriptInterface("AvatarUploader");
        onBridgeThread(avatar::checkAvatar);
        AlbumPhotos photos = pickPhotoIn();

        // the avatar is cropped first
        Intent crop = shadowOf(photos).getNextStartedActivity();
        assertEquals(ImageCropper.class.getName(), crop.getComponent().getClassName());
        ImageCropper cropper = Robolectric.buildActivity(ImageCropper.class, crop).setup().get();
        cropper.findViewById(com.syvelio.ui.R.id.gallery_done).performClick();

        // the page gets the new avatar's address, which the server stored from this upload
        String url = awaitJs("uploadSuccess");
        Store.StoredFile file = stored(url.substring(url.lastIndexOf('/') + 1));
        assertEquals(user.uid, file.owner);
        assertEquals("image/jpeg", file.type);
        // the cropped square, not the 640 x 480 original
        Bitmap uploaded = BitmapFactory.decodeByteArray(file.data, 0, file.data.length);
        assertEquals(uploaded.getWidth(), uploaded.getHeight());
    }

    @Test
    public void avatarUploaderOpensThePhotoScreenFirstForAUserWithAFrame() {
        UserSession.getUser().occupation = 1;
        ((JY_JS_Image.AvatarUploader) web.getJavascriptInterface("AvatarUploader")).checkAvatar();
        assertEquals(ProfilePhotoActivity.class.getName(),
                shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
    }

    /** The page calls the bridge on the WebView's bridge thread, not on the main thread. */
    private static void onBridgeThread(Runnable call) throws InterruptedException {
        Thread bridge = new Thread(call);
        bridge.start();
        bridge.join();
        ShadowLooper.idleMainLooper();
    }

    /** Picks the phone's photo in the gallery; returns its path once the picker has closed. */
    private String pickPhoto() throws Exception {
        AlbumPhotos photos = pickPhotoIn();
        ShadowLooper.idleMainLooper();
        assertTrue(photos.isFinishing());
        return PhoneGallery.photo;
    }

    /** Taps "gallery" in the chooser, opens the album and taps its photo; returns the album screen. */
    private AlbumPhotos pickPhotoIn() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_0001.jpg");
        photo.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 60));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PhoneGallery.photo = photo.getAbsolutePath();
        Robolectric.setupContentProvider(PhoneGallery.class, MediaStore.AUTHORITY);

        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getListView().performItemClick(null, 0, 0);
        AlbumList albums = Robolectric.buildActivity(AlbumList.class, shadowOf(browser).getNextStartedActivity())
                .setup().get();
        firstRow(albums).performClick();
        AlbumPhotos photos = Robolectric.buildActivity(AlbumPhotos.class, shadowOf(albums).getNextStartedActivity())
                .setup().get();
        firstRow(photos).findViewById(com.syvelio.ui.R.id.image_view).performClick();
        return photos;
    }

    private static View firstRow(Activity screen) {
        RecyclerView list = screen.findViewById(com.syvelio.ui.R.id.gallery_list);
        Wait.until(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    /** Waits for the page to be called back with one quoted argument; returns the argument. */
    private String awaitJs(String function) {
        Pattern call = Pattern.compile("javascript:" + function + "\\('([^']*)'\\)");
        Wait.until(() -> call.matcher(String.valueOf(web.getLastLoadedUrl())).matches());
        Matcher m = call.matcher(web.getLastLoadedUrl());
        assertTrue(m.matches());
        return m.group(1);
    }

    private static Store.StoredFile stored(String fid) {
        Store store = AppTestRunner.SERVER.getStore();
        synchronized (store) {
            return store.files.get(Integer.parseInt(fid));
        }
    }

    /** The phone's media store: one photo in the album "Camera". */
    public static class PhoneGallery extends ContentProvider {
        static String photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"length", MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID});
            cursor.addRow(new Object[]{1, 7, "Camera", photo, 1});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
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
}
