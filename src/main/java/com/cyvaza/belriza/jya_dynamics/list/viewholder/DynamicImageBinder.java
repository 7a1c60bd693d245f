/*
 * Builds the picture grid for one post inside a given container, choosing one of three inflated
 * layouts by how many image URLs the post has, and opens an image preview route when a picture is
 * tapped. The constructor copies each bean's original URL into imageUrls, attachTo fills the
 * container, and subclasses supply loadImage to fetch each picture into its ImageView. One binder
 * instance listens to every slot, and onClick sends the whole URL list plus the tapped position,
 * so the order set in the constructor decides which picture the preview opens on.
 */
package com.cyvaza.belriza.jya_dynamics.list.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.log.Logger;

import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicImageBean;
import com.cyvaza.belriza.jya_dynamics.list.contract.DynamicMediaAttacher;

import java.util.ArrayList;
import java.util.Random;

/**
 * 图片动态项视图的绑定器.
 * 负责根据传送进来的数据，完成图片的加载和绑定事件.
 */

public abstract class DynamicImageBinder implements DynamicMediaAttacher, View.OnClickListener {

    Context context;

    /**
     * Holds one URL per bean, in the beans' order; it stays empty when the constructor gets a null
     * list.
     */
    ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * A null list is accepted and leaves imageUrls empty. A bean whose originalUrl is null still
     * adds a null entry.
     */
    public DynamicImageBinder(@NonNull Context context, ArrayList<DynamicImageBean> images) {
        this.context = context;
        if (images != null) {
            for (DynamicImageBean image : images) {
                imageUrls.add(image.originalUrl);
            }

        }
    }

    /**
     * Because removeAllViews runs first, calling attachTo again on a reused container replaces the
     * earlier pictures instead of stacking them. With zero URLs no branch matches, so the
     * container is left empty.
     */
    @Override
    public void attachTo(final ViewGroup parent) {
        //移除父布局所有子部件
        parent.removeAllViews();
        if (imageUrls.size() == 1) {

            // The item is inflated without a root and then added to parent by addView.
            View item = LayoutInflater.from(context).inflate(R.layout.jya_dynamic_img1, null);

            ImageView dynamic_img1 = (ImageView) item.findViewById(R.id.dynamic_img1);
            loadImage(dynamic_img1, imageUrls.get(0));

            dynamic_img1.setOnClickListener(this);

            parent.addView(item);


        } else if (imageUrls.size() == 2) {

            View item = LayoutInflater.from(context).inflate(R.layout.jya_dynamic_img2, null);

            ImageView dynamic_img1 = (ImageView) item.findViewById(R.id.dynamic_img1);
            loadImage(dynamic_img1, imageUrls.get(0));
            ImageView dynamic_img2 = (ImageView) item.findViewById(R.id.dynamic_img2);
            loadImage(dynamic_img2, imageUrls.get(1));

            dynamic_img1.setOnClickListener(this);
            dynamic_img2.setOnClickListener(this);

            parent.addView(item);

        } else if (imageUrls.size() >= 3) {

            addThreeImages(parent);

        }


    }

    /**
     * Fills three fixed slots and uses the fourth cell only when there are more than three URLs;
     * from five URLs on, that cell is overlaid by a count of the hidden pictures.
     */
    private void addThreeImages(final ViewGroup parent) {
        View item = LayoutInflater.from(context).inflate(R.layout.jya_dynamic_img3more, null);

        ImageView dynamic_img1 = (ImageView) item.findViewById(R.id.dynamic_img1);
        loadImage(dynamic_img1, imageUrls.get(0));
        ImageView dynamic_img2 = (ImageView) item.findViewById(R.id.dynamic_img2);
        loadImage(dynamic_img2, imageUrls.get(1));
        ImageView dynamic_img3 = (ImageView) item.findViewById(R.id.dynamic_img3);
        loadImage(dynamic_img3, imageUrls.get(2));

        dynamic_img1.setOnClickListener(this);
        dynamic_img2.setOnClickListener(this);
        dynamic_img3.setOnClickListener(this);

        // The fourth cell is hidden for exactly three images, so the grid shows only three
        // pictures.
        View dynamic_img4_fl = item.findViewById(R.id.dynamic_img4_fl);
        if (imageUrls.size() == 3) {
            dynamic_img4_fl.setVisibility(View.GONE);
        } else if (imageUrls.size() > 3) {

            dynamic_img4_fl.setVisibility(View.VISIBLE);

            ImageView dynamic_img4 = (ImageView) item.findViewById(R.id.dynamic_img4);
            loadImage(dynamic_img4, imageUrls.get(3));


            TextView dynamic_img_mask = (TextView) item.findViewById(R.id.dynamic_img_mask);

            if (imageUrls.size() == 4) {
                dynamic_img_mask.setVisibility(View.GONE);
            }

            if (imageUrls.size() > 4) {
                // The overlay is semi-transparent black, so the fourth picture stays faintly
                // visible under the count text.
                dynamic_img_mask.setBackgroundColor(0xaa000000);
                dynamic_img_mask.setVisibility(View.VISIBLE);
                // Counts the pictures beyond the four shown. Example: 7 URLs give "+3".
                dynamic_img_mask.setText("+" + (imageUrls.size()-4));
            }

            dynamic_img4.setOnClickListener(this);
            // The mask sits over the fourth picture, so it gets the listener too, and onClick
            // sends both it and dynamic_img4 to index 3.
            dynamic_img_mask.setOnClickListener(this);
        }


        parent.addView(item);
    }

    /**
     * Called once per visible slot with that slot's URL from imageUrls.
     */
    public abstract void loadImage(ImageView imageView, String url);

    @Override
    public void onClick(View v) {

        // One listener serves all slots, so the view id picks the start index, which matches the
        // slot's position in imageUrls. Any other id does nothing.
        if (R.id.dynamic_img1 == v.getId()) {

            RouteBuilder builder = RouteIntentBuilder.build("image_preview");
            builder.putExtra("photoList", imageUrls);
            builder.putExtra("selected_index", Integer.valueOf(0));
            builder.go(context);

        } else if (R.id.dynamic_img2 == v.getId()) {

            RouteBuilder builder = RouteIntentBuilder.build("image_preview");
            builder.putExtra("photoList", imageUrls);
            builder.putExtra("selected_index", Integer.valueOf(1));
            builder.go(context);

        } else if (R.id.dynamic_img3 == v.getId()) {

            RouteBuilder builder = RouteIntentBuilder.build("image_preview");
            builder.putExtra("photoList", imageUrls);
            builder.putExtra("selected_index", Integer.valueOf(2));
            builder.go(context);

        } else if (R.id.dynamic_img4 == v.getId() || R.id.dynamic_img_mask == v.getId()) {

            // A tap on the "+N" mask opens the preview at the fourth picture, not at the first
            // hidden one.
            RouteBuilder builder = RouteIntentBuilder.build("image_preview");
            builder.putExtra("photoList", imageUrls);
            builder.putExtra("selected_index", Integer.valueOf(3));
            builder.go(context);

        }
    }
}
