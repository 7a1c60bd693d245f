/*
 * Gives pages a singleton entry point. Each method forwards to the PageStorage singleton, so pages
 * added here and pages added straight to PageStorage end up in the same list and are found by the
 * same lookups.
 */
package syvelio.mage.page;

import syvelio.mage.pages.beans.Page;

/**
 * 页面信息管理器，提供页面信息获取，查找等操作
 */

public class PageManager {

    private static PageManager instance;

    /**
     * 单例模式，私有构造器
     */
    private PageManager() {

    }

    /**
     * 获得单例
     *
     * @return
     */
    public static PageManager getInstance() {
        if (instance == null) {
            instance = new PageManager();
        }
        return instance;
    }

    /**
     * 根据页面索引id找到对应的page对象
     */
    public Page findPage(String id) {

        // Matches by id through Page.matchesId, while getPage below compares class names; the two
        // lookups may return different pages.
        return PageStorage.getInstance().findPage(id);

    }

    @Override
    public String toString() {
        return PageStorage.getInstance().toString();
    }

    /**
     * 添加一个page对象到管理器
     */
    public void addPage(Page page) {
        PageStorage.getInstance().addPage(page);
    }

    /**
     * 根据页面类名找到对应的page对象
     */
    public Page getPage(String pageClassName) {

        return PageStorage.getInstance().getPage(pageClassName);

    }

}
