/*
 * Keeps every registered Page in one list inside a lazily created singleton. Lookups search that
 * list in insertion order: findPage asks each page whether it matches an id, and getPage compares
 * class names. Both return the first hit or null. toString prints a header and then each page's
 * name line followed by its text.
 */
package syvelio.mage.page;

import syvelio.mage.pages.beans.Page;

import java.util.ArrayList;

public class PageStorage {

    // 单例
    private static PageStorage instance;

    // 用于存储所有定义了的页面信息
    private ArrayList<Page> pages = new ArrayList<Page>();

    /**
     * 单例模式，私有构造器
     */
    private PageStorage() {

    }

    /**
     * 获得单例
     *
     * @return
     */
    public static PageStorage getInstance() {

        if (instance == null) {

            instance = new PageStorage();

        }
        return instance;
    }

    /**
     * 根据页面索引id找到对应的page对象
     */
    public Page findPage(String id) {

        // pages starts empty, so findPage and getPage return null and toString gives only the header
        // until a page has been added.
        for (Page page : pages) {

            // The first match wins, so a later page that matches the same id is never returned.
            if (page.matchesId(id))
                return page;
        }
        return null;

    }

    /**
     * 将对象以字符串的形式输出
     */
    public String toString() {

        StringBuilder builder = new StringBuilder();

        builder.append("--------PageStorage---------\n");

        for (Page page : pages) {

            // Each page prints as a banner line with its name, then its own toString on the next
            // line.
            builder.append("==========" + page.getName() + "=========\n");
            builder.append(page.toString() + "\n");

        }

        return builder.toString();
    }

    /**
     * 添加一个页面到管理器
     */
    public void addPage(Page page) {

        if (pages == null) {

            pages = new ArrayList<Page>();

        }

        // There is no duplicate check, so the same page or class name can be added twice; lookups
        // then return the one added earliest.
        pages.add(page);

    }

    /**
     * 根据页面类名找到对应的page对象
     */
    public Page getPage(String pageClassName) {

        for (Page page : pages) {

            // Uses an exact equals on getClassName, so the name must match exactly as stored.
            if (page.getClassName().equals(pageClassName))
                return page;

        }

        return null;

    }

}
