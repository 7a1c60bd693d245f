/*
 * Holds one key/value pair for a jump event and is Serializable. The constructor stores both
 * strings and then validates them, throwing MageRuntimeException when StringUtils.isEmpty rejects
 * either one. There are no setters.
 */
package syvelio.mage.jump.beans;

import androidx.annotation.NonNull;

import syvelio.mage.exceptions.MageRuntimeException;
import syvelio.mage.util.StringUtils;

import java.io.Serializable;

/**
 * 跳转事件参数格式
 */
public class EventValue implements Serializable {

    // 参数名
    private String key;

    // 参数值
    private String value;

    /**
     * 构造方法，初始化事件
     */
    public EventValue(@NonNull String key, @NonNull String value) {

        this.key = key;
        this.value = value;

        // validate reads the fields rather than the parameters, so it must run after both
        // assignments. A failure throws out of the constructor, so no instance is returned.
        validate();

    }

    /**
     * 判断事件参数是否符合规范
     */
    private void validate() {

        // Either check alone fails the pair, so a key with an empty value is rejected just like an
        // empty key.
        if (StringUtils.isEmpty(this.key) || StringUtils.isEmpty(this.value)) {

            throw new MageRuntimeException("请指定<EventValue/>中的key、value属性或为EventValue对象进行赋值！");

        }

    }

    /****************
     *
     * 操作方法
     *
     */

    /**
     * 获取参数名
     *
     * @return
     */
    public String getKey() {

        return this.key;

    }

    /**
     * 获取参数值
     *
     * @return
     */
    public String getValue() {

        return this.value;

    }

}
