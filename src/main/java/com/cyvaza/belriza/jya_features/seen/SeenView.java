/*
 * Display calls the seen-list presenter makes: loading from LoadingBehavior, plus reload,
 * showList, a status template chosen by name, and re-enabling load-more.
 */
package com.cyvaza.belriza.jya_features.seen;

import androidx.annotation.NonNull;

import com.cyvaza.belriza.jya_framework.base.LoadingBehavior;

public interface SeenView extends LoadingBehavior {

    /**
     * 刷新列表
     * */
    void reload();

    /**
     * 显示列表
     * */
    void showList();

    /**
     * 设置状态模版
     * */
    void setStatusTemplate(@NonNull String template);

    void enableLoadMore();

}
