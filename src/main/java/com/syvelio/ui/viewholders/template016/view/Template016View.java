package com.syvelio.ui.viewholders.template016.view;

import android.widget.ImageView;
import android.widget.TextView;

import syvelio.framework.view.image.RoundedImageView;

/**
 * 模板016的视图回调接口
 */
public interface Template016View
{
    /**
     * 用户头像点击事件回调
     */
    void onAvatarClicked();

    /**
     * Item容器点击事件回调
     */
    void onItemClicked();

    /**
     * 绑定用户头像
     */
    void bindAvatar(RoundedImageView avatar);

    /**
     * 第一个TextView点击事件回调
     */
    void onFirstTextClicked();

    /**
     * 绑定第一个TextView的内容
     *
     * @param text1 第一个TextView
     */
    void bindFirstText(TextView text1);

    /**
     * 绑定第二个TextView的内容
     *
     * @param text2 第二个TextView
     */
    void bindSecondText(TextView text2);

    /**
     * 绑定第三个TextView的内容
     *
     * @param text3 第三个TextView
     */
    void bindThirdText(TextView text3);

    /**
     * 绑定右侧的TextView和右侧的ImageView
     *
     * @param text 右侧的TextView
     * @param rightImage 右侧的ImageView
     */
    void bindRightText(TextView text, ImageView rightImage);

    /**
     * 绑定小图标
     *
     * @param icon 小图标
     */
    void bindIcon(ImageView icon);
}
