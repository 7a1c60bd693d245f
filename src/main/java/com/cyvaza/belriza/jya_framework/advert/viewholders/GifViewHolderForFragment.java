/*
 * Binds an Advertisement into the GIF advert layout for a fragment host. findViews looks up the
 * GifImageView, and loadData splits the advert's imageUrl.
 */
package com.cyvaza.belriza.jya_framework.advert.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.cyvaza.belriza.jya_framework.R;
import com.cyvaza.belriza.jya_framework.advert.bean.Advertisement;

import pl.droidsonroids.gif.GifImageView;

public class GifViewHolderForFragment extends AdvertViewHolderForFragment<Fragment, Advertisement> {

    // 图片组件
    private GifImageView gifImageView;

    public static final int LAYOUT_ID = R.layout.jy_advert_view_gif;

    public GifViewHolderForFragment(@NonNull Fragment fragment, @NonNull View viewRoot) {
        super(fragment, viewRoot);
    }

    @Override
    public void findViews() {
        gifImageView = (GifImageView) findViewById(R.id.ad_gif);
    }

    @Override
    public void loadData() {
        // For example "x/y.gif" splits into 2 pieces, while "/" yields an empty array and returns
        // early. A null imageUrl throws NullPointerException.
        String[] splitStr = getData().imageUrl.split("/");
        if (splitStr.length == 0) return;
    }
}
