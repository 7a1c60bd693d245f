/*
 * Supplies ViewPager pages, each loading one image address from the list with Glide into a
 * zoomable PhotoView. Each page is inflated fresh in instantiateItem, returned as its own key
 * object and removed from the container in destroyItem. The loading layout keeps its inflated
 * state until Glide reports: a failure makes it visible, and a ready image hides it and sets the
 * drawable directly. Tapping the photo or the loading layout finishes the host activity, which
 * closes the preview.
 */
package com.cyvaza.belriza.jya_dynamics.preview2;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.cyvaza.belriza.jya_dynamics.R;

import java.util.ArrayList;

public class PhotoPreviewAdapter extends PagerAdapter {

    private ArrayList<String> photos;
    private LayoutInflater inflater;
    private Activity activity;

    public PhotoPreviewAdapter(Activity act, ArrayList<String> photos) {
        this.activity = act;
        inflater = LayoutInflater.from(act);
        this.photos = photos;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * A null list is treated as empty, so the pager shows no pages.
     */
    @Override
    public int getCount() {
        if (photos != null) {
            return photos.size();
        } else {
            return 0;
        }
    }

    /**
     * 数据刷新时所有页面都重新创建
     */
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged discard and recreate
        // all pages.
        return POSITION_NONE;
    }

    /**
     * The page view itself is the key object returned by instantiateItem, so an identity
     * comparison is enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }

    @Override
    public View instantiateItem(final ViewGroup view, int position) {
        // Inflated with no parent; the addView call at the end of this method attaches it to the
        // pager.
        View imageLayout = inflater.inflate(R.layout.jya_image_preview_item, null);
        final PageHolder holder = new PageHolder();
        holder.photoView = imageLayout.findViewById(R.id.photo_view);
        holder.loadingLayout = imageLayout.findViewById(R.id.loading_layout);
        holder.loadingText = imageLayout.findViewById(R.id.loading_txt);
        imageLayout.setTag(holder);

        RequestBuilder<Drawable> requestBuilder = Glide.with(activity)
                .load(photos.get(position));

        requestBuilder.listener(new RequestListener<Drawable>() {
            // Returning false leaves Glide to run its normal failure handling on the target after
            // the loading layout is shown.
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.loadingLayout.setVisibility(View.VISIBLE);
                return false;
            }

            // Returning true tells Glide the listener has handled the result, so the drawable is
            // set on the PhotoView here instead of by the target.
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.loadingLayout.setVisibility(View.GONE);
                holder.photoView.setImageDrawable(resource);
                return true;
            }
        });

        requestBuilder.into(holder.photoView);



        holder.photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                activity.finish();
            }
        });

        // The loading layout becomes visible when an image fails, and tapping it also closes the
        // preview, so a failed page can still be dismissed.
        holder.loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activity.finish();
            }
        });

        // The view is added at index 0 of the container, and that same view is returned as the
        // page key checked in isViewFromObject.
        view.addView(imageLayout, 0);
        return imageLayout;
    }


    /**
     * Groups the views of one page so the Glide listener and the tap handlers capture them
     * together.
     */
    private class PageHolder {
        PhotoView photoView;
        RelativeLayout loadingLayout;
        TextView loadingText;
    }

}
