package syvelio.mage.init;

import android.app.Application;

import syvelio.mage.cache.CacheDirManager;
import syvelio.mage.log.Logger;
import syvelio.mage.page.PageManager;
import syvelio.mage.pages.beans.Page;
import syvelio.mage.store.KvStore;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Mage框架的初始化
 * <p>
 * 读取Asset目录下的配置：缓存目录(*cache.xml)和页面(pages.xml)。
 * 页面配置中每个&lt;Page/&gt;注册一个页面，id是页面索引，subPageIds中的名字(路由名)也匹配到该页面。
 */
public class MageInitializer {

    /**
     * 页面配置文件
     */
    public static final String PAGE_CONFIG = "pages.xml";

    private static MageInitializer instance;

    private MageInitializer() {
    }

    public static MageInitializer getInstance() {
        if (instance == null) {
            instance = new MageInitializer();
        }
        return instance;
    }

    /**
     * 初始化框架的各项服务
     */
    public void init(Application application) throws ParserConfigurationException, SAXException, IOException {

        // KV存储，缓存文件夹登记时要用
        KvStore.initialize(application);

        // 缓存文件夹
        CacheDirManager.getInstance().init(application);

        // 页面
        InputStream in = application.getAssets().open(PAGE_CONFIG);
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(in, new PageHandler());
        } finally {
            in.close();
        }
        Logger.log("MageInitializer", PageManager.getInstance().toString());
    }

    /**
     * 把每个&lt;Page/&gt;元素变成一个Page对象，加入PageManager
     */
    private static class PageHandler extends DefaultHandler {

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) {
            if (!"Page".equals(qName)) return;

            Page page = new Page();
            page.setPageId(attributes.getValue("id"));
            page.setClassName(attributes.getValue("className"));
            page.setPageName(attributes.getValue("name"));
            page.setPageDesc(attributes.getValue("desc"));
            page.setAuthor(attributes.getValue("author"));
            if (attributes.getValue("parentId") != null) page.setParentPageId(attributes.getValue("parentId"));
            if (attributes.getValue("mainPage") != null) page.setMainPage(attributes.getValue("mainPage"));
            if (attributes.getValue("subPageIds") != null) page.setSubPageIds(attributes.getValue("subPageIds").split(","));
            page.setRequiredParams(attributes.getValue("requiredParams"));
            page.setProduct(attributes.getValue("product"));
            page.setPageData(attributes.getValue("pageData"));
            PageManager.getInstance().addPage(page);
        }
    }
}
