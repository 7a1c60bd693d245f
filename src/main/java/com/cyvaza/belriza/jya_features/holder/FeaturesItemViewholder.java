/*
 * Fills a ViewHolder006A template row for the features menu. The title shows the item's typeId in
 * the secondary text colour, the left icon is hidden, and the right side shows a chevron tinted
 * with the divider colour. A click opens the screen named by the item's targetClass.
 */
package com.cyvaza.belriza.jya_features.holder;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import syvelio.mage.jump.route.RouteIntentBuilder;

import com.syvelio.ui.viewholders.template006.ViewHolder006A;
import com.cyvaza.belriza.jya_features.FeaturesActivity;
import com.cyvaza.belriza.jya_features.R;
import com.cyvaza.belriza.jya_features.bean.TypeInfo;

public class FeaturesItemViewholder extends ViewHolder006A<FeaturesActivity, TypeInfo> {

    public FeaturesItemViewholder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void setTitle(TextView tvTitle) {
        tvTitle.setTextColor(getColor(R.color.secondary_text));
        // setTextSize(float) uses scaled pixels, so this sets 16sp.
        tvTitle.setTextSize(16);
        tvTitle.setText(getData().typeId);
    }

    @Override
    public void setIcon(ImageView ivIcon) {
        ivIcon.setVisibility(View.GONE);
    }

    @Override
    public void setRightImage(ImageView ivRight) {
        // Wrapping the drawable lets DrawableCompat apply the tint list on older platform versions
        // as well as newer ones.
        Drawable wrapDrawable = DrawableCompat.wrap(getActivity().getResources().getDrawable(R.drawable.ic_navigate_next_black_48dp));
        DrawableCompat.setTintList(wrapDrawable, ColorStateList.valueOf(getColor(R.color.divider)));
        ivRight.setImageDrawable(wrapDrawable);
    }

    @Override
    public void onItemClicked() {
        RouteIntentBuilder.create(getData().targetClass).go(getActivity());
    }
}
