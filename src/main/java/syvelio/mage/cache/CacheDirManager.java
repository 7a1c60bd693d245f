/*
 * Lazily created singleton that works out four root directories from the Android context. It then
 * finds asset files whose names end in cache.xml and, through CacheConfigLoader, creates each
 * configured cache folder under its root. init must run first, because it fills the roots that
 * createDir looks up by depth code. createDir builds the path level by level, replaces plain files
 * in the way, optionally adds a .nomedia marker and registers the result with CacheRegistry, and
 * getCachePath resolves a name through that registry.
 */
package syvelio.mage.cache;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import syvelio.mage.cachedir.CacheDir;
import syvelio.mage.log.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class CacheDirManager {

    private static CacheDirManager instance;

    /**
     * SD卡根目录
     */
    private String sdcardPath;

    /**
     * SD卡缓存根目录
     */
    private String sdcardCachePath;

    /**
     * App文件根目录
     */
    private String sandboxFilePath;

    /**
     * App缓存根目录
     */
    private String sandboxCachePath;

    /**
     * 无介质文件的关键字
     */
    private String noMediaValue = "no_media";

    private CacheDirManager() {
    }

    public static CacheDirManager getInstance() {
        if (instance == null) {
            instance = new CacheDirManager();
        }
        return instance;
    }

    /**
     * 初始化各个基础路径
     */
    private void initPaths(Context context) {

        Logger.log("MageCache", "正在检查基础路径");

        /**
         * 设置SD卡根目录
         */
        sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        Logger.log("MageCache", "sdcardPath = " + sdcardPath);

        /**
         * 设置SD卡根缓存目录
         */
        if (context.getExternalCacheDir() != null) {
            sdcardCachePath = context.getExternalCacheDir().getAbsolutePath();
        } else {
            // When the context has no external cache directory, a folder named after the package
            // under the storage root is used instead.
            File sdcardRootDir = new File(sdcardPath, context.getPackageName());
            if (!sdcardRootDir.exists()) {
                sdcardRootDir.mkdirs();
            }
            sdcardCachePath = sdcardRootDir.getAbsolutePath();
        }
        Logger.log("MageCache", "sdcardCachePath = " + sdcardCachePath);


        /**
         * 设置App的根文件目录
         */
        sandboxFilePath = context.getFilesDir().getAbsolutePath();
        Logger.log("MageCache", "sandboxFilePath = " + sandboxFilePath);

        // The four roots are set only here, so before init runs, getBasePath returns null for
        // depths 1 to 4.
        sandboxCachePath = context.getCacheDir().getAbsolutePath();
        Logger.log("MageCache", "sandboxCachePath = " + sandboxCachePath);
    }

    /**
     * 创建一个文件夹
     */
    public void createDir(@NonNull CacheDir entry) throws IOException {

        /**
         * 获取到一个拆分好的相对路径数组
         */
        String dir = entry.getRelativePath();
        // The relative path must be non-null; for example, "media/voice" splits into media and
        // voice.
        String[] folderArray = dir.split("/");
        String tempPath = "";

        /**
         * 获取根目录
         */
        File rootFile = new File(getBasePath(entry.getDepth()));
        if (!rootFile.exists()) rootFile.mkdirs();

        /**
         * 用循环检索层层检出文件夹是否存在，如果不存在就创建。
         */
        for (int i = 0; i < folderArray.length; i++) {

            // tempPath grows by one level each pass with a leading slash, resolved under rootFile;
            // for "media/voice" it is /media, then /media/voice. An empty segment from a leading
            // or doubled slash only re-checks the same folder.
            tempPath = tempPath + "/" + folderArray[i];
            File tempDirFile = new File(rootFile, tempPath);

            /**
             * 层级文件夹不存在则创建，存在但不是文件夹则删除后重建
             */
            if (!tempDirFile.exists()) {
                tempDirFile.mkdirs();
                Logger.log("MageCache", "层级文件夹已创建: " + tempDirFile.getAbsolutePath());
            } else if (!tempDirFile.isDirectory()) {
                // A plain file with the folder's name blocks the path, so it is deleted before
                // mkdirs; if the delete fails, mkdirs fails too and only a log line records it.
                boolean delResult = tempDirFile.delete();
                Logger.log("MageCache", "发现同名文件! 删除" + (delResult ? "成功" : "失败"));
                if (tempDirFile.mkdirs()) {
                    Logger.log("MageCache", "层级文件夹已重建: " + tempDirFile.getAbsolutePath());
                } else {
                    Logger.log("MageCache", "层级文件夹重建失败: " + tempDirFile.getAbsolutePath());
                }
            }
            // 层级文件夹存在且是文件夹，保留
            else {
                Logger.log("MageCache", "发现同名层级，可保留!");
            }
        }


        /**
         * 创建dir文件夹
         */
        File dirFile = new File(rootFile, dir);
        // The loop's last pass already targets this same path, so this block usually finds it
        // present.
        if (!dirFile.exists()) {
            if (dirFile.mkdirs()) {
                Logger.log("MageCache", "目录已创建: " + dirFile.getAbsolutePath());
            } else {
                Logger.log("MageCache", "目录创建失败: " + dirFile.getAbsolutePath());
            }
        } else if (!dirFile.isDirectory()) {
            dirFile.delete();
            dirFile.mkdirs();
        }
        // The absolute path is recorded even if creation failed, and the check below only logs the
        // outcome.
        entry.setAbsolutePath(dirFile.getAbsolutePath());

        /**
         * 确保文件存在
         */
        if (!dirFile.exists()) {
            Logger.log("MageCache", "目录检测失败: " + dirFile.getAbsolutePath());
        } else {
            Logger.log("MageCache", "目录检测成功: " + dirFile.getAbsolutePath());
        }

        /**
         * 如果是no_media属性，就在文件夹里面创建.nomedia文件
         */
        if (noMediaValue.equals(entry.getFeature())) {
            // .nomedia is the Android marker that stops media scanners from indexing the folder,
            // and it is created only when the feature attribute equals no_media.
            File nomediaFile = new File(dirFile, ".nomedia");
            // An IOException from createNewFile leaves createDir before the entry is registered.
            if (!nomediaFile.exists()) nomediaFile.createNewFile();
            Logger.log("MageCache", "nomedia特性构建成功: " + dirFile.getAbsolutePath());
        }

        /**
         * 将创建好或者加入的文件路径进行保存
         */
        CacheRegistry.getInstance().register(entry);

    }

    /**
     * 初始化缓存文件夹创建。
     */
    public void init(Context context) throws IOException, ParserConfigurationException, SAXException {

        /**
         * 初始化各个基础路径
         */
        initPaths(context);

        /**
         * 首先获取一把Asset目录下所有的缓存配置文件
         */
        String[] fileList = context.getAssets().list("");
        ArrayList<String> assetFileNameList = new ArrayList<>();

        /**
         * 只搜索以cache.xml结尾的文件
         */
        if (fileList != null && fileList.length > 0) {
            for (int i = 0; i < fileList.length; i++) {

                // Suffix match only, so both cache.xml and names like app_cache.xml qualify, and
                // list("") covers only the assets root, not its subfolders.
                if (fileList[i].endsWith("cache.xml")) {
                    assetFileNameList.add(fileList[i]);
                    Logger.log("发现Cache配置文件:" + fileList[i]);
                }
            }
        }

        /**
         * 初始化缓存文件夹
         */
        CacheConfigLoader.load(context, assetFileNameList);
    }

    /**
     * 根据名称获取相对应的缓存文件夹保存路径
     *
     * @param cacheName 缓存文件夹的名称
     * @return 缓存文件夹路径
     */
    public String getCachePath(String cacheName) {
        // Registered entries are checked first, then the persisted store.
        return CacheRegistry.getInstance().resolvePath(cacheName);
    }

    /**
     * Depth codes match CacheConfigLoader's tag mapping, and unknown codes give an empty string.
     */
    private String getBasePath(int depth){

        if (depth == 1){
            return sdcardPath;
        }else if (depth == 2){
            return sdcardCachePath;
        }else if (depth == 3){
            return sandboxCachePath;
        }else if (depth == 4){
            return sandboxFilePath;
        }

        return "";
    }

}
