package syvelio.mage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import com.cyvaza.belriza.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import syvelio.mage.cache.CacheDirManager;
import syvelio.mage.store.KvStore;
import syvelio.mage.util.DeviceInfo;

/** Cache folders from assets/app_cache.xml, the key/value store, the device id fallback. */
@RunWith(AppTestRunner.class)
public class MageStorageTest {

    @Test
    public void cacheFoldersStoreAndDeviceId() {
        Context app = RuntimeEnvironment.getApplication();

        File audio = new File(CacheDirManager.getInstance().getCachePath("cache_chat_audio"));
        assertTrue(audio.isDirectory());
        assertTrue(new File(audio, ".nomedia").exists());
        assertTrue(audio.getPath().startsWith(app.getCacheDir().getPath()));

        KvStore.getInstance().putString("settings", "greeting", "hello").putInt("settings", "count", 3);
        assertEquals("hello", KvStore.getInstance().getString("settings", "greeting"));
        assertEquals(3, KvStore.getInstance().getInt("settings", "count", 0));

        // no vendor id service on this host: the Android id is used
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", DeviceInfo.getDeviceId(app));
    }

    @Test
    public void sandboxCacheFolderClearedBySystemIsMadeAgain() {
        File audio = new File(CacheDirManager.getInstance().getCachePath("cache_chat_audio"));
        new File(audio, ".nomedia").delete();
        assertTrue(audio.delete());

        assertEquals(audio.getPath(), CacheDirManager.getInstance().getCachePath("cache_chat_audio"));
        assertTrue(audio.isDirectory());
    }
}
