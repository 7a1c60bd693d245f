/*
 * Fills a container supplied by the caller with the preview for one media type, given as a string.
 */
package com.cyvaza.belriza.jya_dynamics.preview;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import syvelio.mage.util.DensityUtils;

import com.cyvaza.belriza.jya_framework.base.BaseActivity;

public class MediaContainer {
    String mediaType;
    ViewGroup container;
    BaseActivity activity;
    ImageGridView imageGrid;
    VideoItemView videoItem;

    public MediaContainer(BaseActivity activity, ViewGroup container,String mediaType){
        this.mediaType = mediaType;
        this.activity = activity;
        this.container = container;
    }


    /**
     * A null type returns at once and leaves the container untouched. Otherwise the container is
     * cleared so repeated calls replace the preview rather than stack it. "2" adds a full-size
     * image grid, "3" adds a square video tile, and any other value leaves the container empty.
     */
    public void attachView(){
        if (mediaType == null) return;
        container.removeAllViews();
        if (mediaType.equals("2")){
            imageGrid = new ImageGridView(activity);
            container.addView(imageGrid.getView(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        } else if (mediaType.equals("3")){
            videoItem = new VideoItemView(activity);
            // For example, if dpToPx returns 20 px for 10 dp, the tile is 160 by 160 px with a 10
            // px start margin.
            int width = DensityUtils.dpToPx(activity,10.0F) * 8;
            int margin = DensityUtils.dpToPx(activity, 10.0F) / 2;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,width);
            params.setMarginStart(margin);
            container.addView(videoItem.getView(),params);
        }
    }
}
