/*
 * Pages through a list of LifePhotoBean for a full-screen preview in a ViewPager. Each page
 * inflates item_photo_view, loads the photo's url into a PhotoView with Glide when the url is not
 * empty, and reveals the loading layout if the load fails. A tap on the photo or on the loading
 * layout finishes the hosting activity. Because getItemPosition reports POSITION_NONE, a
 * data-change notification after setPhotos makes the ViewPager rebuild its pages from the new list
 * instead of keeping old views.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import syvelio.mage.util.StringUtils;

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
public class PhotoViewPagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private Activity activity;
    /**
     * May be null, in which case getCount reports 0; the list is held by reference.
     */
    private List<LifePhotoBean> photos;

    public PhotoViewPagerAdapter(Activity activity, List<LifePhotoBean> photos) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.photos = photos;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells ViewPager that no existing page is still valid, so every page is
        // destroyed and re-created on the next notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page key is the inflated view itself, as returned by instantiateItem, so it can be
        // removed directly.
        View point = (View) object;
        ((ViewPager) container).removeView(point);
    }


    @Override
    public int getCount() {
        if (photos != null) {
            return photos.size();
        }
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated without a parent; the view is attached to the pager only at the end, through
        // container.addView.
        View view = inflater.inflate(R.layout.item_photo_view, null);
        // 图片的view
        PhotoView photoView = view.findViewById(R.id.photo_view);
        final RelativeLayout loadingLayout = view.findViewById(R.id.loading_layout);
        final TextView loadingText = view.findViewById(R.id.loading_txt);

        // A url that StringUtils.isEmpty reports as empty skips Glide, leaving the page in the
        // layout's initial state with no image loaded.
        if (!StringUtils.isEmpty( photos.get(position).url) ) {
            // 加载图片
            RequestBuilder<Drawable> mRequest = Glide.with(activity).load(photos.get(position).url);

            // 加载监听
            mRequest.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // 显示失败布局
                    loadingLayout.setVisibility(View.VISIBLE);
                    // Returning false lets Glide go on with its normal failure handling for the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    loadingLayout.setVisibility(View.GONE);
                    // Returning false lets Glide set the drawable into photoView as usual; the
                    // listener only toggles the loading layout.
                    return false;
                }
            });

            // 加载图片
            mRequest.into(photoView);
        }

        // 图片的单击事件
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView imageView, float x, float y) {
                // A single tap anywhere on the photo closes the preview.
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

        // Adds the page at child index 0; ViewPager lays pages out by their position, so the child
        // order does not set the page order.
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Works because instantiateItem returns the view itself as the page key.
        return view == object;
    }

    /**
     * Replaces only the reference; the pager shows the new list after the adapter is notified of a
     * change.
     */
    public void setPhotos(List<LifePhotoBean> photos) {
        this.photos = photos;
    }
}
