/*
 * Serializable description of one page, filled in through setters. It holds the page's identity
 * and place in the hierarchy: its ID, a parent ID that marks it as a sub-page, and sub-page IDs
 * used by matchesId. It also holds descriptive text, the required keys, and two multimaps from a
 * key to lists of string or EventValue parameters. The add methods create each map on first use
 * and append to a list per key, while the has and get methods treat a missing map, an empty map or
 * an empty key as no entry. "no_id" is the default for both IDs and is what isSubPage tests
 * against.
 */
package syvelio.mage.pages.beans;

import syvelio.mage.jump.beans.EventValue;
import syvelio.mage.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 一个页面的实体；
 */
public class Page implements Serializable {

    /**
     * 页面作者
     */
    private String author;

    /**
     * 页面的类名
     */
    private String className;

    /**
     * 页面名称
     */
    private String pageName;

    /**
     * 页面的介绍
     */
    private String pageDesc;

    /**
     * 当前页面的Id，用于将跳转的目标锚定到一个固定的标识符上
     */
    private String pageId = "no_id";

    /**
     * 当前页面的所属的父亲页面的标识符
     */
    private String parentPageId = "no_id";

    /**
     * 声明当前页面是否是主页面。
     */
    private boolean mainPage = false;

    /**
     * 当前页面的所有子页面的ID，方便我们通过Page的ID来判断目标页面，是否属于当前的子页面；
     */
    private String[] subPageIds = null;

    /**
     * 存放该页面依赖的字符串参数列表
     */
    private HashMap<String, ArrayList<String>> stringParams;

    /**
     * 存放该页面依赖的经过事件处理的参数列表
     */
    private HashMap<String, ArrayList<EventValue>> eventValues;

    /**
     * 当前页面依赖的必须KEY，例如："ID;name;type;amount"
     */
    private String requiredParams;

    /**
     * 页面所属的产品，拦截层用它作为来源页
     */
    private String product;

    /**
     * 页面配置中附带的数据
     */
    private String pageData;

    /**
     * 判断指定的ID是否是当前页面或其子页面的ID；
     *
     * @return boolean，true表示匹配，否则反之；
     */
    public boolean matchesId(String pageId) {

        // The page's own ID is tried first; the sub-page IDs are scanned only when it differs.
        if (this.pageId.equals(pageId)) {
            return true;
        }

        if (subPageIds != null && subPageIds.length > 0) {
            for (int i = 0; i < subPageIds.length; i++) {
                // Each stored sub-page ID is trimmed before the compare but the argument is not,
                // so a stored " b " matches "b", while an argument of " b" matches no sub-page.
                if (subPageIds[i].trim().equals(pageId)) {
                    return true;
                }
            }
        }

        return false;
    }

    public void onPageInit(String className) {

    }

    public String getPageId() {
        return pageId;
    }

    public String getParentPageId() {
        return parentPageId;
    }

    public String getRequiredParams() {
        return requiredParams;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getPageData() {
        return pageData;
    }

    public void setPageData(String pageData) {
        this.pageData = pageData;
    }

    /**
     * 检查本页面是否是一个主页面
     *
     * @return true表示是主页面
     */
    public boolean isMainPage() {
        return mainPage;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getName() {
        return pageName;
    }

    public void setMainPage(String mainPage) {

        // The check ignores case: empty or "false" gives false, "True" gives true, and any other
        // text such as "yes" leaves the previous value unchanged.
        if (StringUtils.isEmpty(mainPage) || mainPage.toLowerCase().equals("false")) {
            this.mainPage = false;
        } else if (mainPage != null && mainPage.toLowerCase().equals("true")) {
            this.mainPage = true;
        }

    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPageDesc(String pageDesc) {
        this.pageDesc = pageDesc;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setParentPageId(String parentPageId) {
        this.parentPageId = parentPageId;
    }

    public void setRequiredParams(String requiredParams) {
        this.requiredParams = requiredParams;
    }

    @Override
    public String toString() {

        // Builds a multi-line dump with one "|--label-->value" line per field; null fields print
        // as "null", and the parameter maps, product and page data are left out.
        String output = "|--pageId-->" + pageId + "\n";
        output += "|--author-->" + author + "\n";
        output += "|--name-->" + pageName + "\n";
        output += "|--pageDesc-->" + pageDesc + "\n";
        output += "|--isMainPage-->" + mainPage + "\n";
        output += "|--requiredParams-->" + requiredParams + "\n";
        output += "|--isSubPage-->" + isSubPage() + "\n";
        output += "|--parentPageId-->" + parentPageId + "\n";
        output += "|--classFullName-->" + className;
        return output;

    }

    /**
     * 根据指定的标识符，取出该标识符下的事件参数列表
     */
    public ArrayList<EventValue> getEventValues(String key) {
        // Returns the list stored in the map itself, so adding to it changes this page; returns
        // null when hasEventValues is false.
        if (hasEventValues(key)) {
            return eventValues.get(key);
        }
        return null;
    }

    /**
     * 根据指定的标识符，取出该标识符下的字符串参数列表
     */
    public ArrayList<String> getStringParams(String key) {
        if (hasStringParams(key)) {
            return stringParams.get(key);
        }
        return null;
    }

    /**
     * 检查指定的标识符下，是否存在事件参数
     */
    public boolean hasEventValues(String key) {

        // Keys that StringUtils.isEmpty rejects always report false, even if addEventValue stored
        // something under them.
        if (StringUtils.isEmpty(key)) {
            return false;
        }

        if (eventValues == null || eventValues.size() == 0) {
            return false;
        }

        return eventValues.containsKey(key);

    }

    /**
     * 检查指定的标识符下，是否存在字符串参数
     */
    public boolean hasStringParams(String key) {

        if (StringUtils.isEmpty(key)) {
            return false;
        }

        if (stringParams == null || stringParams.size() == 0) {
            return false;
        }

        return stringParams.containsKey(key);

    }

    /**
     * 判断当前页面是否是子页面，有了父亲ID的页面就是子页面；
     *
     * @return boolean，true标识是子页面，否则反之；
     */
    public boolean isSubPage() {
        // A page counts as a sub-page whenever its parent ID differs from the default "no_id",
        // e.g. after setParentPageId("home").
        return !parentPageId.equals("no_id");
    }

    /**
     * 设置当前页面的子页面ID们；
     */
    public void setSubPageIds(String[] pageIds) {
        // The array reference is kept as given, without trimming; trimming happens only inside
        // matchesId.
        this.subPageIds = pageIds;
    }

    public String getClassName() {
        return className;
    }

    /**
     * 添加一个事件参数
     */
    public void addEventValue(String key, EventValue value) {

        // The map is created lazily, so a page that never gets an event value keeps it null.
        if (eventValues == null) {
            eventValues = new HashMap<>();
        }

        // Duplicates are kept: adding the same value twice under "k" gives a two-element list.
        if (eventValues.containsKey(key)) {
            eventValues.get(key).add(value);
        } else {
            ArrayList<EventValue> valueList = new ArrayList<>();
            valueList.add(value);
            eventValues.put(key, valueList);
        }

    }

    /**
     * 添加一个字符串参数
     */
    public void addStringParam(String key, String value) {

        // Uses the same lazy creation and append-per-key scheme as addEventValue, applied to
        // string parameters.
        if (stringParams == null) {
            stringParams = new HashMap<>();
        }

        if (stringParams.containsKey(key)) {
            stringParams.get(key).add(value);
        } else {
            ArrayList<String> valueList = new ArrayList<>();
            valueList.add(value);
            stringParams.put(key, valueList);
        }

    }

}
