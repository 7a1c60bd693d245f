/*
 * Binds one picked media item in the release screen's image grid. It loads the item's video path
 * into a square image view and, on click, asks the owning ReleaseDynamicActivity to show its
 * modify dialog for that adapter position.
 */
package com.cyvaza.belriza.jya_dynamics.media.imagegrid;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import syvelio.framework.viewholder.MageViewHolderForActivity;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.preview.MediaItem;
import com.cyvaza.belriza.jya_dynamics.release.ReleaseDynamicActivity;
import com.cyvaza.belriza.jya_framework.views.SquareImageView;

public class ImageHolder extends MageViewHolderForActivity<ReleaseDynamicActivity, MediaItem> implements View.OnClickListener {

    public final static int LAYOUT_ID = R.layout.jya_dynamic_item_image;

    SquareImageView imageView;

    public ImageHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void findViews() {
        imageView = itemView.findViewById(R.id.imageview);
        imageView.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // Nothing is loaded for an empty path, so the view keeps whatever image it already held.
        if (!StringUtils.isEmpty(getData().getVideoPath())) {
            loadImage(imageView, getData().getVideoPath());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imageview) {
            // This position equals the item's index in ImageGridManager, since picked items fill
            // positions 0 up to the list size.
            getActivity().showImageModifyDialog(this.getAdapterPosition());
        }
    }
}
