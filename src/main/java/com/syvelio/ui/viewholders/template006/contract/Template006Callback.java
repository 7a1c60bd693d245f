/*
 * Lets a layout 006 holder fill its icon, title and right image and react to item clicks.
 */
package com.syvelio.ui.viewholders.template006.contract;

import android.widget.ImageView;
import android.widget.TextView;

public interface Template006Callback
{

    void setIcon(ImageView icon);

    void setTitle(TextView title);

    void setRightImage(ImageView rightImage);

    void onItemClicked();
}
