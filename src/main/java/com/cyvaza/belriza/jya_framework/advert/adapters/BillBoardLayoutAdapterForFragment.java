/*
 * Does the same showType-to-holder mapping as the activity adapter, but holders are built with the
 * inherited fragment instead of an activity. The fragment and the ad list come in through the
 * constructor. RecyclerView calls getItemViewType, then onCreateViewHolder, then onBindViewHolder,
 * and each of them reads the same items list.
 */
package com.cyvaza.belriza.jya_framework.advert.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.adapter.MageAdapterForFragment;
import syvelio.framework.viewholder.MageViewHolderForFragment;

import com.cyvaza.belriza.jya_framework.advert.bean.Advertisement;
import com.cyvaza.belriza.jya_framework.advert.viewholders.GifViewHolderForFragment;
import com.cyvaza.belriza.jya_framework.advert.viewholders.ImageViewHolderForActivity;
import com.cyvaza.belriza.jya_framework.advert.viewholders.ImageViewHolderForFragment;
import com.cyvaza.belriza.jya_framework.advert.viewholders.TextViewHolderForFragment;
import com.cyvaza.belriza.jya_framework.advert.viewholders.WebViewHolderForFragment;

import java.util.ArrayList;

public class BillBoardLayoutAdapterForFragment extends MageAdapterForFragment<Advertisement> {

    /**
     * Both arguments go to MageAdapterForFragment; the fragment and items fields used below are
     * inherited from it.
     */
    public BillBoardLayoutAdapterForFragment(@NonNull Fragment fragment, @NonNull ArrayList<Advertisement> adList) {
        super(fragment, adList);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An ad left at the default showType of -1, or any value outside 1 to 4, gets the empty
        // holder from onCreateViewHolder.
        Advertisement advert = getItem(position);
        return advert.showType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (!(holder instanceof MageViewHolderForFragment)) {
            return;
        }
        MageViewHolderForFragment viewHolder = (MageViewHolderForFragment) holder;
        // The holder is cast to the fragment base type; only the empty holder for unknown types
        // does not extend MageViewHolderForFragment and binds nothing.
        viewHolder.setData(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // holder is assigned in every switch branch, so the null start value is never returned.
        RecyclerView.ViewHolder holder = null;
        View currentItemView = null;

        switch (viewType) {
            case Advertisement.TYPE_IMAGE:
                currentItemView = inflateView(parent, ImageViewHolderForActivity.LAYOUT_ID);
                holder = new ImageViewHolderForFragment(fragment, currentItemView);
                break;
            case Advertisement.TYPE_TEXT:
                currentItemView = inflateView(parent, TextViewHolderForFragment.LAYOUT_ID);
                holder = new TextViewHolderForFragment(fragment, currentItemView);
                break;
            case Advertisement.TYPE_WEBVIEW:
                currentItemView = inflateView(parent, WebViewHolderForFragment.LAYOUT_ID);
                holder = new WebViewHolderForFragment(fragment, currentItemView);
                break;
            case Advertisement.TYPE_GIF:
                currentItemView = inflateView(parent, GifViewHolderForFragment.LAYOUT_ID);
                holder = new GifViewHolderForFragment(fragment, currentItemView);
                break;
            // Unknown view types get an empty holder that binds nothing.
            default:
                // An anonymous subclass is required because RecyclerView.ViewHolder is abstract;
                // this row shows an empty View.
                holder = new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
                break;
        }

        return holder;
    }
}
