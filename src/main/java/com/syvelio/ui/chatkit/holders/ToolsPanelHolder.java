/*
 * Holds one tool entry of a RecyclerView tools panel: an icon, an optional label and a red badge
 * shown while the entry is selected. bind stores the item and panel and sets up the views. The
 * label shows only when the panel's tools config reports isAutoPlay and the item has a name.
 * Clicking a selected entry hides its badge, clears the selection and reports it to the panel.
 * Once the config counts no checked tools, it also calls onNoToolChecked. Every click then goes to
 * onItemClicked, so bind must run before any click, because onClick reads the item and panel it
 * stores.
 */
package com.syvelio.ui.chatkit.holders;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import syvelio.mage.util.StringUtils;

import com.syvelio.ui.R;
import com.syvelio.ui.kit.callback.ToolsPanel;
import com.syvelio.ui.kit.model.IndicatorItem;

import q.rorbin.badgeview.QBadgeView;

public class ToolsPanelHolder
        extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    private Context context;

    // ###########################################
    // 控件
    // ###########################################

    // 图标
    private ImageView iconView;

    // 文字
    private TextView nameView;

    // 气泡
    private QBadgeView badgeView;

    // ###########################################
    // 数据
    // ###########################################

    // 图标文字组件
    private IndicatorItem item;

    // 面板工具类
    private ToolsPanel panel;

    // ###########################################
    // 构造函数
    // ###########################################

    public ToolsPanelHolder(View itemView, Context c) {
        super(itemView);
        this.context = c;
        iconView = (ImageView) itemView.findViewById(R.id.tools_item_image);
        nameView = (TextView) itemView.findViewById(R.id.tools_item_name);
    }

    // ###########################################
    // 方法
    // ###########################################

    /**
     * 绑定数据
     */
    public void bind(IndicatorItem item, ToolsPanel panel) {
        this.item = item;
        this.panel = panel;

        // The item is kept as the icon's tag, and only the icon, not the whole row, listens for
        // clicks.
        iconView.setTag(item);
        iconView.setOnClickListener(this);
        iconView.setImageResource(item.getIconResId());

        // 仅在启用名称标记且面板Item标记不为空时设置
        if (panel.getToolsConfig().isAutoPlay() && !StringUtils.isEmpty(item.getName())) {
            nameView.setVisibility(View.VISIBLE);
            nameView.setTextColor(item.getTextColor());
            nameView.setText(item.getName());
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so icons stay aligned whether or
            // not a name is shown.
            nameView.setVisibility(View.INVISIBLE);
        }

        if (item.isSelected()) {
            // The badge view is created on the first selected bind and reused on later binds of
            // this holder.
            if (badgeView == null)
                badgeView = new QBadgeView(context);

            badgeView.setBadgeGravity(Gravity.TOP | Gravity.END);
            badgeView.setGravityOffset(3, 3, true);
            badgeView.setBadgeBackgroundColor(0XFFFF0000);
            badgeView.bindTarget(iconView);
            badgeView.setBadgeNumber(0xFFFFFFFF);
        } else if (badgeView != null) {
            badgeView.hide(false);
        }
    }

    /**
     * Tells the panel when no tool is checked any more.
     */
    public void refreshPanelIfEmpty() {
        // A checked count of zero leads to onNoToolChecked; any other count returns without
        // calling the panel.
        int count = panel.getToolsConfig().countChecked();
        if (panel == null || count != 0) return;
        panel.onNoToolChecked();
    }

    @Override
    public void onClick(View view) {
        // Unselected items skip straight to onItemClicked; a selected one is first deselected and
        // reported through onItemSelected.
        if (item.isSelected()) {
            badgeView.hide(true);
            item.setSelected(false);
            panel.onItemSelected(item);

            // Checked only after the item is deselected and reported to the panel.
            refreshPanelIfEmpty();
        }

        panel.onItemClicked(item);
    }

}
