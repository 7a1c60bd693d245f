/*
 * Binds the add tile of the release screen's image grid. It reuses the image item layout, colours
 * the tile by its adapter position and, on click, asks the owning ReleaseDynamicActivity to show
 * its image-source dialog. The adapter binds it with null data, so nothing here reads the item.
 */
package com.cyvaza.belriza.jya_dynamics.media.imagegrid;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import syvelio.framework.viewholder.MageViewHolderForActivity;

import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.preview.MediaItem;
import com.cyvaza.belriza.jya_dynamics.release.ReleaseDynamicActivity;
import com.cyvaza.belriza.jya_framework.views.SquareImageView;

public class AddHolder extends MageViewHolderForActivity<ReleaseDynamicActivity, MediaItem> implements View.OnClickListener {

    public final static int LAYOUT_ID = R.layout.jya_dynamic_item_image;

    SquareImageView imageView;

    public AddHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void findViews() {
        imageView = itemView.findViewById(R.id.imageview);
        imageView.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // Positions 9 and above get the disabled colour and stop taking clicks. Lower positions
        // get the enabled colour and become clickable again, which matters because holders are
        // reused.
        if (this.getAdapterPosition() >= 9) {
            imageView.setBackgroundColor(getColor(R.color.jya_dynamic_add_disable_bkg));
            imageView.setClickable(false);
        } else {
            imageView.setBackgroundColor(getColor(R.color.jya_dynamic_add_enable_bkg));
            imageView.setClickable(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imageview) {
            getActivity().showImageSourceDialog();
        }
    }
}
