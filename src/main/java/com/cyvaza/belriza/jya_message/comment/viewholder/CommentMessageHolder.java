package com.cyvaza.belriza.jya_message.comment.viewholder;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import syvelio.framework.view.image.CircleImageView;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;

import com.syvelio.ui.viewholders.template003.ViewHolder003F;
import com.cyvaza.belriza.jya_message.R;
import com.cyvaza.belriza.jya_message.comment.CommentsFragment;
import com.cyvaza.belriza.jya_message.comment.bean.CommentMessage;

/**
 * Binds one CommentMessage into the template row. An avatar tap opens the commenter's profile; a
 * row tap opens the related dynamic.
 */
public class CommentMessageHolder extends ViewHolder003F<CommentsFragment, CommentMessage> {
    public CommentMessageHolder(@NonNull Fragment fragment, @NonNull View itemView) {
        super(fragment, itemView);
    }

    @Override
    public void setDivider(View divider) {

    }

    @Override
    public void setAvatar(CircleImageView avatar) {
        loadImage(avatar, getData().getAvatarUrl());
    }

    @Override
    public void setTitle(TextView title) {
        // Text size is in sp, the TextView default unit.
        title.setTextSize(16);
        title.setText(getData().getName());
    }

    @Override
    public void setContent(TextView content) {
        content.setText(getData().getContent());
    }

    @Override
    public void setRight1(TextView right1) {
        right1.setText(getData().getTime());
    }

    @Override
    public void setArrow(ImageView arrow) {
        // Wrapping lets DrawableCompat apply the tint on older API levels too. The arrow takes the
        // divider colour.
        Drawable drawableArrow = getFragment().getResources().getDrawable(R.drawable.ic_navigate_next_black_48dp);
        drawableArrow = DrawableCompat.wrap(drawableArrow);
        DrawableCompat.setTintList(drawableArrow, ColorStateList.valueOf(getColor(R.color.divider)));
        arrow.setImageDrawable(drawableArrow);

    }

    @Override
    public void setBadgeStatus() {
        // 不做实现
    }

    @Override
    public void onAvatarClicked() {
        RouteBuilder routeBuilder = RouteIntentBuilder.build("OtherProfileActivity");
        routeBuilder.putExtra("toUid", getData().getUserId());
        routeBuilder.go(getFragment());
    }

    @Override
    public void onItemClicked() {
        // The fragment hears about the tapped position before navigation starts.
        getFragment().markCommentRead(getAdapterPosition());
        RouteBuilder routeBuilder = RouteIntentBuilder.build("100303");
        routeBuilder.putExtra("dynamicId", getData().getDynamicId());
        routeBuilder.go(getFragment());
    }
}
