/*
 * Binds one VisitorBean to a template row: avatar, nickname, an age-and-height line, and a
 * "visitor" label with the visit time. Tapping the row or the avatar opens the visitor's profile
 * by uid. The badge is left blank and the arrow is hidden.
 */
package com.cyvaza.belriza.jya_features.visitor.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.view.image.CircleImageView;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;

import com.bumptech.glide.Glide;
import com.syvelio.ui.viewholders.template003.ViewHolder003F;
import com.cyvaza.belriza.jya_features.R;
import com.cyvaza.belriza.jya_features.bean.VisitorBean;
import com.cyvaza.belriza.jya_features.visitor.fragment.VisitorFragment;
import com.cyvaza.belriza.jya_framework.profile.options.ProfileOptions;

import org.apache.commons.lang3.time.DateFormatUtils;

/**
 * 页面名称：访客
 */

public class VisitorViewHolder extends ViewHolder003F<VisitorFragment, VisitorBean> {

    public VisitorViewHolder(@NonNull Fragment fragment, @NonNull View itemView) {
        super(fragment, itemView);
    }

    @Override
    public void setBadgeStatus() {

    }

    @Override
    public void setAvatar(final CircleImageView avatar) {
        // The placeholder drawable shows until the image loads.
        Glide.with(getFragment())
                .load(getData().avatarUrl)
                .centerCrop()
                .placeholder(R.drawable.error_zwzp_m)
                .into(avatar);
    }

    @Override
    public void setDivider(View divider) {
        divider.setBackgroundResource(R.color.divider);
    }

    @Override
    public void setTitle(TextView title) {
        title.setText(getData().nickname);
    }

    @Override
    public void setArrow(ImageView arrow) {
        arrow.setVisibility(View.GONE);
    }

    @Override
    public void setContent(TextView content) {

        StringBuilder builder = new StringBuilder();
        // Builds, for example, 25, the age unit, " | ", 170 and the cm unit; a positive
        // verifyState adds another " | " part.
        builder.append(getData().age);
        builder.append(getString(R.string.jya_user_age_unit));
        builder.append(" | ");
        builder.append(getData().height);
        builder.append(getString(R.string.jya_height_unit_cm));

        if (getData().verifyState > 0) {
            builder.append(" | ");
            // verifyState goes through ProfileOptions.constellationCode with the fragment's
            // context.
            builder.append(ProfileOptions.constellationCode(getFragment().getContext(), getData().verifyState));
        }

        // 设置文本样式
        content.setTextSize(12);
        content.setText(builder.toString());
    }

    @Override
    public void setRight1(TextView right1) {

        right1.setTextColor(getColor(R.color.jya_pink_primary));
        String string = getString(R.string.jya_visitor);
        // visitTime is treated as seconds and multiplied into milliseconds as a long, so
        // 1700000000 becomes 1700000000000; the pattern is formatted in the default time zone.
        String visitTimeStr = DateFormatUtils.format(getData().visitTime * 1000L, "yyyy-MM-dd HH:mm");

        // 设置文本样式
        right1.setTextSize(12);
        right1.setText(string + visitTimeStr);

    }

    @Override
    public void onItemClicked() {
        // Row taps and avatar taps do the same thing: route to OtherProfileActivity with toUid
        // set.
        RouteBuilder builder = RouteIntentBuilder.build("OtherProfileActivity");
        builder.putExtra("toUid", getData().uid);
        builder.go(getFragment());
    }

    @Override
    public void onAvatarClicked() {
        RouteBuilder builder = RouteIntentBuilder.build("OtherProfileActivity");
        builder.putExtra("toUid", getData().uid);
        builder.go(getFragment());
    }
}
