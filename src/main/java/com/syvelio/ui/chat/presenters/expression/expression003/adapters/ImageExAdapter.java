/*
 * RecyclerView adapter that shows expression pack items as fixed-size cells. Each cell is inflated
 * from a layout and forced to width by height pixels. Its inner image is made a square sized from
 * the smaller side minus 16dp. Binding passes the item and the shared click listener to
 * ImageExHolder, and a null list counts as zero items.
 */
package com.syvelio.ui.chat.presenters.expression.expression003.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syvelio.ui.R;
import com.syvelio.ui.chat.expression.classify.pack.ExpressionPackItem;
import com.syvelio.ui.chat.presenters.expression.expression003.holders.ImageExHolder;
import syvelio.mage.util.DensityUtils;

import java.util.ArrayList;

public class ImageExAdapter extends RecyclerView.Adapter<ImageExHolder> {

    private Activity activity;
    private ArrayList<ExpressionPackItem> items;
    private View.OnClickListener clickListener;
    private int width;
    private int height;
    private int imageSize;

    public ImageExAdapter(Activity activity, ArrayList<ExpressionPackItem> items, int width, int height, View.OnClickListener clickListener) {
        this.activity = activity;
        this.items = items;
        this.clickListener = clickListener;

        this.width = width;
        this.height = height;
        // Worked once here, so a cell size change needs a new adapter. Example: a 200 by 160 px
        // cell where 16dp is 32 px gives min 160 - 32 = 128 px.
        this.imageSize = Math.min(width, height) - DensityUtils.dpToPx(activity, 16f);
    }

    @Override
    public ImageExHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.cjt_chat_kit_panel_recycler_view_image_item, parent, false);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(width, height);
        view.setLayoutParams(layoutParams);

        ImageView imageView = (ImageView) view.findViewById(R.id.item_image);
        // LinearLayout params assume item_image sits directly in a LinearLayout in the item
        // layout.
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        imageView.setLayoutParams(imageLayoutParams);
        return new ImageExHolder(view, activity);
    }

    @Override
    public void onBindViewHolder(ImageExHolder holder, int position) {
        // With a null list getItemCount returns 0, so this is never reached and needs no null
        // check.
        holder.bindData(items.get(position), clickListener);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
