/*
 * Declares six on/off notification switches, each read through an is- getter and written through a
 * matching set- method: push message, sound, push notification, real-time delivery, do-not-disturb
 * and vibration.
 */
package com.cyvaza.belriza.jya_framework.settings.contract;

/**
 * 声音推送接口
 */

public interface SoundPushSettings {

    void setPushMessage(boolean show_chatmsg);

    boolean isSound();

    boolean isPushMessage();

    void setSound(boolean status);

    /**
     * 免打扰状态
     */
    boolean isDontDisturb();

    void setPushNotification(boolean show_notice);

    boolean isPushNotification();

    /**
     * 即时传送状态
     */
    void setRealTimeDeliver(boolean realTime);

    boolean isRealTimeDeliver();

    /**
     * 免打扰状态
     */
    void setDontDisturb(boolean status);

    boolean isVibration();

    void setVibration(boolean status);

}
