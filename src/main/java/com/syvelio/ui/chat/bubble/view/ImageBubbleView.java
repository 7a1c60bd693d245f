/*
 * Contract for an image chat bubble: setters hand over the avatar, image, card and time views, and
 * click handling comes from MessageActionListener.
 */
package com.syvelio.ui.chat.bubble.view;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import syvelio.framework.view.image.CircleImageView;

public interface ImageBubbleView extends MessageActionListener {

    /**
     * Unlike AvatarBubbleView's version, this takes no argument.
     */
    public void onFailedIconClick();

    public void setAvatar(CircleImageView avatar);

    public void setImage(ImageView image);

    public void setCard(CardView card);

    public void setMessageTime(TextView messageTime);

}
