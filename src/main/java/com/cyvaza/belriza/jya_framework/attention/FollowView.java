package com.cyvaza.belriza.jya_framework.attention;

/**
 * 描述：关注用户的视图接口
 */
public interface FollowView {

    // 请求成功
    void onFollowSuccess();

    // 需要显示转圈
    void needShowLoading();

    // 需要隐藏转圈
    void hideLoading();
}
