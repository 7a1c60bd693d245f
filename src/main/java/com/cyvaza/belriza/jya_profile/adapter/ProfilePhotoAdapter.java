/*
 * Shows the owner's life photos from the LifePhotoManager singleton in a fragment's RecyclerView,
 * with an extra camera cell fixed at position 0. Every photo lookup is shifted by one, so adapter
 * position p shows manager entry p − 1.
 */
package com.cyvaza.belriza.jya_profile.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.adapter.MageAdapterForFragment;

import com.cyvaza.belriza.jya_profile.adapter.viewHolder.ProfilePhotoCameraViewHolder;
import com.cyvaza.belriza.jya_profile.adapter.viewHolder.ProfilePhotoViewHolder;
import com.cyvaza.belriza.jya_profile.photo.LifePhotoManager;

/**
 * 人生照适配器
 */
public class ProfilePhotoAdapter extends MageAdapterForFragment<Fragment> {
    public ProfilePhotoAdapter(@NonNull Fragment f) {
        super(f);
    }

    @Override
    public int getItemCount() {
        //人生照数量+1相机
        return LifePhotoManager.getInstance().getSize() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: manager photoIds [5, 9] give view types 0, 5 and 9 for positions 0, 1 and 2.
        return position == 0 ? 0 : LifePhotoManager.getInstance().get(position - 1).photoId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProfilePhotoCameraViewHolder) {
            ProfilePhotoCameraViewHolder h = (ProfilePhotoCameraViewHolder) holder;
            // The camera cell shows no photo, so it is bound with null.
            h.setData(null);
        } else {
            ProfilePhotoViewHolder h = (ProfilePhotoViewHolder) holder;
            // Position 1 reads manager entry 0, matching the offset used in getItemViewType.
            h.setData(LifePhotoManager.getInstance().get(position - 1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = inflateView(parent, ProfilePhotoCameraViewHolder.LAYOUT_ID);
            // The camera holder receives this adapter as its third argument.
            return new ProfilePhotoCameraViewHolder(fragment, itemView, this);
        }
        View itemView = inflateView(parent, ProfilePhotoViewHolder.LAYOUT_ID);
        return new ProfilePhotoViewHolder(fragment, itemView);
    }
}
