/*
 * Shows an image advert inside a fragment. findViews looks up the ImageView, and loadData has
 * Glide load the advert's imageUrl into it.
 */
package com.cyvaza.belriza.jya_framework.advert.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cyvaza.belriza.jya_framework.R;
import com.cyvaza.belriza.jya_framework.advert.bean.Advertisement;

public class ImageViewHolderForFragment extends AdvertViewHolderForFragment<Fragment, Advertisement> {

    // 图片组件
    private ImageView imageView;

    public static final int LAYOUT_ID = R.layout.jy_advert_view_img;

    public ImageViewHolderForFragment(@NonNull Fragment fragment, @NonNull View viewRoot) {
        super(fragment, viewRoot);
    }

    @Override
    public void findViews() {
        imageView = (ImageView) findViewById(R.id.ad_img);
    }

    /**
     * Glide.with(fragment) ties the request to the fragment's lifecycle. centerCrop fills the view
     * and trims the overflow. This relies on findViews having set imageView first.
     */
    @Override
    public void loadData() {
        ((RequestBuilder) Glide
                .with(getFragment())
                .load(getData().imageUrl)
                .centerCrop())
                .into(imageView);
    }
}
