/*
 * Shows the life photos from the LifePhotoManager singleton in an activity's RecyclerView, with a
 * camera cell at position 0 ahead of them. Photo positions are offset by one when read from the
 * manager, so position p shows entry p − 1, and the view type is 0 for the camera cell and the
 * photo's photoId otherwise.
 */
package com.cyvaza.belriza.jya_profile.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.adapter.MageAdapterForActivity;

import com.cyvaza.belriza.jya_profile.adapter.viewHolder.ProfilePhotoCameraViewHolderForActivity;
import com.cyvaza.belriza.jya_profile.adapter.viewHolder.ProfilePhotoViewHolderForActivity;
import com.cyvaza.belriza.jya_profile.photo.LifePhotoManager;

public class ProfilePhotoAdapterForActivity extends MageAdapterForActivity<Activity> {
    public ProfilePhotoAdapterForActivity(@NonNull Activity a) {
        super(a);
    }

    @Override
    public int getItemCount() {
        // One cell more than the number of photos: 3 photos give 4 cells, and an empty manager
        // still gives the single camera cell.
        return LifePhotoManager.getInstance().getSize() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: photoIds [4, 8] give view types 0, 4 and 8 for positions 0, 1 and 2.
        return position == 0 ? 0 : LifePhotoManager.getInstance().get(position - 1).photoId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProfilePhotoCameraViewHolderForActivity) {
            ProfilePhotoCameraViewHolderForActivity h = (ProfilePhotoCameraViewHolderForActivity) holder;
            // The camera cell carries no photo and is bound with null.
            h.setData(null);
        } else {
            ProfilePhotoViewHolderForActivity h = (ProfilePhotoViewHolderForActivity) holder;
            h.setData(LifePhotoManager.getInstance().get(position - 1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = inflateView(parent, ProfilePhotoCameraViewHolderForActivity.LAYOUT_ID);
            // The camera holder receives this adapter as its third argument.
            return new ProfilePhotoCameraViewHolderForActivity(activity, itemView,this);
        }
        View itemView = inflateView(parent, ProfilePhotoViewHolderForActivity.LAYOUT_ID);
        return new ProfilePhotoViewHolderForActivity(activity, itemView);
    }
}
