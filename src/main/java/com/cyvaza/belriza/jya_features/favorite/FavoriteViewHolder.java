/*
 * Binds one SearchedUserInfo row of the liked-users list into the shared row template: a round
 * image loaded through Glide, a title, a subtitle and a hidden right icon on a white row. Tapping
 * either the image or the row opens the OtherProfileActivity route with the row's uid as toUid,
 * started from the holding fragment.
 */
package com.cyvaza.belriza.jya_features.favorite;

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
import com.cyvaza.belriza.jya_framework.bean.SearchedUserInfo;
import com.cyvaza.belriza.jya_framework.profile.options.ProfileOptions;

/**
 * 用户列表条目模板
 */
public class FavoriteViewHolder extends ViewHolder001F<FavoriteFragment, SearchedUserInfo> {

    public FavoriteViewHolder(@NonNull Fragment pageContext, @NonNull View itemView) {
        super(pageContext, itemView);
    }

    @Override
    public void onCircleImageClickListener(CircleImageView circleImageView) {
        RouteBuilder builder = RouteIntentBuilder.build("OtherProfileActivity");
        builder.putExtra("toUid", this.getData().uid);
        builder.go(this.getFragment());
    }

    @Override
    public void onItemClickListener(View itemView) {
        RouteBuilder builder = RouteIntentBuilder.build("OtherProfileActivity");
        builder.putExtra("toUid", this.getData().uid);
        builder.go(this.getFragment());
    }

    /**
     * The right icon is hidden in setRightIcon, so it has no click action.
     */
    @Override
    public void onRightIconClickListener(ImageView iconImageView) {

    }

    /**
     * Glide is tied to the fragment, so the request follows its lifecycle. centerCrop fills the
     * circle, and the placeholder drawable shows until the image arrives.
     */
    @Override
    public void setCirclrImageView(CircleImageView circleImageView) {
        // 绑定ImageView到图像加载器
        Glide.with(getFragment())
                // 设置图像URL
                .load(getData().name)
                .centerCrop()
                .placeholder(R.drawable.error_zwzp_m)
                // 绑定ImageView
                .into(circleImageView);

    }

    @Override
    public void setDivider(View dividerView) {
        dividerView.setBackgroundResource(R.color.divider);
    }

    @Override
    public void setItemView(View itemView) {
        itemView.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void setRightIcon(ImageView iconImageView) {
        iconImageView.setVisibility(View.GONE);
    }

    @Override
    public void setSubtitleText(TextView subtitleTextView) {

        // Example: with 25 and 170 the text reads 25 plus the age unit, then " | 170" plus the cm
        // unit. A third " | " part is added only when verifyState is above 0, using the text
        // ProfileOptions.constellationCode returns for that value.
        StringBuilder subTitle = new StringBuilder();
        subTitle.append(this.getData().age)
                .append(getString(R.string.jya_user_age_unit)).append(" | ")
                .append(this.getData().mobile)
                .append(getString(R.string.jya_height_unit_cm));

        if (this.getData().verifyState > 0) {
            subTitle.append(" | ").append(ProfileOptions.constellationCode(getFragment().getContext(), this.getData().verifyState));
        }
        subtitleTextView.setText(subTitle.toString());

    }

    @Override
    public void setTitleText(TextView titleTextView) {
        titleTextView.setText(this.getData().avatar);
    }

}
