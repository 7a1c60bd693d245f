/*
 * Shows a list of PhotoInfo in an activity's RecyclerView, binding each entry into an
 * InterestViewHolder.
 */
package com.cyvaza.belriza.jya_profile.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.adapter.MageAdapterForActivity;

import com.cyvaza.belriza.jya_profile.adapter.viewHolder.InterestViewHolder;
import com.cyvaza.belriza.jya_profile.beans.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣爱好
 */

public class InterestAdapter extends MageAdapterForActivity<PhotoInfo> {
    /**
     * The empty list is replaced by the constructor argument, which is kept by reference, so later
     * changes the caller makes to that list are what this adapter shows; a null argument would
     * make getItemCount throw.
     */
    private List<PhotoInfo> items = new ArrayList<>();

    public InterestAdapter(@NonNull Activity a, List<PhotoInfo> items ) {
        super(a);
        this.items = items;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates InterestViewHolder and no other type.
        InterestViewHolder h = (InterestViewHolder) holder;
        h.setData(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView=inflateView(parent, InterestViewHolder.LAYOUT_ID);
        return new InterestViewHolder(activity,itemView);
    }
}
