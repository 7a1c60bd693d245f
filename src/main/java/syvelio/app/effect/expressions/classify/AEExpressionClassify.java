/*
 * Holds the fields that every expression classify shares: a type, title, folder path, size and
 * list order. Subclasses set the type in their constructors. getPath normalises the folder so that
 * file names can be appended to it directly.
 */
package syvelio.app.effect.expressions.classify;

import syvelio.mage.util.StringUtils;

/**
 * 这是所有表情分类的基类
 */
public abstract class AEExpressionClassify {

    /**
     * 表情的类型，
     *
     */
    private @AEExpressionClassify.ExpressionType
    int type = -1;

    public @interface ExpressionType {
    }

    // 表情的标题
    private String title;

    /**
     * 表情存放的路径。
     */
    private String path;

    public void setType(@ExpressionType int type) {
        this.type = type;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setDescription(String description) {
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setVisible(boolean visible) {
    }

    // 表情的尺寸
    private int size;

    /**
     * 表情在列表中的位置。
     */
    private int order;

    public String getPath() {

        // A path that isEmpty reports as empty is returned as is, with no slash added.
        if (StringUtils.isEmpty(path)) {
            return path;
        }

        // The slash is appended once and stored, so "emoji" becomes "emoji/" and later calls find
        // it already ends with "/".
        if (!path.endsWith("/")) {
            path = path + "/";
        }

        return path;

    }

    public int getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getOrder() {
        return order;
    }

}
