/*
 * Contract between Template001Presenter and its holder. The set methods receive a view so the
 * implementer can fill or style it, and the on methods report which part of the item was clicked.
 */
package com.syvelio.ui.viewholders.template001.callback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import syvelio.framework.view.image.CircleImageView;

public interface Template001Callback {

    /**
     * Receives the root view for any click that did not come from the circle image or the right
     * icon.
     */
    void onItemClickListener(View itemView);

    void onCircleImageClickListener(CircleImageView circleImage);

    void onRightIconClickListener(ImageView rightIcon);

    void setItemView(View itemView);

    void setCirclrImageView(CircleImageView circleImage);

    void setRightIcon(ImageView rightIcon);

    void setTitleText(TextView titleView);

    void setSubtitleText(TextView subtitleView);

    void setDivider(View divider);

}
