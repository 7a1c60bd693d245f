/*
 * Binds one CommentMessage (a praise notice) into the row template from ViewHolder003F, whose set*
 * hooks fill the avatar, title, content, time and arrow views and whose on*Clicked hooks react to
 * taps. A row tap first marks the item read through the owning PraisesFragment, then routes to the
 * "100303" screen with the item's dynamic id. An avatar tap routes to OtherProfileActivity with
 * the item's user id. The divider and badge hooks are empty, so this holder leaves those views as
 * the template sets them.
 */
package com.cyvaza.belriza.jya_message.praise.viewholder;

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
import com.cyvaza.belriza.jya_message.comment.bean.CommentMessage;
import com.cyvaza.belriza.jya_message.praise.PraisesFragment;

public class PraiseMessageHolder extends ViewHolder003F<PraisesFragment,CommentMessage> {


    public PraiseMessageHolder(@NonNull Fragment fragment,@NonNull View itemView) {
        super(fragment,itemView);
    }

    @Override
    public void onItemClicked() {
        // Marking read comes before navigation, and it uses getAdapterPosition, so the fragment
        // gets the row's current position in the adapter rather than the one it had when bound.
        getFragment().markPraiseRead(getAdapterPosition());
        RouteBuilder builder = RouteIntentBuilder.build("100303");
        builder.putExtra("dynamicId", getData().getDynamicId());
        // sourceIndex is fixed at 1 for every praise row and sent along with the dynamic id.
        builder.putExtra("sourceIndex", 1);
        builder.go(getFragment());
    }

    @Override
    public void setAvatar(CircleImageView imageView) {
        loadImage(imageView, getData().getAvatarUrl());
    }

    @Override
    public void onAvatarClicked() {
        RouteBuilder builder = RouteIntentBuilder.build("OtherProfileActivity");
        builder.putExtra("toUid", getData().getUserId());
        builder.go(getFragment());
    }

    @Override
    public void setRight1(TextView textView) {
        textView.setText(getData().getTime());
    }

    @Override
    public void setTitle(TextView textView) {
        // The size is set on every bind because rows are recycled, so each title shows at 16
        // whatever the view held before.
        textView.setTextSize(16);
        textView.setText(getData().getName());
    }

    @Override
    public void setContent(TextView textView) {
        textView.setText(getData().getContent());
    }

    @Override
    public void setArrow(ImageView arrow) {
        // The drawable is wrapped through DrawableCompat before tinting so that setTintList works
        // on all API levels; the arrow is then tinted with the divider colour.
        Drawable icon = DrawableCompat.wrap(getFragment().getResources().getDrawable(R.drawable.ic_navigate_next_black_48dp));
        DrawableCompat.setTintList(icon, ColorStateList.valueOf(getColor(R.color.divider)));
        arrow.setImageDrawable(icon);
    }

    @Override
    public void setDivider(View divider) {

    }

    @Override
    public void setBadgeStatus() {

    }

}
