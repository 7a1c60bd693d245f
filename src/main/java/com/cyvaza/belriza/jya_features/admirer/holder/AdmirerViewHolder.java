/*
 * Binds one SearchedUserInfo row of AdmirerFragment's list to the template-001 row. It fills the
 * title from the avatar field and builds a subtitle from age, mobile and, when set, verifyState.
 * The circle image is loaded from the name field with Glide. The right icon is hidden, the
 * background is white and the divider is colored. Tapping the avatar routes to
 * "OtherProfileActivity" and tapping the row routes to "307001". Both routes pass the row's uid as
 * "toUid". getData() gives the row being bound and getFragment() its hosting fragment.
 */
package com.cyvaza.belriza.jya_features.admirer.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.view.image.CircleImageView;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;

import com.bumptech.glide.Glide;
import com.syvelio.ui.viewholders.template001.ViewHolder001F;
import com.cyvaza.belriza.jya_features.R;
import com.cyvaza.belriza.jya_features.admirer.AdmirerFragment;
import com.cyvaza.belriza.jya_framework.bean.SearchedUserInfo;
import com.cyvaza.belriza.jya_framework.profile.options.ProfileOptions;

public class AdmirerViewHolder extends ViewHolder001F<AdmirerFragment, SearchedUserInfo> {

    public AdmirerViewHolder(@NonNull Fragment fragment, @NonNull View itemView) {
        super(fragment, itemView);
    }

    @Override
    public void setTitleText(TextView titleTV) {
        titleTV.setText(getData().avatar);
    }

    @Override
    public void setSubtitleText(TextView subtitleTV) {
        // For age 25 and verifyState 0 this yields "25", the age unit, " | ", the mobile value and
        // the cm unit. A verifyState of 3 adds " | " and whatever constellationCode returns for 3.
        StringBuilder sb = new StringBuilder();
        sb.append(getData().age);
        sb.append(getString(R.string.jya_user_age_unit));
        sb.append(" | ");
        sb.append(getData().mobile);
        sb.append(getString(R.string.jya_height_unit_cm));
        if (getData().verifyState > 0) {
            // 设置星座信息
            sb.append(" | ");
            sb.append(ProfileOptions.constellationCode(getFragment().getContext(), getData().verifyState));
        }
        subtitleTV.setText(sb.toString());
    }

    @Override
    public void onRightIconClickListener(ImageView rightIV) {

    }

    @Override
    public void setCirclrImageView(CircleImageView avatarCIV) {
        // The placeholder drawable is shown until the image at getData().name loads.
        Glide.with(getFragment())
                .load(getData().name)
                .centerCrop()
                .placeholder(R.drawable.error_zwzp_m)
                .into(avatarCIV);
    }

    @Override
    public void onCircleImageClickListener(CircleImageView avatarCIV) {
        // Avatar and row clicks use different route names but carry the same "toUid" extra.
        RouteBuilder builder = RouteIntentBuilder.build("OtherProfileActivity");
        builder.putExtra("toUid", getData().uid);
        builder.go(getFragment());
    }

    @Override
    public void onItemClickListener(View itemView) {
        RouteBuilder builder = RouteIntentBuilder.build("307001");
        builder.putExtra("toUid", getData().uid);
        builder.go(getFragment());
    }


    @Override
    public void setRightIcon(ImageView rightIV) {
        rightIV.setVisibility(View.GONE);
    }

    @Override
    public void setItemView(View item) {
        item.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void setDivider(View divider) {
        divider.setBackgroundResource(R.color.divider);
    }
}
