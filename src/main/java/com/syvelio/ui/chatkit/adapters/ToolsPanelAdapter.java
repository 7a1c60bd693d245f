/*
 * Adapts a list of IndicatorItem entries to a RecyclerView of fixed-size tool cells. Each item and
 * the shared ToolsPanel listener are handed to a ToolsPanelHolder for binding. The cell, icon and
 * padding sizes are worked out once in the constructor and applied to every inflated view, so all
 * cells come out the same size.
 */
package com.syvelio.ui.chatkit.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syvelio.ui.R;
import com.syvelio.ui.kit.callback.ToolsPanel;
import com.syvelio.ui.kit.model.IndicatorItem;
import com.syvelio.ui.chatkit.holders.ToolsPanelHolder;
import syvelio.mage.util.DensityUtils;

import java.util.ArrayList;

public class ToolsPanelAdapter extends RecyclerView.Adapter<ToolsPanelHolder> {

    // 上下文
    private Context context;

    // 要显示的条目
    private ArrayList<IndicatorItem> items;

    // 工具条目宽高
    private int itemWidth;
    private int itemHeight;

    // 监听器
    private ToolsPanel listener;

    // 条目图标尺寸
    private int iconSize;
    private int iconPadding;

    public ToolsPanelAdapter(Context context, ArrayList<IndicatorItem> items, int itemWidth, int itemHeight, ToolsPanel listener) {
        this.context = context;
        this.items = items;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.listener = listener;

        // The icon square is the cell's shorter side less 16dp, and 8dp of padding sits inside
        // that square. For a 200x160 px cell on a screen where 1dp is 2 px, the short side is 160
        // and the icon is 160 - 32 = 128 px square with 16 px padding.
        this.iconSize = Math.min(itemWidth, itemHeight) - DensityUtils.dpToPx(context, 16.0F);
        this.iconPadding = DensityUtils.dpToPx(context, 8.0F);
    }

    @Override
    public ToolsPanelHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.cjt_chat_kit_panel_recycler_view_tools_item, parent, false);

        // Every cell is fixed at the constructor's width and height, replacing whatever size the
        // layout file declares.
        view.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemHeight));

        ImageView icon = view.findViewById(R.id.tools_item_image);

        icon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
        icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);

        return new ToolsPanelHolder(view, context);
    }

    @Override
    public void onBindViewHolder(ToolsPanelHolder holder, int position) {
        holder.bind(items.get(position), listener);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero cells, so onBindViewHolder is never reached to index into it.
        return items == null ? 0 : items.size();
    }

}
