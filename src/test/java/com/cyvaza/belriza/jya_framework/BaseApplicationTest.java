package com.cyvaza.belriza.jya_framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvaza.belriza.jya_framework.crypto.Md5Hasher;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;
import com.twitter.sdk.android.core.Twitter;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.cyvaza.belriza.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import syvelio.framework.MageApplication;
import syvelio.mage.MageSdk;
import syvelio.mage.page.PageManager;

/** The real Application's onCreate under Robolectric, through the manifest. */
@RunWith(AppTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void onCreateInitialisesFrameworkChannelRegionDbAndTwitter() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

        assertTrue(MageSdk.getInstance().getApplication() == app);
        assertNotNull(MageApplication.appContext);
        // pages and routes from the asset config
        assertEquals("com.cyvaza.belriza.MainActivity", PageManager.getInstance().findPage("100000").getClassName());
        assertEquals("com.cyvaza.belriza.MainActivity", PageManager.getInstance().findPage("SplashActivity").getClassName());
        assertEquals("com.cyvaza.belriza.browser.JY_WebBrowser", PageManager.getInstance().findPage("jya_browser").getClassName());

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals("This Fate", nm.getNotificationChannel("This Fate").getName().toString());

        File db = waitForRegionDb(app);
        try (SQLiteDatabase sqlite = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = sqlite.rawQuery("select nationcode from region where a2=?", new String[]{"CN"})) {
            assertEquals(2, sqlite.getVersion());
            assertTrue(c.moveToFirst());
            assertEquals("86", c.getString(0));
        }

        Twitter.getInstance();
    }

    @Test
    public void regionDbIsCopiedAgainOnlyWhenTheAssetChanged() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        File db = waitForRegionDb(app);
        String assetMd5 = Md5Hasher.md5(app.getAssets().open("region.db"));

        // same hash: an existing file is kept as it is
        try (FileOutputStream out = new FileOutputStream(db)) {
            out.write("stale".getBytes());
        }
        app.initMainProcess();
        Thread.sleep(500);
        assertEquals(5, db.length());

        // another hash: the asset is copied over it
        SharedPrefsHelper.setRegionDbFileMd5("0");
        app.initMainProcess();
        waitForRegionDb(app);
        assertEquals(assetMd5, Md5Hasher.md5(new java.io.FileInputStream(db)));
    }

    /** The copy runs on its own thread: wait until the file is whole and its hash is saved. */
    private static File waitForRegionDb(BaseApplication app) throws Exception {
        File db = app.getDatabasePath("region.db");
        String assetMd5 = Md5Hasher.md5(app.getAssets().open("region.db"));
        for (int i = 0; i < 100 && !(db.exists() && assetMd5.equals(SharedPrefsHelper.getRegionDbFileMd5())
                && assetMd5.equals(Md5Hasher.md5(new java.io.FileInputStream(db)))); i++) {
            Thread.sleep(50);
        }
        assertEquals(assetMd5, SharedPrefsHelper.getRegionDbFileMd5());
        return db;
    }
}
