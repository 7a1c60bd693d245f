/*
 * Shows an image advert inside an activity. findViews looks up the ImageView from the image
 * layout, and loadData asks Glide to fetch the advert's imageUrl into it.
 */
package com.cyvaza.belriza.jya_framework.advert.viewholders;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cyvaza.belriza.jya_framework.R;
import com.cyvaza.belriza.jya_framework.advert.bean.Advertisement;

public class ImageViewHolderForActivity extends AdvertViewHolderForActivity<AppCompatActivity, Advertisement> {

    // 图片组件
    private ImageView imageView;

    public static final int LAYOUT_ID = R.layout.jy_advert_view_img;

    public ImageViewHolderForActivity(@NonNull Activity activity, @NonNull View viewRoot) {
        super(activity, viewRoot);
    }

    @Override
    public void findViews() {
        imageView = (ImageView) findViewById(R.id.ad_img);
    }

    /**
     * Glide.with(activity) ties the request to the activity's lifecycle. centerCrop scales the
     * picture to fill the view and crops whatever overflows. imageView must already be assigned by
     * findViews, or into() receives null.
     */
    @Override
    public void loadData() {
        ((RequestBuilder) Glide
                .with(getActivity())
                .load(getData().imageUrl)
                .centerCrop())
                .into(imageView);
    }
}
