/*
 * Key-value pair for one expression; the reserved key "[DELETE]" marks the delete button that
 * ExpressionGroupClassify.createDeleteItem builds and isDelete detects.
 */
package com.syvelio.ui.chat.expression.classify.group;

import androidx.annotation.NonNull;

public class ExpressionItem {

    private String key;

    private String value;

    public ExpressionItem() {

    }

    public ExpressionItem(@NonNull String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setGroupName(String groupName) {

    }

    public void setGroupDescription(String groupDescription) {

    }

    // 是否为删除按钮
    public boolean isDelete() {
        // Calling equals on the literal means a null key gives false instead of throwing.
        return "[DELETE]".equals(key);
    }

}
