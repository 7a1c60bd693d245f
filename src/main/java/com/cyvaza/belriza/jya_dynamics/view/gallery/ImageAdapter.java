/*
 * Shows the thumbnail of each DynamicImageBean as one RecyclerView item, inflating the gallery
 * item layout and loading the URL into its image view with Glide, centre-cropped. The adapter is
 * tied to either an Activity or a Fragment, which serves as both the inflation context and the
 * scope Glide attaches the request to. The item count and the bound data come directly from the
 * list given to the constructor.
 */
package com.cyvaza.belriza.jya_dynamics.view.gallery;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicImageBean;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder>
{

    private Activity activity;
    /**
     * Each constructor sets only one of activity and fragment; the one that is set supplies the
     * inflater context and the Glide request scope.
     */
    private Fragment fragment;
    private ArrayList<DynamicImageBean> images = new ArrayList<>();


    public class ImageHolder extends RecyclerView.ViewHolder
    {
        ImageView imageView;

        public ImageHolder(View itemView)
        {
            super(itemView);
            imageView = itemView.findViewById(com.cyvaza.belriza.jya_dynamics.R.id.imageview);
        }

        public void loadImage(String url)
        {
            if(null != activity)
            {
                // The activity takes precedence over the fragment; if neither is set, no load is
                // started.
                Glide.with(activity).load(url).centerCrop().into(imageView);
            }
            else if(null != fragment)
            {
                Glide.with(fragment).load(url).centerCrop().into(imageView);
            }
        }
    }

    public ImageAdapter(Activity activity, ArrayList<DynamicImageBean> images)
    {
        // The caller's list is stored by reference, so later changes to it are what getItemCount
        // and onBindViewHolder see, and a null list makes getItemCount throw NullPointerException.
        this.images = images;
        this.activity = activity;
    }

    public ImageAdapter(Fragment fragment, ArrayList<DynamicImageBean> images)
    {
        this.images = images;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount()
    {
        return images.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ImageAdapter.ImageHolder imageHolder, final int position)
    {
        if(null != imageHolder)
            imageHolder.loadImage(images.get(position).thumbnailUrl);
    }

    @Override
    public ImageAdapter.ImageHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = null;
        if(null != activity)
        {
            // attachToRoot is false because RecyclerView adds the item view itself; the parent is
            // still passed so that the layout's root params are applied.
            view = LayoutInflater.from(activity).inflate(com.cyvaza.belriza.jya_dynamics.R.layout.jya_layout_gallery_item, viewGroup, false);
        }
        else if(null != fragment)
        {
            view = LayoutInflater.from(fragment.getContext()).inflate(com.cyvaza.belriza.jya_dynamics.R.layout.jya_layout_gallery_item, viewGroup, false);
        }
        if(null == view)
            return null;
        ImageHolder item = new ImageHolder(view);
        return item;
    }


}
