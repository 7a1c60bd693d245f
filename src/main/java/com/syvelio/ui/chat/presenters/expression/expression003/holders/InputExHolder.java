/*
 * Binds one input expression to a cell whose root view is the ImageView itself. The item is stored
 * under the input_expression tag for the shared click listener, and its value is parsed as a URI
 * and loaded through Glide.
 */
package com.syvelio.ui.chat.presenters.expression.expression003.holders;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syvelio.ui.R;
import com.syvelio.ui.chat.expression.classify.group.ExpressionItem;

public class InputExHolder extends RecyclerView.ViewHolder {

    private ImageView image;

    private Activity activity;

    public InputExHolder(ImageView image, Activity activity) {
        super(image);
        this.image = image;
        this.activity = activity;
    }

    public void bindData(ExpressionItem item, View.OnClickListener onClickListener) {
        image.setTag(R.id.input_expression, item);
        image.setOnClickListener(onClickListener);
        Glide.with(activity).load(Uri.parse(item.getValue())).fitCenter().into(image);
    }

}
