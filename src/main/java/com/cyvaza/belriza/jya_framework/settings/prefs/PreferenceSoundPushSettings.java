/*
 * Persists the SoundPushSettings switches through SharedPrefsHelper under one fixed key per
 * switch. The class holds no state of its own, so separate instances read and write the same
 * values. Every getter supplies true as the default, so a switch that was never written reads as
 * on. This includes do-not-disturb.
 */
package com.cyvaza.belriza.jya_framework.settings.prefs;

import com.cyvaza.belriza.jya_framework.settings.contract.SoundPushSettings;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;

/**
 * 使用Preference管理消息设置
 */

public class PreferenceSoundPushSettings implements SoundPushSettings {

    /**
     * These strings are the storage identifiers. Renaming one makes values saved under the old
     * name unreachable, and the getter falls back to true.
     */
    private static final String KEY_PUSH_MESSAGE = "PUSH_MESSAGE";
    private static final String KEY_SOUND = "SOUND";
    private static final String KEY_PUSH_NOTIFICATION = "PUSH_NOTIFICATION";
    private static final String KEY_REAL_TIME_DELIVER = "REAL_TIME_DELIVER";
    private static final String KEY_DONT_DISTURB = "DONT_DISTURB";
    private static final String KEY_VIBRATION = "VIBRATION";

    /**
     * Each setter writes straight through with no caching, so a following getter call sees the new
     * value.
     */
    @Override
    public void setPushMessage(boolean show_chatmsg) {
        SharedPrefsHelper.setCustomMatchContent(KEY_PUSH_MESSAGE, show_chatmsg);
    }

    @Override
    public void setSound(boolean status) {
        SharedPrefsHelper.setCustomMatchContent(KEY_SOUND, status);
    }

    @Override
    public void setPushNotification(boolean show_notice) {
        SharedPrefsHelper.setCustomMatchContent(KEY_PUSH_NOTIFICATION, show_notice);
    }

    @Override
    public void setRealTimeDeliver(boolean realTime) {
        SharedPrefsHelper.setCustomMatchContent(KEY_REAL_TIME_DELIVER, realTime);
    }

    @Override
    public void setDontDisturb(boolean status) {
        SharedPrefsHelper.setCustomMatchContent(KEY_DONT_DISTURB, status);
    }

    @Override
    public void setVibration(boolean status) {
        SharedPrefsHelper.setCustomMatchContent(KEY_VIBRATION, status);
    }

    /**
     * Each getter reads storage on every call rather than keeping a copy, so changes made through
     * another instance are picked up.
     */
    @Override
    public boolean isSound() {
        return SharedPrefsHelper.getCustomMatchContent(KEY_SOUND, true);
    }

    @Override
    public boolean isPushMessage() {
        return SharedPrefsHelper.getCustomMatchContent(KEY_PUSH_MESSAGE, true);
    }

    /**
     * 免打扰状态
     */
    @Override
    public boolean isDontDisturb() {
        return SharedPrefsHelper.getCustomMatchContent(KEY_DONT_DISTURB, true);
    }

    @Override
    public boolean isPushNotification() {
        return SharedPrefsHelper.getCustomMatchContent(KEY_PUSH_NOTIFICATION, true);
    }

    @Override
    public boolean isRealTimeDeliver() {
        return SharedPrefsHelper.getCustomMatchContent(KEY_REAL_TIME_DELIVER, true);
    }

    @Override
    public boolean isVibration() {
        return SharedPrefsHelper.getCustomMatchContent(KEY_VIBRATION, true);
    }

}
