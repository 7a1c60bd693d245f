package com.cyvaza.belriza.jya_message.conversation.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.mage.jump.route.RouteIntentBuilder;

import com.cyvaza.belriza.jya_framework.utils.BroadcastUtil;
import com.cyvaza.belriza.jya_message.reminder.CyvazaReminderListAActivity;

/**
 * The reminder row (itemType -1) of the conversation list: the latest reminder and the number of
 * unread ones. A tap clears the unread count and opens the reminder columns.
 */
public class CyvazaReminderHolder extends ConversationHolder {

    public CyvazaReminderHolder(@NonNull Fragment fragment, @NonNull View itemView) {
        super(fragment, itemView);
    }

    @Override
    public void setContent(TextView content) {
        content.setText(getData().content);
    }

    @Override
    public void onAvatarClicked() {
        onItemClicked();
    }

    @Override
    public void openChat() {
        Intent intent = new Intent("com.cyvaza.abroad.action.clear.unread");
        intent.putExtra("gid", getData().uid);
        BroadcastUtil.sendGlobalBroadcast(intent);
        RouteIntentBuilder.create(CyvazaReminderListAActivity.class).go(getFragment());
    }
}
