/*
 * Feeds a fragment-hosted RecyclerView from its own OwnerItem list: setItems replaces the list
 * contents, getItemCount reports its size, and each row is an OwnerItemGroupGridViewHolder
 * inflated from that holder's layout and given the item at its position.
 */
package com.cyvaza.belriza.jya_profile.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.adapter.MageAdapterForFragment;

import com.cyvaza.belriza.jya_profile.adapter.viewHolder.OwnerItemGroupGridViewHolder;
import com.cyvaza.belriza.jya_profile.beans.OwnerItem;

import java.util.ArrayList;

public class GroupGridAdapter extends MageAdapterForFragment<OwnerItem> {

    private ArrayList<OwnerItem> items = new ArrayList<>();

    public GroupGridAdapter(@NonNull Fragment f) {
        super(f);
    }

    @Override
    public void setItems(ArrayList<OwnerItem> items) {
        // The contents are replaced, not appended: two calls with 3 items each leave 3. No change
        // notification is issued here.
        if(this.items.size() >0){
            this.items.clear();
        }
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates no other holder type.
        OwnerItemGroupGridViewHolder h = (OwnerItemGroupGridViewHolder) holder;
        h.setData(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflateView(parent, OwnerItemGroupGridViewHolder.LAYOUT_ID);
        return new OwnerItemGroupGridViewHolder(fragment, itemView);
    }
}
