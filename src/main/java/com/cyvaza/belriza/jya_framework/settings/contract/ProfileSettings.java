package com.cyvaza.belriza.jya_framework.settings.contract;

/**
 * 配置信息接口
 */

public interface ProfileSettings {

    /**
     * Each switch is a boolean read through an is- getter and written through a matching setter.
     * Nickname only has a setter.
     */
    boolean isNightMode();

    boolean isBadgeShown();

    boolean isLikeNotify();

    boolean isFollowNotify();

    /**
     * 设置昵称
     */
    void setNickname(String nickname);

    boolean isAutoPlay();

    /**
     * 设置即时传送模式
     */
    void setAutoPlay(boolean isAutoPlay);

    boolean isLocationShared();

    /**
     * 共享位置
     */
    void setLocationShared(boolean isLocationShared);

    /**
     * 夜间模式切换
     */
    void setNightMode(boolean isNightMode);

    void setBadgeShown(boolean isBadgeShown);

    void setLikeNotify(boolean isLikeNotify);

    void setFollowNotify(boolean isFollowNotify);

}
