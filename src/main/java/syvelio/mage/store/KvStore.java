/*
 * Singleton facade over MMKV: each call opens the MMKV store named by id and reads or writes one
 * key in it, and the put methods return this for chaining. initialize has to run before any other
 * call, as MMKV requires.
 */
package syvelio.mage.store;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;

import syvelio.mage.log.Logger;

/**
 * KV存储
 */
public class KvStore {

    private static KvStore instance;

    private KvStore() {
    }

    public static KvStore getInstance() {

        if (instance == null)
            instance = new KvStore();

        return instance;

    }

    /**
     * 针对指定的ID，存储一个对应的INT类型值；
     */
    public KvStore putInt(@NonNull String id, @NonNull String key, int value) {

        MMKV mmkv = MMKV.mmkvWithID(id);
        mmkv.encode(key, value);

        return this;

    }

    /**
     * 初始化
     */
    public static void initialize(Context context) {
        // The application context is used so that no Activity is held; the log line includes the
        // root directory that MMKV.initialize returns.
        Logger.log("KV存储初始化：" + MMKV.initialize(context.getApplicationContext()));
    }

    /**
     * 针对指定的ID，存储一个对应的字符串类型值；
     */
    public KvStore putString(@NonNull String id, @NonNull String key, String value) {

        MMKV mmkv = MMKV.mmkvWithID(id);
        mmkv.encode(key, value);

        return this;

    }

    /**
     * 根据指定的ID，取得对应的字符串值；
     */
    public String getString(@NonNull String id, @NonNull String key) {

        MMKV mmkv = MMKV.mmkvWithID(id);

        // A missing key yields an empty string rather than null.
        return mmkv.decodeString(key, "");

    }

    /**
     * 根据指定的ID，取得对应的整形值；
     */
    public int getInt(@NonNull String id, @NonNull String key, int defaultValue) {

        MMKV mmkv = MMKV.mmkvWithID(id);

        return mmkv.decodeInt(key, defaultValue);

    }

}
