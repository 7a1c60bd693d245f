/*
 * Sets up the app's main process. It creates a notification channel on Android 8.0 and later,
 * starts a background thread that syncs the bundled region.db asset into the database directory,
 * initializes the Twitter and Adjust SDKs, and registers an ActivityTracker for lifecycle
 * callbacks. The asset sync compares MD5 hashes kept in SharedPrefsHelper, so the file is recopied
 * only when the bundled asset changes. registerActivityCallbacks reports foreground state through
 * the tracker and returns false until initMainProcess has created it.
 */
package com.cyvaza.belriza.jya_framework;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import syvelio.framework.MageApplication;
import syvelio.mage.log.Logger;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.OnAttributionChangedListener;
import com.cyvaza.belriza.jya_framework.crypto.Md5Hasher;
import com.cyvaza.belriza.jya_framework.utils.ChannelUtil;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;
import com.cyvaza.belriza.jya_framework.utils.StreamUtil;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;

import java.io.File;
import java.io.IOException;

public class BaseApplication extends MageApplication {

    private ActivityTracker activityTracker;

    @Override
    public void initCore() {
    }


    /**
     * Runs on the worker thread started by initMainProcess. If the asset cannot be opened or
     * hashed, it returns without touching the database; otherwise the stored hash decides whether
     * to copy.
     */
    private void initLibraries() {

        AssetManager assetManager = getAssets();
        File dbFile = getDatabasePath("region.db");
        String newFileMd5;
        try {
            newFileMd5 = Md5Hasher.md5(assetManager.open("region.db"));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (dbFile.exists()) {
            Logger.debug("========================================");
            Logger.debug(dbFile.getAbsolutePath());
            Logger.debug("========================================");
            Logger.debug("exists true");
            String oldFileMd5 = SharedPrefsHelper.getRegionDbFileMd5();

            Logger.debug("newFileMd5 === " + newFileMd5);
            Logger.debug("oldFileMd5 === " + oldFileMd5);
            // An existing file is replaced only when the new hash is non-empty and differs from
            // the stored one. When the stored hash equals the new one, the current file is kept as
            // is.
            if (!TextUtils.isEmpty(newFileMd5) && !newFileMd5.equals(oldFileMd5)) {
                dbFile.delete();

                StreamUtil.copyAsset(assetManager, "region.db", dbFile);
                // Saved after the copy so the next start finds matching hashes and skips copying.
                SharedPrefsHelper.setRegionDbFileMd5(newFileMd5);
                Logger.debug("Md5 copy Assert to Database file");

            }

        } else {
            Logger.debug("exists false");

            Logger.debug("getParentFile === " + dbFile.getParentFile().exists());

            // A missing databases folder is created first, since the copy writes straight to
            // dbFile.
            if (!dbFile.getParentFile().exists()) {
                Logger.debug("getParentFile create === " + dbFile.getParentFile().mkdir());
            }
            StreamUtil.copyAsset(assetManager, "region.db", dbFile);

            SharedPrefsHelper.setRegionDbFileMd5(newFileMd5);

        }

    }

    /**
     * Creates a default-importance notification channel whose id, name and description are all the
     * same string; below API 26 it does nothing.
     */
    private void isMainProcess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建通知渠道
            String channelNo = "This Fate";
            NotificationChannel channel = new NotificationChannel(channelNo, channelNo,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(channelNo);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            Logger.debug("notification", "创建通知渠道");
        }
    }

    @Override
    public void initMainProcess() {
        isMainProcess();
        // Hashing and copying the asset happen off the main thread, so this file I/O does not hold
        // up startup.
        new Thread() {
            @Override
            public void run() {
                super.run();

                initLibraries();
            }
        }.start();

        TwitterAuthConfig authConfig = new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY",
                "YOUR_TWITTER_CONSUMER_SECRET");

        TwitterConfig.Builder builder = new TwitterConfig.Builder(this);
        builder.logger(new DefaultLogger(Log.DEBUG));
        builder.twitterAuthConfig(authConfig);
        builder.debug(true);
        Twitter.initialize(builder.build());

        String adjustAppToken = ChannelUtil.getMetaData(this, "ADJUST_APP_TOKEN");
        // The Adjust token is read from meta-data under ADJUST_APP_TOKEN and used in sandbox mode.
        // Each attribution change stores the new adid through SharedPrefsHelper.
        AdjustConfig adjustConfig = new AdjustConfig(this, adjustAppToken, AdjustConfig.ENVIRONMENT_SANDBOX);
        adjustConfig.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                SharedPrefsHelper.setAdjustId(attribution.adid);
            }
        });
        Adjust.onCreate(adjustConfig);

        // Assigned last, so registerActivityCallbacks returns false if it is called before
        // initMainProcess has run.
        activityTracker = new ActivityTracker();

        registerActivityLifecycleCallbacks(activityTracker);
    }

    public boolean registerActivityCallbacks() {
        if (this.activityTracker != null) {
            return this.activityTracker.isInForeground();
        }
        return false;
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
