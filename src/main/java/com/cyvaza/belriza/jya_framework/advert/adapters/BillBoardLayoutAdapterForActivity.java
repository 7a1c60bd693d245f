/*
 * Turns a list of Advertisement objects into RecyclerView rows hosted by an activity. RecyclerView
 * first asks getItemViewType, which returns the ad's showType. It then calls onCreateViewHolder,
 * which inflates the layout for that type and builds the holder with the inherited activity.
 * Finally onBindViewHolder passes the ad at that position to the holder's setData. The type chosen
 * for a position and the item later bound there both come from the same inherited items list, so
 * that list must not change between those calls.
 */
package com.cyvaza.belriza.jya_framework.advert.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.adapter.MageAdapterForActivity;
import syvelio.framework.viewholder.MageViewHolderForActivity;

import com.cyvaza.belriza.jya_framework.advert.bean.Advertisement;
import com.cyvaza.belriza.jya_framework.advert.viewholders.GifViewHolderForActivity;
import com.cyvaza.belriza.jya_framework.advert.viewholders.ImageViewHolderForActivity;
import com.cyvaza.belriza.jya_framework.advert.viewholders.TextViewHolderForActivity;
import com.cyvaza.belriza.jya_framework.advert.viewholders.WebViewHolderForActivity;

/**
 * Each row's view type is taken from the ad's showType, so only the four Advertisement TYPE_
 * constants produce a content holder; any other showType gets an empty holder.
 */
public class BillBoardLayoutAdapterForActivity extends MageAdapterForActivity<Advertisement> {

    @Override
    public int getItemCount() {
        // Counts the same inherited items list that onBindViewHolder indexes, so every position
        // RecyclerView binds has an item.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // showType starts at -1 in Advertisement, so an ad whose fillFromJson failed before
        // reading it lands in the default branch of onCreateViewHolder.
        Advertisement advert = getItem(position);
        return advert.showType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (!(holder instanceof MageViewHolderForActivity)) {
            return;
        }
        MageViewHolderForActivity viewHolder = (MageViewHolderForActivity) holder;
        // Content holders created below extend MageViewHolderForActivity; the empty holder used
        // for an unknown showType has nothing to bind.
        viewHolder.setData(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every branch of the switch assigns holder, including default, so this method never
        // returns null.
        RecyclerView.ViewHolder holder = null;
        View currentItemView = null;

        switch (viewType) {
            case Advertisement.TYPE_IMAGE:
                currentItemView = inflateView(parent, ImageViewHolderForActivity.LAYOUT_ID);
                holder = new ImageViewHolderForActivity(activity, currentItemView);
                break;
            case Advertisement.TYPE_TEXT:
                currentItemView = inflateView(parent, TextViewHolderForActivity.LAYOUT_ID);
                holder = new TextViewHolderForActivity(activity, currentItemView);
                break;
            case Advertisement.TYPE_WEBVIEW:
                currentItemView = inflateView(parent, WebViewHolderForActivity.LAYOUT_ID);
                holder = new WebViewHolderForActivity(activity, currentItemView);
                break;
            case Advertisement.TYPE_GIF:
                currentItemView = inflateView(parent, GifViewHolderForActivity.LAYOUT_ID);
                holder = new GifViewHolderForActivity(activity, currentItemView);
                break;
            // For any other showType, an empty holder is returned.
            default:
                // RecyclerView.ViewHolder is abstract, so an anonymous subclass is needed; the
                // bare View gives the row no content.
                holder = new RecyclerView.ViewHolder(new View(parent.getContext())) {};
                break;
        }

        return holder;
    }

    /**
     * Only subclasses or same-package code can construct this adapter; it passes null to the
     * MageAdapterForActivity constructor.
     */
    protected BillBoardLayoutAdapterForActivity() {
        super(null);
    }
}
