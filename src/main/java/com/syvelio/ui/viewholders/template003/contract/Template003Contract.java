/*
 * Callbacks that the template 003 presenter drives: each setter receives one found view to fill
 * during binding, setBadgeStatus runs between the divider and avatar setters, and the two click
 * methods answer taps.
 */
package com.syvelio.ui.viewholders.template003.contract;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import syvelio.framework.view.image.CircleImageView;

public interface Template003Contract
{
    void setBadgeStatus();

    void setAvatar(CircleImageView avatar);

    void setTitle(TextView title);

    void setContent(TextView content);

    void setRight1(TextView right1);

    void setArrow(ImageView arrow);

    void setDivider(View divider);

    void onAvatarClicked();

    void onItemClicked();
}
