/*
 * Holds the message-list settings that other code reads through getters: bubble view types, the
 * empty and load-more layout ids, the load-more colors, the four load-more state texts and an
 * AdapterTemplate. The class declares no setters. By default both layout ids are -1, the colors
 * are gray or white, and the texts and adapter template are null.
 */
package com.syvelio.ui.chatkit.style002.settings;

import android.graphics.Color;
import android.util.Pair;

import syvelio.framework.adapter.template.AdapterTemplate;
import com.syvelio.ui.chat.config.ConfigBase;

import java.util.ArrayList;

/**
 * Message list settings. viewTypes pairs a view type int with a class; add to the returned list.
 */
public class ChatKitAdapterStyle
        extends ConfigBase<ChatKitStyle> {

    // 消息气泡的视图类型
    private ArrayList<Pair<Integer, Class>> viewTypes = new ArrayList<>();

    // 空布局ID
    private int emptyLayoutId = -1;

    // 加载更多布局ID
    private int loadMoreLayoutId = -1;

    // LoadMore布局上加载动画的颜色
    private int loadingColor = Color.GRAY;
    // 下拉加载更多的背景颜色
    private int loadMoreBackgroundColor = Color.WHITE;
    // 下拉加载更多的文字颜色
    private int loadMoreTextColor = Color.GRAY;

    // 加载更多状态：无更多文字
    private String noMoreText;

    // 加载更多状态：正在加载文字
    private String loadingText;

    // 加载更多状态：正在下拉文字
    private String pullingText;

    // 加载更多状态：释放加载文字
    private String preLoadText;

    // 数据适配器
    private AdapterTemplate adapterTemplate;

    // ---------------------------------------------------
    //
    // 构造方法
    //
    // ---------------------------------------------------

    public ChatKitAdapterStyle(ChatKitStyle settings) {
        super(settings);
    }

    // ---------------------------------------------------
    //
    // 样式相关
    //
    // ---------------------------------------------------

    /**
     * 获取 无数据空布局
     */
    public int getEmptyLayoutId() {
        // ChatKitInputBarWrapper passes this value to setEmptyLayoutId when it is built.
        return emptyLayoutId;
    }

    /**
     * 获取 消息列表的视图类型
     */
    public ArrayList<Pair<Integer, Class>> getViewTypes() {
        // Returns the list itself, which starts empty, so entries a caller adds stay in this style
        // for later readers.
        return viewTypes;
    }

    /**
     * 获取 LoadMore布局
     */
    public int getLoadMoreLayoutId() {
        return loadMoreLayoutId;
    }

    /**
     * 获取 LoadMore布局上加载动画的颜色
     */
    public int getLoadingColor() {
        return loadingColor;
    }

    /**
     * 获取 下拉加载更多的背景颜色
     */
    public int getLoadMoreBackgroundColor() {
        return loadMoreBackgroundColor;
    }

    /**
     * 获取 下拉加载更多的文字颜色
     */
    public int getLoadMoreTextColor() {
        return loadMoreTextColor;
    }

    /**
     * 获取 加载更多状态：无更多文字
     */
    public String getNoMoreText() {
        // These four texts match the no-more, loading, pulling and pre-load states that
        // ChatKitRefreshHeader can show; each one is null by default.
        return noMoreText;
    }

    /**
     * 获取 加载更多状态：正在加载文字
     */
    public String getLoadingText() {
        return loadingText;
    }

    /**
     * 获取 加载更多状态：正在下拉文字
     */
    public String getPullingText() {
        return pullingText;
    }

    /**
     * 获取 加载更多状态：释放加载文字
     */
    public String getPreLoadText() {
        return preLoadText;
    }

    // ---------------------------------------------------
    //
    // 消息列表的数据源
    //
    // ---------------------------------------------------

    public AdapterTemplate getAdapterTemplate() {
        return adapterTemplate;
    }
}
