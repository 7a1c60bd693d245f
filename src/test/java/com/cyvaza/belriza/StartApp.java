package com.cyvaza.belriza;

import android.app.NotificationManager;
import android.app.NotificationChannel;

import com.cyvaza.belriza.jya_framework.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import syvelio.mage.page.PageManager;

/**
 * Starts the program under Robolectric (its host here) and prints what it did:
 * mvn -B test -Dtest=StartApp . Not part of the test suite (the name matches no test pattern).
 */
@RunWith(AppTestRunner.class)
public class StartApp {

    @Test
    public void main() throws Exception {
        ShadowLog.stream = System.out;
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        System.out.println("=== application started: " + app.getClass().getName() + " ===");
        System.out.println(PageManager.getInstance());
        for (NotificationChannel channel : app.getSystemService(NotificationManager.class).getNotificationChannels()) {
            System.out.println("notification channel: " + channel.getId());
        }
        File db = app.getDatabasePath("region.db");
        for (int i = 0; i < 100 && !db.exists(); i++) Thread.sleep(50);
        System.out.println("region.db: " + db + " (" + db.length() + " bytes)");
    }
}
