/*
 * Lists the life photos held by the LifePhotoManager singleton in an activity's RecyclerView
 * without keeping a list of its own: count, view type and bound data are read from the manager on
 * each call. A photo's photoId serves as its view type, so a photoId of 0 yields the camera-style
 * holder and any other id yields the regular photo holder.
 */
package com.cyvaza.belriza.jya_profile.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.adapter.MageAdapterForActivity;

import com.cyvaza.belriza.jya_framework.user.LifePhotoBean;
import com.cyvaza.belriza.jya_profile.adapter.viewHolder.OtherProfileCameraViewHolder;
import com.cyvaza.belriza.jya_profile.adapter.viewHolder.OtherProfilePhotoViewHolder;
import com.cyvaza.belriza.jya_profile.photo.LifePhotoManager;

/**
 * 其它人生照列表适配器
 */
public class OtherProfilePhotoAdapter extends MageAdapterForActivity<LifePhotoBean> {

    public OtherProfilePhotoAdapter(@NonNull Activity a) {
        super(a);
    }

    @Override
    public int getItemCount() {
        return LifePhotoManager.getInstance().getSize();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: photoIds [0, 12, 7] give view types 0, 12 and 7, so only position 0 gets a
        // camera holder; RecyclerView keeps recycled holders per type, so each distinct photoId
        // has its own pool.
        return  LifePhotoManager.getInstance().get(position).photoId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not view type; both kinds are given the manager entry at
        // the same position.
        if (holder instanceof OtherProfileCameraViewHolder) {
            OtherProfileCameraViewHolder h = (OtherProfileCameraViewHolder) holder;
            h.setData(LifePhotoManager.getInstance().get(position));
        } else {
            OtherProfilePhotoViewHolder h = (OtherProfilePhotoViewHolder) holder;
            h.setData(LifePhotoManager.getInstance().get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 maps to the camera layout; every other value maps to the photo layout.
        if (viewType == 0) {
            View itemView = inflateView(parent, OtherProfileCameraViewHolder.LAYOUT_ID);
            OtherProfileCameraViewHolder h = new OtherProfileCameraViewHolder(activity, itemView);
            return h;
        }
        View itemView = inflateView(parent, OtherProfilePhotoViewHolder.LAYOUT_ID);
        OtherProfilePhotoViewHolder h = new OtherProfilePhotoViewHolder(activity, itemView);
        return h;
    }
}
