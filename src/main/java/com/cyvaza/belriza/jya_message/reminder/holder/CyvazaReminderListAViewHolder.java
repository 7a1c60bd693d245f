/*
 * Binds a ReminderMessageBean to a row of the ViewHolder004F template shown by
 * CyvazaReminderListAFragment. The title and avatar come from the bean's column fields, the
 * content is the message body on a single ellipsized line, and the right-hand text is the
 * formatted creation time. Tapping either the row or the avatar opens CyvazaReminderListBActivity
 * for that bean's uid.
 */
package com.cyvaza.belriza.jya_message.reminder.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.util.DensityUtils;

import com.syvelio.ui.viewholders.template004.ViewHolder004F;
import com.cyvaza.belriza.jya_framework.c.ChatMessages;
import com.cyvaza.belriza.jya_framework.data.db.bean.ReminderMessageBean;
import com.cyvaza.belriza.jya_message.reminder.CyvazaReminderListAFragment;
import com.cyvaza.belriza.jya_message.reminder.CyvazaReminderListBActivity;

public class CyvazaReminderListAViewHolder extends ViewHolder004F<CyvazaReminderListAFragment, ReminderMessageBean> {


    public CyvazaReminderListAViewHolder(@NonNull Fragment fragment, @NonNull View v) {
        super(fragment, v);
    }

    /**
     * Overridden with an empty body and no super call, so the template applies no badge state to
     * this row.
     */
    @Override
    public void setBadgeStatus() {

    }

    /**
     * Also empty, so this holder adds nothing to the divider view it is given.
     */
    @Override
    public void setDivider(View view) {

    }

    @Override
    public void setTitle(TextView textView) {
        textView.setText(getData().columnTitle);
    }

    @Override
    public void setContent(TextView textView) {
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(getData().content);
    }

    @Override
    public void setRight1(TextView textView) {
        textView.setTextSize(12);
        // Only right padding is set, 8dp converted to pixels with the fragment's context.
        textView.setPadding(0, 0, DensityUtils.dpToPx(getFragment().getContext(), 8), 0);
        textView.setText(ChatMessages.formatShortTime(getData().ctime));
    }

    @Override
    public void setArrow(ImageView imageView) {
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void setAvatar(ImageView imageView) {
        loadImage(imageView, getData().columnAvatar);
    }

    @Override
    public void onItemClicked() {
        jump();
    }

    @Override
    public void onAvatarClicked() {
        jump();
    }

    /**
     * Both click handlers share this route, so the opened activity always receives the same uid
     * and title extras and is started from the holder's fragment.
     */
    private void jump() {
        RouteBuilder builder = RouteIntentBuilder.create(CyvazaReminderListBActivity.class);
        builder.putExtra("uid", getData().uid);
        builder.putExtra("title", getData().columnTitle);
        builder.go(getFragment());
    }
}
