/*
 * Presenter for image message holders. Besides the common views, it finds a CardView content area
 * and the image inside it.
 */
package com.syvelio.ui.chatkit.holders.base.presenter;

import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import syvelio.framework.viewholder.MageBaseViewHolder;

import com.syvelio.ui.R;

public class ImagePresenter
        extends BasePresenter {

    // 内容区
    private CardView contentArea;

    // 内容图片
    private ImageView contentImage;


    public ImagePresenter(MageBaseViewHolder owner) {
        super(owner);
    }

    @Override
    public void findViews() {
        // The common lookups run first, then the image ids are searched within the same item view.
        super.findViews();

        contentArea = (CardView) itemView.findViewById(R.id.holder_image_content_area);
        contentImage = (ImageView) itemView.findViewById(R.id.holder_image_content);
    }

}
