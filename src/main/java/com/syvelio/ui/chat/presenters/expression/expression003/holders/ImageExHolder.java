/*
 * Binds one image expression to a cell. The item is stored as a view tag under image_expression so
 * the shared click listener can read it back. The name label is shown only when a name is present,
 * and Glide loads the image from the item's URL.
 */
package com.syvelio.ui.chat.presenters.expression.expression003.holders;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import syvelio.mage.util.StringUtils;

import com.bumptech.glide.Glide;
import com.syvelio.ui.R;
import com.syvelio.ui.chat.expression.classify.pack.ExpressionPackItem;

public class ImageExHolder extends RecyclerView.ViewHolder {

    private Activity activity;

    private TextView nameView;

    private ImageView image;

    public ImageExHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        image = itemView.findViewById(R.id.item_image);
        nameView = itemView.findViewById(R.id.item_name);
    }

    public void bindData(ExpressionPackItem item, View.OnClickListener onClickListener) {
        // The tag is set before the listener so a tap always finds the current item, including
        // after the holder is recycled.
        image.setTag(R.id.image_expression, item);
        image.setOnClickListener(onClickListener);
        if (!StringUtils.isEmpty(item.getName())) {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(item.getName());
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so cells with and without names
            // keep the same height.
            nameView.setVisibility(View.INVISIBLE);
        }
        Glide.with(activity).load(Uri.parse(item.getUrl())).fitCenter().into(image);
    }

}
