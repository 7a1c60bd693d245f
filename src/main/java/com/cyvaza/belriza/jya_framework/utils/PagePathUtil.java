/*
 * Returns the pages that follow a given page id in a full page path, and logs the resulting chain
 * of ids at debug level.
 */
package com.cyvaza.belriza.jya_framework.utils;

import syvelio.mage.pages.beans.Page;

import java.util.ArrayList;

public class PagePathUtil {

    /**
     * 获取指定页面后面的页面路径
     *
     * @param pageId         当前页面的pageId
     * @param pageAllPathSet 完整的页面路径
     */
    public static ArrayList<Page> getPagesAfter(String pageId, ArrayList<Page> pageAllPathSet) {
        ArrayList<Page> pages = new ArrayList<>();
        if (pageAllPathSet != null && pageAllPathSet.size() > 0) {
            boolean isCopy = false;
            StringBuilder s = new StringBuilder("SUB: PagePath: ");
            for (int i = 0; i < pageAllPathSet.size(); i++) {
                if (isCopy) {
                    pages.add(pageAllPathSet.get(i));
                    s.append(pageAllPathSet.get(i).getPageId());
                    if (i != pageAllPathSet.size() - 1) {
                        s.append("_");
                    }
                }
                // The match is tested after the copy step, so the matching page itself is
                // excluded. For ids [A,B,C,D] and pageId "B" the result is [C,D] and the log reads
                // "SUB: PagePath: C_D". With no match the result is empty, and a later repeat of
                // the id is copied like any other page.
                if (pageAllPathSet.get(i).getPageId().equals(pageId)) {
                    isCopy = true;
                }
            }
            syvelio.mage.log.Logger.debug("XXX", "SUB Result: " + s.toString());
        }
        return pages;
    }
}
