/*
 * Callbacks for the template 004 presenter: each setter receives one found view during binding,
 * with setAvatar called last, and the two click methods receive taps.
 */
package com.syvelio.ui.viewholders.template004.contract;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public interface Template004Contract
{
    void setBadgeStatus();

    void setAvatar(ImageView avatar);

    void setTitle(TextView title);

    void setContent(TextView content);

    void setRight1(TextView right1);

    void setArrow(ImageView arrow);

    void setDivider(View divider);

    void onAvatarClicked();

    void onItemClicked();
}
