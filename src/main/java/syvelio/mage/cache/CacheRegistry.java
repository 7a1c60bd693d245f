/*
 * Lazily created singleton that keeps each CacheDir created in this process. It also saves each
 * name and path pair in KvStore under the CacheStorage group, so a name can still be resolved when
 * the in-memory list lacks it.
 */
package syvelio.mage.cache;

import androidx.annotation.NonNull;

import syvelio.mage.cachedir.CacheDir;
import syvelio.mage.store.KvStore;
import syvelio.mage.util.StringUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 缓存文件夹登记器。
 */
public class CacheRegistry {

    private static CacheRegistry instance;

    private ArrayList<CacheDir> entries;

    private CacheRegistry() {
        entries = new ArrayList<>();
    }

    public static CacheRegistry getInstance() {
        if (instance == null) {
            instance = new CacheRegistry();
        }
        return instance;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("--------CacheDir---------\n");
        for (CacheDir dir : entries) {
            sb.append(dir.toString() + "\n");
        }
        return sb.toString();
    }

    public void register(@NonNull CacheDir entry) {
        // Duplicate names are not filtered out before adding.
        entries.add(entry);
        /**
         * 保存到本地。
         */
        KvStore.getInstance()
                .putString("CacheStorage", entry.getName(), entry.getAbsolutePath());
    }

    public String resolvePath(String cacheName) {

        String path = null;
        int depth = -1;
        for (int i = 0; i < entries.size(); i++) {
            CacheDir dir = entries.get(i);
            // There is no break, so when names repeat, the entry registered last wins.
            if (cacheName.equals(dir.getName())) {
                path = dir.getAbsolutePath();
                depth = dir.getDepth();
            }
        }

        /**
         * 如果本地容器没有，就在本地找一找
         */
        if (StringUtils.isEmpty(path)) {
            // A path read from the store leaves depth at -1, so the check below does not recreate
            // a folder for it.
            path = KvStore.getInstance().getString("CacheStorage", cacheName);
        }

        /**
         * 如果是层级关系3或4，就检查生成文件夹
         */
        if (depth == 4 ||
                depth == 3) {
            // For the internal cache and files roots (depth 3 or 4), a missing folder is recreated
            // before returning, while other depths return the path as it is.
            if (!StringUtils.isEmpty(path)) {
                File entryFile = new File(path);
                if (!entryFile.exists()) {
                    entryFile.mkdirs();
                }
            }
        }

        return path;
    }
}
