/*
 * Binds a system-message row to a ChatInfo by showing its content text and its full formatted
 * timestamp. Bubble styling, click and long-click are overridden as no-ops.
 */
package com.cyvaza.belriza.jya_message.chat.viewholders;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvelio.ui.chat.viewholders.system.CJ_SystemHolder;
import com.cyvaza.belriza.jya_framework.c.ChatMessages;
import com.cyvaza.belriza.jya_framework.data.db.bean.ChatInfo;

/**
 * Class: 系统消息的ViewHolder<br/>
 */
public class SystemHolder extends CJ_SystemHolder<ChatInfo> {
    public SystemHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void setContent(TextView contentView) {
        contentView.setText(getData().content);
    }

    @Override
    public void setBubble(View bubbleLayout) {

    }

    @Override
    public void setMessageTime(TextView messageTimeView) {
        // dateline goes through ChatMessages.formatFullTime, the same formatter the audio and
        // image holders use for their time labels.
        messageTimeView.setText(ChatMessages.formatFullTime(getData().dateline));
    }

    @Override
    public void onMessageClicked() {

    }

    @Override
    public void onMessageLongClicked() {

    }

}
