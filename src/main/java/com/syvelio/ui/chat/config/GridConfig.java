/*
 * Display settings for a paged grid of IndicatorItem entries. The defaults are a white background,
 * 2 columns by 4 rows, selected and normal drawables, and auto-play on. The class has only
 * getters, so each value keeps its initializer. The constructor passes data to ConfigBase and
 * starts an empty item list. getItem and getCount read that list, and countChecked walks it to
 * count the selected items.
 */
package com.syvelio.ui.chat.config;

import android.graphics.Color;

import com.syvelio.ui.R;
import com.syvelio.ui.kit.model.IndicatorItem;

import java.util.ArrayList;

public class GridConfig<T1,T2> extends ConfigBase<T2>{

    /**
     * 数据源
     * */
    private ArrayList<IndicatorItem> items = null;

    /**
     * 背景颜色
     * */
    private int backgroundColor = Color.WHITE;

    /**
     * 是否能选择
     * */
    private boolean autoPlay = true;

    /**
     * 列数
     * */
    private int columnCount = 2;

    /**
     * 行数
     * */
    private int rowCount = 4;

    // ============ 图标 =================

    /**
     * 选中的图标
     * */
    private int selectedRes = R.drawable.ci_white_radius;

    /**
     * 正常的图标
     * */
    private int normalRes = R.drawable.ci_black_radius;

    public GridConfig(T2 data) {

        super(data);

        // 初始化数据
        items = new ArrayList<>();

    }

    /**
     * 获取背景颜色
     * */
    public int getBackgroundColor(){
        return backgroundColor;
    }

    /**
     * 获取某个位置的项目
     * */
    public IndicatorItem getItem(int position){
        // Any position outside 0 to getCount()-1 throws IndexOutOfBoundsException.
        return items.get(position);
    }

    /**
     * 获取选中的数量
     * */
    public int countChecked(){

        // Linear scan over every item. For example, three items with only the second one selected
        // give 1, and an empty list gives 0.
        int count = 0;
        for(int i = 0; i < items.size(); i++){

            IndicatorItem item = items.get(i);
            if(item.isSelected()){
                count++;
            }

        }

        return count;

    }

    public int getRowCount() {
        return rowCount;
    }

    public int getSelectedRes() {
        return selectedRes;
    }

    public int getNormalRes() {
        return normalRes;
    }

    public int getCount(){
        return items.size();
    }

    public int getColumnCount() {
        return columnCount;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }
}
