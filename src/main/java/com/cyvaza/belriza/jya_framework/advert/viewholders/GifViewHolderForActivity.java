/*
 * Binds an Advertisement into the GIF advert layout for an activity host. findViews looks up the
 * GifImageView, and loadData reads the advert's imageUrl.
 */
package com.cyvaza.belriza.jya_framework.advert.viewholders;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.cyvaza.belriza.jya_framework.R;
import com.cyvaza.belriza.jya_framework.advert.bean.Advertisement;

import pl.droidsonroids.gif.GifImageView;

public class GifViewHolderForActivity extends AdvertViewHolderForActivity<AppCompatActivity, Advertisement> {

    // 图片组件
    private GifImageView gifImageView;

    public static final int LAYOUT_ID = R.layout.jy_advert_view_gif;

    public GifViewHolderForActivity(@NonNull Activity activity, @NonNull View viewRoot) {
        super(activity, viewRoot);
    }

    @Override
    public void findViews() {
        gifImageView = (GifImageView) findViewById(R.id.ad_gif);
    }

    @Override
    public void loadData() {
        // Splitting on "/" drops trailing empty pieces, so "a/b.gif" gives 2 pieces while "/"
        // alone gives 0 and takes the early return. A null imageUrl throws here.
        String[] splitStr = getData().imageUrl.split("/");
        if (splitStr.length == 0) return;
    }
}
