/*
 * Binds one settings row: it hides the left icon, styles the title from the bound SettingItem,
 * shows a right arrow, and on click routes to the item's targetClass.
 */
package com.cyvaza.belriza.jya_setting.viewholders;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import syvelio.mage.jump.route.RouteIntentBuilder;

import com.syvelio.ui.viewholders.template006.ViewHolder006A;
import com.cyvaza.belriza.jya_setting.R;
import com.cyvaza.belriza.jya_setting.SettingActivity;
import com.cyvaza.belriza.jya_setting.bean.SettingItem;

public class SettingsHolder extends ViewHolder006A<SettingActivity, SettingItem> {

    public SettingsHolder(@NonNull Activity context, @NonNull View itemView) {
        super(context, itemView);
    }

    @Override
    public void onItemClicked() {
        // Reads the bound item at click time, so the destination follows whatever data this holder
        // currently holds.
        RouteIntentBuilder.create(getData().targetClass).go(getActivity());
    }

    @Override
    public void setIcon(ImageView imageView) {
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(TextView textView) {
        textView.setTextColor(getColor(R.color.secondary_text));
        // setTextSize with a bare float uses scaled pixels, so the title follows the user's
        // font-size setting.
        textView.setTextSize(16);
        textView.setText(getData().titleRes);
    }

    @Override
    public void setRightImage(ImageView imageView) {
        imageView.setImageResource(R.drawable.jya_setting_arrow_right);
    }
}
