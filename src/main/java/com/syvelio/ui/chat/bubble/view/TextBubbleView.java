/*
 * Contract for a plain text bubble that is handed its content, bubble and time views and handles
 * clicks.
 */
package com.syvelio.ui.chat.bubble.view;

import android.view.View;
import android.widget.TextView;

public interface TextBubbleView extends MessageActionListener {

    public void setContent(TextView content);

    public void setBubble(View bubble);

    public void setMessageTime(TextView messageTime);

}
