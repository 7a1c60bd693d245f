/*
 * Contract a template 002 holder implements: the set methods receive each bound view for the
 * holder to fill, and two methods report clicks.
 */
package com.syvelio.ui.viewholders.template002.callback;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import syvelio.framework.view.image.CircleImageView;

public interface Template002Callback {

    void setAvatar(CircleImageView avatarView);

    void setTitle(TextView titleView);

    void setContent(TextView contentView);

    void setRight1(TextView right1View);

    void setRight2(TextView right2View);

    void setCheckBox(CheckBox checkBox);

    void setDivider(View divider);

    void setAvatarContainer(FrameLayout avatarContainer);

    void setMainContainer(LinearLayout mainContainer);

    /**
     * Unlike template 001, the click methods carry no view argument; the holder already received
     * the views through the setters.
     */
    void onAvatarClicked();

    void onItemClicked();

}
