/*
 * Base for paging list builders, holding the loaded items, a current page number and an enabled
 * flag, all seeded from a PageOptions that a subclass may supply by overriding createConfig.
 * Mutators return this cast to B so calls can chain; the cast is unchecked, so B has to be the
 * subclass itself. reset restores the page and flag from the same config and empties the list.
 */
package syvelio.mage.cache;

import androidx.annotation.NonNull;

import syvelio.mage.options.PageOptions;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBuilder<T, B> {

    protected PageOptions config;

    protected int count;

    protected boolean enabled;

    protected List<T> items = new ArrayList<T>();

    /**
     * 构造函数
     */
    public BaseBuilder() {
        /**
         * 获取配置
         */
        config = createConfig();
        // createConfig runs inside this constructor before subclass field initializers, so an
        // override cannot rely on its own fields; a null result falls back to default options.
        if (config == null) config = new PageOptions();
        /**
         * 初始化基础数据
         */
        count = config.getPage();
        config.getPageSize();
        enabled = config.isEnabled();
    }

    /**
     * 获取数据源
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * @return 获取当前集合的数量
     */
    public int getSize() {
        return items.size();
    }

    /**
     * @return 获取当前拉取数据的页码
     */
    public int getCount() {
        return count;
    }

    /**
     * @return 页码自增，并返回当前对象
     */
    public B increment() {
        // Only the page counter moves, and the item list is left as it is.
        count++;
        return (B) this;
    }

    /**
     * @return 获取是否可以进行操作
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 清除所有元素
     */
    public void clear() {
        reset();
    }

    /**
     * 清除所有元素，并返回Builder的对象
     */
    public B reset() {
        count = config.getPage();
        config.getPageSize();
        enabled = config.isEnabled();
        items.clear();
        return (B) this;
    }

    /**
     * 设置启用状态
     */
    public B setEnabled(boolean enabled) {
        this.enabled = enabled;
        return (B) this;
    }

    /**
     * 删除对应位置的某条元素，并返回当前对象
     */
    public B removeAt(int index) {
        // Later items shift down one place, and an out-of-range index makes the list throw.
        items.remove(index);
        return (B) this;
    }

    /**
     * 直接设置数据读取的页码
     */
    public B setCount(int indexCount) {
        count = indexCount;
        return (B) this;
    }

    /**
     * 将元素全部加到已有元素后面
     *
     * @param items 需要添加的元素集合
     */
    public B addAll(@NonNull List<T> items) {
        // Null or empty input is ignored, and the builder is still returned.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        return (B) this;
    }

    /**
     * 在最后添加一个元素
     *
     * @param item 需要添加的元素
     */
    public B add(@NonNull T item) {
        // Null items are skipped rather than stored, whatever the annotation says.
        if (item != null) {
            this.items.add(item);
        }
        return (B) this;
    }

    /**
     * 将元素插入到指定位置，返回当前对象
     */
    public B insert(int index, @NonNull T item) {
        if (item != null) {
            // index may equal the current size to append at the end; anything larger makes the
            // list throw.
            this.items.add(index, item);
        }
        return (B) this;
    }

    /**
     * 获取对应位置的元素
     *
     * @param position 位置
     */
    public T get(int position) {
        return items.get(position);
    }

    /**
     * 创建配置器
     *
     * @return 配置器，为null时使用默认配置
     */
    public PageOptions createConfig() {
        // The default null makes the constructor use a new PageOptions.
        return null;
    }
}
