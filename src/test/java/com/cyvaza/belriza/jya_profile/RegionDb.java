package com.cyvaza.belriza.jya_profile;

import static org.junit.Assert.assertTrue;

import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;

import org.robolectric.RuntimeEnvironment;

/** The Application copies region.db from the assets on a thread of its own: wait for the copy. */
final class RegionDb {

    private RegionDb() {
    }

    static void await() throws InterruptedException {
        for (int i = 0; i < 200 && SharedPrefsHelper.getRegionDbFileMd5().isEmpty(); i++) {
            Thread.sleep(25);
        }
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("region.db").exists());
    }
}
