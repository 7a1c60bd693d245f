/*
 * Wheel picker built on a vertical RecyclerView of strings. The list is padded with offset blank
 * rows above and below, so the first and last entries can reach the middle row. A LinearSnapHelper
 * settles the list on a row. A scroll listener works out which padded position is in the middle,
 * recolors visible rows and reports the data index and text. selectedPosition is a padded index
 * shared by the listener, the adapter's coloring and the getters, which subtract offset to return
 * a data index.
 */
package com.cyvaza.belriza.jya_framework.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.util.ResourceUtils;
import syvelio.mage.util.DensityUtils;

import com.cyvaza.belriza.jya_framework.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的介绍：支持滚筒轮盘选择的View
 */
public class WheelView extends RecyclerView {

    /**
     * 上下之间要填充的空白，默认为2个
     */
    private int offset = 2;

    /**
     * 滚轮的Item监听
     */
    private WheelItemListener scrollListener;

    /**
     * 高亮选中文本的颜色
     */
    private int selectedColor = Color.parseColor("#0288ce");

    /**
     * 未选取成功的文本的颜色
     */
    private int unselectedColor = Color.parseColor("#bbbbbb");

    /**
     * 适配器
     */
    private WheelAdapter adapter = null;

    /**
     * 用于滚动的线性布局管理器
     */
    private LinearLayoutManager layoutManager;

    /**
     * 滚轮真正承载的数据，会被setItems和构造函数初始化
     */
    private List<String> items = null;

    /**
     * 被选中的条目
     */
    private int selectedPosition = offset;

    /**
     * 每个条目的高度
     */
    private int itemHeight = -1;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 获取当前选中的条目内容
     */
    public String getSelectItem() {
        // Indexes the padded list, so the result is a real entry only while selectedPosition lies
        // within the data rows.
        return items.get(selectedPosition);
    }

    /**
     * 获得当前选中的位置
     */
    public int getSelectPosition() {
        // For example, offset 2 and selectedPosition 5 give data index 3.
        return selectedPosition - offset;
    }

    /**
     * 设置滚轮的真正数据
     */
    public void setItems(List<String> data) {

        // init always creates items, so this runs on any constructed view. data must not be null,
        // as addAll throws on it. For example, offset 2 and [A, B, C] give ["", "", A, B, C, "",
        // ""], seven rows.
        if (items != null) {

            // 清空旧数据
            if (items.size() > 0) {
                items.clear();
            }

            // 设置之前时会被清空的，所以要手动塞进去上下空白区域
            for (int i = 0; i < offset; i++) {
                items.add("");
            }
            items.addAll(data);
            for (int i = 0; i < offset; i++) {
                items.add("");
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * 设置上下空白的区域大小
     */
    public void setOffset(int offset) {
        // Padding is added by setItems with the offset of that moment, so change it before
        // setItems; the selection moves to the first data row.
        this.offset = offset;
        this.selectedPosition = offset;
    }

    /**
     * 滚轮滚动时的监听
     */
    public void setOnWheelViewScrollListener(WheelItemListener listener) {
        this.scrollListener = listener;
    }

    /**
     * 设置选中的item
     */
    public void setSelectPosition(int position) {
        // Scrolling row position to the top leaves padded row position+offset offset rows below
        // it. That is the middle row when the view shows 2*offset+1 rows; for example, offset 2
        // and position 3 select row 5.
        selectedPosition = offset + position;
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    /**
     * 初始化方法
     */
    private void init() {
        // The resource color replaces the default selected color, and rows are 40 dp high,
        // converted to pixels.
        selectedColor = ResourceUtils.getColor(getContext(), R.color.colorPrimary);
        itemHeight = DensityUtils.dpToPx(getContext(), 40.0F);
        items = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);
        adapter = new WheelAdapter();
        setAdapter(adapter);
        // 实现指定条目滚动到中间
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        // The snap helper settles the row nearest the center into the middle when a drag or fling
        // ends.
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new WheelScrollListener());
    }

    /**
     * 滚动监听器
     */
    private class WheelScrollListener extends OnScrollListener {

        /**
         * 上一次被选中的position
         */
        private int lastSelected = offset;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Before layout the height is 0, and no row position can be worked out.
            if (getHeight() <= 0) {
                return;
            }

            // 如果没有初始化条目高度，那么就要根据前面设置的offset进行计算
            if (itemHeight == -1) {
                // Fallback row height splits the view over 2*offset+1 rows; for example, 200 px
                // with offset 2 gives 40 px.
                itemHeight = getHeight() / (offset * 2 + 1);
            }

            // 找到当前页第一个可见条目
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();

            View firstView = layoutManager.findViewByPosition(first);
            if (firstView == null) {
                return;
            }

            // 计算当前选中的条目位置
            // 滑动方向向上
            int currentTop = firstView.getBottom();
            // The bottom edge of the first visible row shows how much of it remains. With dy > 0
            // and row height 40, a bottom of 25 gives first+offset and a bottom of 15 gives
            // first+offset+1.
            if (dy > 0) {
                if (currentTop >= itemHeight / 2) {
                    selectedPosition = first + offset;
                } else {
                    selectedPosition = first + offset + 1;
                }
            }
            // 滑动方向向下
            else {
                // dy of 0 or less lands here, where a bottom of exactly half a row already selects
                // the next row.
                if (currentTop <= itemHeight / 2) {
                    selectedPosition = first + offset + 1;
                } else {
                    selectedPosition = first + offset;
                }
            }

            // 如果前后不是同一个条目，那么就认为滚轮滚动了
            if (lastSelected != selectedPosition) {
                // Rows are recolored only when the middle row changes; rows bound later get their
                // color from the adapter using the same selectedPosition.
                lastSelected = selectedPosition;
                // 处理颜色变换
                for (int i = first; i <= last; i++) {
                    if (i == selectedPosition) {
                        TextView tvItem = layoutManager.findViewByPosition(selectedPosition).findViewById(R.id.tv_item);
                        tvItem.setTextColor(selectedColor);
                    } else {
                        TextView tvItem = layoutManager.findViewByPosition(i).findViewById(R.id.tv_item);
                        tvItem.setTextColor(unselectedColor);
                    }
                }
                // 回调监听器
                if (scrollListener != null) {
                    // The listener gets the data index, not the padded one.
                    scrollListener.onItemSelected((getSelectPosition()), getSelectItem());
                }
            }

        }
    }

    /**
     * 滚动监听器
     */
    public interface WheelItemListener {

        /**
         * 选中的条目变化时调用
         *
         * @param item 对应的数据
         */
        void onItemSelected(int position, String item);

    }

    /**
     * 滚轮的数据匹配器
     */
    private class WheelAdapter extends Adapter<ItemViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

            holder.textView.setText(items.get(position));

            // 根据被选中与否来渲染文本颜色
            if (position == selectedPosition) {
                holder.textView.setTextColor(selectedColor);
            } else {
                holder.textView.setTextColor(unselectedColor);
            }

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated without a parent, so it gets its params here: full width and the
            // fixed row height.
            View view = View.inflate(getContext(), R.layout.item_wheel_view, null);
            view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            return new ItemViewHolder(view);
        }
    }

    /**
     * 条目Item
     */
    private class ItemViewHolder extends ViewHolder {

        /**
         * 用于显示条目文本
         */
        TextView textView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_item);
        }
    }

}
