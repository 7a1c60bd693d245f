/*
 * Holds one settings row: a title string resource and the activity class that row opens.
 */
package com.cyvaza.belriza.jya_setting.bean;

/**
 * 设置界面数据bean
 */

public class SettingItem {

    //设置界面每项的标题和对应跳转目标类
    public int titleRes;
    public Class targetClass;

    public SettingItem(int titleRes, int leftIcon, Class targetClass) {
        this.titleRes = titleRes;
        this.targetClass = targetClass;
    }
}
