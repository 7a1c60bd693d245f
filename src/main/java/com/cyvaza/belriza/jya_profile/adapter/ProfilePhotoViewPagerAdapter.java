/*
 * Pages through a list of LifePhotoBean for a full-screen preview in a ViewPager. Each page
 * inflates item_photo_view and loads the photo's url into a PhotoView with Glide, using the
 * resource given at construction as both the placeholder and the error image. The loading layout
 * appears when a load fails, and a tap on the photo or on that layout finishes the hosting
 * activity. getItemPosition reports POSITION_NONE, so a data-change notification rebuilds every
 * page.
 */
package com.cyvaza.belriza.jya_profile.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.cyvaza.belriza.jya_framework.user.LifePhotoBean;
import com.cyvaza.belriza.jya_profile.R;

import java.util.List;

/**
 * 照片预览的PagerAdapter
 */
public class ProfilePhotoViewPagerAdapter extends PagerAdapter {

    private Activity activity;
    private List<LifePhotoBean> photos;
    private LayoutInflater inflater;
    /**
     * Drawable resource id that Glide shows while a photo loads and again if it fails.
     */
    private int placeholderResId;

    public ProfilePhotoViewPagerAdapter(Activity activity, List<LifePhotoBean> photos, int placeholderResId) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.photos = photos;
        this.placeholderResId = placeholderResId;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View point = (View) object;
        ((ViewPager) container).removeView(point);
    }

    @Override
    public int getCount() {
        if (photos != null) {
            // A null list reports 0 pages, so instantiateItem is never called with it.
            return photos.size();
        }
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; it is attached only at the end through container.addView.
        View view = inflater.inflate(R.layout.item_photo_view, null);
        // 图片的view
        PhotoView photoView = view.findViewById(R.id.photo_view);
        final RelativeLayout loadingLayout = view.findViewById(R.id.loading_layout);
        final TextView loadingText = view.findViewById(R.id.loading_txt);

        // 加载图片
        RequestBuilder<Drawable> mRequest = Glide.with(activity)
                .load(photos.get(position).url);

        // 加载监听
        mRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // 显示失败布局
                loadingLayout.setVisibility(View.VISIBLE);
                // Returning false lets Glide go on to show the error drawable set below, alongside
                // the now-visible loading layout.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                loadingLayout.setVisibility(View.GONE);
                // Returning false lets Glide set the loaded drawable into photoView; the listener
                // only hides the loading layout.
                return false;
            }
        });

        // 指定占位图并加载图片
        mRequest.placeholder(placeholderResId).error(placeholderResId).into(photoView);

        // 图片的单击事件
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView imageView, float x, float y) {
                // A single tap on the photo closes the preview.
                activity.finish();
            }
        });

        // 加载失败布局点击
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        // Adds the page at child index 0; ViewPager lays pages out by position, so this does not
        // change page order.
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the view itself as the page key.
        return view == (View) object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE makes ViewPager destroy and re-create all pages whenever
        // notifyDataSetChanged is called.
        return POSITION_NONE;
    }
}
