/*
 * Drives the image grid from the shared ImageGridManager list. Positions below the list size show
 * picked media through ImageHolder, and one add tile follows them until the list holds 9 items.
 * The count, view type and bind steps all read the manager's current size, so the list must change
 * before the grid is notified.
 */
package com.cyvaza.belriza.jya_dynamics.media.imagegrid;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.adapter.MageAdapterForActivity;

import com.cyvaza.belriza.jya_dynamics.preview.MediaItem;

public class ImageGridAdapter extends MageAdapterForActivity<MediaItem> {

    public ImageGridAdapter(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageHolder) {
            ((ImageHolder) holder).setData(ImageGridManager.getInstance().get(position));
        } else if (holder instanceof AddHolder) {
            ((AddHolder) holder).setData(null);
        }
    }

    @Override
    public int getItemCount() {
        // With 4 items the grid has 5 cells, the last being the add tile. With 9 or more it stops
        // at 9 cells and shows no add tile.
        if (ImageGridManager.getInstance().getSize() < 9) {
            return ImageGridManager.getInstance().getSize() + 1;
        }
        return 9;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 2 is a picked item and type 1 is the add tile, the only two values getItemViewType
        // returns.
        if (viewType == 2) {
            View view = LayoutInflater.from(getActivity()).inflate(ImageHolder.LAYOUT_ID, parent, false);
            return new ImageHolder(getActivity(), view);
        }

        if (viewType == 1) {
            View view = LayoutInflater.from(getActivity()).inflate(AddHolder.LAYOUT_ID, parent, false);
            return new AddHolder(getActivity(), view);
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == ImageGridManager.getInstance().getSize()) {
            return 1;
        } else {
            return 2;
        }
    }
}
