/*
 * RecyclerView adapter for group expression items. Each cell is a square ImageView built in code,
 * itemSize pixels on a side with the same padding on all four sides. Binding hands the item and
 * the shared click listener to InputExHolder, and a null list reports zero items.
 */
package com.syvelio.ui.chat.presenters.expression.expression003.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvelio.ui.chat.expression.classify.group.ExpressionItem;
import com.syvelio.ui.chat.presenters.expression.expression003.holders.InputExHolder;

import java.util.ArrayList;

public class InputExAdapter extends RecyclerView.Adapter<InputExHolder> {

    private Activity activity;
    private ArrayList<ExpressionItem> items;
    private View.OnClickListener clickListener;
    private int itemSize;
    private int padding;

    public InputExAdapter(Activity activity, ArrayList<ExpressionItem> items, int itemSize, int padding, View.OnClickListener clickListener) {
        this.activity = activity;
        this.items = items;
        this.itemSize = itemSize;
        this.padding = padding;
        this.clickListener = clickListener;
    }

    @Override
    public InputExHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        // No layout is inflated; the holder receives the ImageView itself as its item view.
        ImageView imageView = new ImageView(activity);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(itemSize, itemSize);
        imageView.setLayoutParams(params);
        // Padding comes out of the cell: itemSize 96 and padding 12 leave 72 px for the image.
        imageView.setPadding(padding, padding, padding, padding);
        return new InputExHolder(imageView, activity);
    }

    @Override
    public void onBindViewHolder(InputExHolder holder, int position) {
        holder.bindData(items.get(position), clickListener);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
