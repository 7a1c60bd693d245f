/*
 * Contract for a chat bubble with an avatar, text content and a time; implementers are handed each
 * view through a setter and handle message clicks.
 */
package com.syvelio.ui.chat.bubble.view;

import android.view.View;
import android.widget.TextView;

import syvelio.framework.view.image.CircleImageView;

public interface AvatarBubbleView extends MessageActionListener {

    /**
     * The profile arrives typed as Object, so implementers must cast it before use.
     */
    public void onFailedIconClick(Object rilUserProfile);

    public void setAvatar(CircleImageView imgAvatar);

    public void setContent(TextView tvBubble);

    public void setBubble(View bubble);

    public void setMessageTime(TextView messageTime);

}
