/*
 * Reads cache XML files from the app's assets with a SAX parser and turns each recognized element
 * into a CacheDir. The tag name picks the root location, and the attributes give the name, author,
 * feature, description and relative path. Each entry goes straight to CacheDirManager, which
 * creates the folder and registers it. One handler is reused across all files and keeps only the
 * entry it built last.
 */
package syvelio.mage.cache;

import android.content.Context;

import syvelio.mage.cachedir.CacheDir;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 缓存的初始化。
 */
public class CacheConfigLoader {

    private static class ConfigHandler extends DefaultHandler {

        private CacheDir entry;

        public ConfigHandler() {
        }

        /**
         * 创建缓存实体
         *
         * @param name 缓存名
         * @return 实体类
         */
        public CacheDir createEntry(String name) {

            // Maps a tag to the depth code CacheDirManager.getBasePath reads: 1 for the storage
            // root, 2 for the external cache, 3 for the internal cache and 4 for internal files.
            // Any other name keeps -1, which maps to an empty base path.
            int depth = -1;

            if (name.equals("SDCard")) {
                depth = 1;
            } else if (name.equals("SDCardCache")) {
                depth = 2;
            } else if (name.equals("SandBoxCache")) {
                depth = 3;
            } else if (name.equals("SandBoxFile")) {
                depth = 4;
            }

            return new CacheDir(depth);
        }

        @Override
        public void startElement(String uri, String localName, String qName,
                                 Attributes attributes) throws SAXException {

            super.startElement(uri, localName, qName, attributes);

            // A parser that is not namespace-aware passes an empty localName; the tag is in qName.
            if (localName.isEmpty()) localName = qName;

            // Only these four tags produce entries, so wrapper or unknown elements are passed
            // over.
            if (localName.equals("SDCard")
                    || localName.equals("SDCardCache")
                    || localName.equals("SandBoxFile")
                    || localName.equals("SandBoxCache")
            ) {

                /**
                 * 获取文件名字
                 */
                String name = attributes.getValue("name");

                /**
                 * 获取文件作者
                 */
                String author = attributes.getValue("author");

                /**
                 * 获取文件特征
                 */
                String feature = attributes.getValue("feature");

                /**
                 * 获取文件的描述
                 */
                String desc = attributes.getValue("desc");

                /**
                 * 获取文件根目录
                 */
                String dir = attributes.getValue("dir");

                /**
                 * 生成一个缓存文件
                 */
                entry = createEntry(localName);
                // Attributes that are absent come back as null, and dir in particular must be
                // present because createDir splits it at once.
                entry.setName(name);
                entry.setAuthor(author);
                entry.setFeature(feature);
                entry.setDesc(desc);
                entry.setRelativePath(dir);

                try {
                    // Folders are created while parsing, so CacheDirManager's root paths must
                    // already be set; its init does this before calling load.
                    CacheDirManager.getInstance().createDir(entry);
                } catch (IOException e) {
                    // An I/O failure for one entry is only printed, and parsing goes on with the
                    // next element.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void startDocument() throws SAXException {

        }
    }

    /**
     * 加载缓存配置文件
     *
     * @param context 上下文
     */
    public static void load(Context context, ArrayList<String> fileNameList) throws IOException, ParserConfigurationException, SAXException {
        // With no file names, it returns before any parser is built.
        if (fileNameList == null || fileNameList.size() == 0) return;

        SAXParserFactory factory = SAXParserFactory.newInstance();
        // One parser and one handler serve every file in turn.
        SAXParser parser = factory.newSAXParser();
        ConfigHandler handler = new ConfigHandler();

        for (int i = 0; i < fileNameList.size(); i++) {
            // Each name is opened relative to the assets root.
            InputStream in = context.getAssets().open(fileNameList.get(i));
            parser.parse(in, handler);
            // An I/O or parse exception from any file leaves the loop and propagates, so later
            // files are not read.
            in.close();
        }
    }

}
