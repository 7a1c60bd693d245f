package com.syvelio.ui.viewholders.template005.contract;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import syvelio.framework.view.image.CircleImageView;

/**
 * 模板005的视图回调
 */
public interface Template005Callback
{

    /**
     * 设置卡片标题
     */
    void setTitle(TextView ttv);

    /**
     * 设置内容
     */
    void setContent(TextView tv);

    /**
     * 设置右侧内容栏1
     */
    void setRight1(TextView tv);

    /**
     * 设置右侧内容栏2
     */
    void setRight2(TextView tv);

    /**
     * 设置头像
     */
    void setAvatar(CircleImageView avatar);

    /**
     * 设置头像父容器
     */
    void setAvatarContainer(FrameLayout container);

    /**
     * 设置头像中间的图片
     */
    void setAvatarCenterImage(ImageView image);

    /**
     * 设置checkbox
     */
    void setCheckBox(CheckBox cb);

    /**
     * 设置分割线
     */
    void setDivider(View divider);

    /**
     * 设置主容器
     */
    void setMainContainer(LinearLayout mainContainer);

    /**
     * 点击了item
     */
    void onItemClicked();

    /**
     * 点击了头像
     */
    void onAvatarClicked();

}
