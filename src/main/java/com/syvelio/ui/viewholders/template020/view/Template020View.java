/*
 * Widget setters and click callbacks that the template 020 holders implement and pass to
 * ItemViewHolder as its constructor argument.
 */
package com.syvelio.ui.viewholders.template020.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import syvelio.framework.view.image.CircleImageView;

/**
 * Ten setters cover the item's widgets, and two callbacks tell a click on the whole item apart
 * from a click on the avatar.
 */
public interface Template020View {

    // 获取主容器
    void setMainContainer(LinearLayout main_container);

    // 复选框
    void setCheckBox(CheckBox checkBox);

    // 获取头像的原容器
    void setAvatarContainer(FrameLayout avatarContainer);

    // 头像
    void setAvatar(CircleImageView avatar);

    // 头像角标
    void setAvatarBadge(CircleImageView avatar_badge);

    // 标题
    void setTitle(TextView item_title);

    // 内容
    void setContent(TextView item_content);

    // 右边备用文字
    void setRight1(TextView item_right1);

    // 右边第二个备用文字
    void setRight2(TextView item_right2);

    // 横线
    void setDivider(View divider);

    // 点击条目
    void onItemClicked();

    // 点击头像
    void onAvatarClicked();
}
