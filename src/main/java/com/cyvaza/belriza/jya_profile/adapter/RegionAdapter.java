/*
 * Shows a list of RegionBean in an activity's RecyclerView, binding each entry into a
 * RegionViewHolder; the list comes from setRegions and is held by reference.
 */
package com.cyvaza.belriza.jya_profile.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.adapter.MageAdapterForActivity;

import com.cyvaza.belriza.jya_framework.bean.RegionBean;
import com.cyvaza.belriza.jya_profile.adapter.viewHolder.RegionViewHolder;

import java.util.List;

/**
 * activity 访问的 adapter
 */
public class RegionAdapter extends MageAdapterForActivity<Activity> {

    /**
     * Null until setRegions is called; getItemCount then gives 0, so no binding takes place.
     */
    private List<RegionBean> regions;

    public RegionAdapter(@NonNull Activity a) {
        super(a);
    }

    public void setRegions(List<RegionBean> regions) {
        // Replaces only the reference and issues no change notification.
        this.regions = regions;
    }

    @Override
    public int getItemCount() {
        return regions == null ? 0 : regions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates RegionViewHolder and no other type.
        RegionViewHolder h = (RegionViewHolder)holder;
        h.setData(regions.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflateView(parent, RegionViewHolder.LAYOUT_ID);
        return new RegionViewHolder(activity, itemView);
    }
}
