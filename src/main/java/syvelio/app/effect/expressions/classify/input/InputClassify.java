/*
 * Describes a classify of keyboard-input expressions: a title and key, the items in insertion
 * order, a column count, a selected index and an optional delete button. Callers build it and add
 * items. When the delete image is a file under the classify folder, setPath must run before
 * buildDeleteItem so that the folder is joined in front of the file name.
 */
package syvelio.app.effect.expressions.classify.input;

import androidx.annotation.NonNull;

import syvelio.app.effect.expressions.classify.AEExpressionClassify;

import java.util.ArrayList;

/**
 * 代表一个分类。
 */
public class InputClassify extends AEExpressionClassify {

    // 删除按钮
    private InputExpression deleteItem;

    // 分类下的表情
    private ArrayList<InputExpression> items;

    // 分类的key
    private String key;

    // 列数
    private int columnCount = 3;

    // 当前选中的项
    private int selectedIndex = -1;

    public InputClassify(@NonNull String title, @NonNull String key) {

        super();

        // Type 0 marks input classifies, where ImageClassify uses 2.
        setType(0);

        // 设置属性
        setTitle(title);
        setKey(key);

        // 初始化items
        items = new ArrayList<>();

    }

    /**
     * Items are appended in call order. getItems returns this same list, not a copy, so changes
     * made through it affect getItemCount and getItem.
     */
    public void addItem(InputExpression item) {
        item.setGroup(getTitle());
        item.setKey(this.key);
        items.add(item);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public InputExpression getDeleteItem() {
        return deleteItem;
    }

    public int getItemCount() {
        return items.size();
    }

    public ArrayList<InputExpression> getItems() {
        return items;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getKey() {
        return key;
    }

    public InputExpression getItem(int position) {
        return this.items.get(position);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    // 根据资源名称或路径下的文件名创建删除按钮
    public void buildDeleteItem(@NonNull String deleteResIdOrUrl, boolean isResourceId) {

        // 初始化删除按钮对象
        InputExpression deleteItem = new InputExpression("[DELETE]", "");
        // A resource name goes to setResourceName, and the holder shows it as a drawable.
        // Otherwise only the url is set, and the image is loaded from it.
        if (isResourceId) {
            deleteItem.setResourceName(deleteResIdOrUrl);
        } else {
            // The file name is joined to the normalised folder, so path "emoji" and name "del.png"
            // give "emoji/del.png".
            deleteItem.setUrl(getPath() + deleteResIdOrUrl);
        }

        // Each call replaces the previous delete item, and getDeleteItem returns null until this
        // has run once.
        this.deleteItem = deleteItem;

    }

}
