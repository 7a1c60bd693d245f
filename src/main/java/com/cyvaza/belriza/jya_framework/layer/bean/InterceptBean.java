/*
 * Holds the title, content, icon address, buttons and optional click listener that
 * StandardLayerDialog displays and acts on, with setters returning this for chaining.
 */
package com.cyvaza.belriza.jya_framework.layer.bean;

import com.cyvaza.belriza.jya_framework.layer.listener.ButtonClickListener;
import com.cyvaza.belriza.jya_framework.interceptor.beans.JY_ButtonInfo;

import java.util.ArrayList;

/**
 * 标准层实体
 */
public class InterceptBean extends BaseInterceptBean<InterceptBean> {

    // 标题
    private String title = "";
    // 内容
    private String content = "";
    // 图标的URL
    private String icon = "";

    // 按钮列表
    private ArrayList<JY_ButtonInfo> buttons = new ArrayList<>();

    // 监听器
    private ButtonClickListener listener;

    public InterceptBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public InterceptBean setContent(String content) {
        this.content = content;
        return this;
    }

    public InterceptBean setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    /**
     * Returns the live list, not a copy; InterceptParser appends to it directly, and the dialog
     * binds a button only when the list holds exactly one entry.
     */
    public ArrayList<JY_ButtonInfo> getButtons() {
        return buttons;
    }

    /**
     * With a listener set, bottom-button clicks go to it instead of the dialog's default jump for
     * type 1 buttons.
     */
    public InterceptBean setListener(ButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    public ButtonClickListener getListener() {
        return listener;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

}
