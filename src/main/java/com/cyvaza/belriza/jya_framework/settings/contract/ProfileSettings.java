package com.cyvaza.belriza.jya_framework.settings.contract;

/**
 * 配置信息接口
 */

public interface ProfileSettings {

    /**
     * Each switch is a boolean read through an is- getter and written through a matching setter.
     * The submit result only has a setter.
     */
    boolean isPushMessage();

    boolean isDontDisturb();

    boolean isRealTimeDeliver();

    boolean isPushNotification();

    /**
     * 显示提交结果
     */
    void showSubmitResult(String response);

    boolean isVibration();

    /**
     * 声音开关
     */
    void setSound(boolean isSound);

    boolean isSound();

    /**
     * 免打扰开关
     */
    void setDontDisturb(boolean isDontDisturb);

    /**
     * 推送通知开关
     */
    void setPushNotification(boolean isPushNotification);

    void setRealTimeDeliver(boolean isRealTimeDeliver);

    void setVibration(boolean isVibration);

    void setPushMessage(boolean isPushMessage);

}
