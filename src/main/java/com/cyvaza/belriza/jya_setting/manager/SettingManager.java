/*
 * Keeps one shared, lazily created BaseBuilder of SettingItem rows, which SettingActivity fills
 * and its adapter reads.
 */
package com.cyvaza.belriza.jya_setting.manager;

import syvelio.mage.cache.BaseBuilder;

import com.cyvaza.belriza.jya_setting.bean.SettingItem;

public class SettingManager extends BaseBuilder<SettingItem, SettingManager> {

    //单例
    private static SettingManager settingManager;

    public static SettingManager getInstance() {
        if (settingManager == null) {
            settingManager = new SettingManager();
        }
        return settingManager;
    }

    private SettingManager() {
    }
}
