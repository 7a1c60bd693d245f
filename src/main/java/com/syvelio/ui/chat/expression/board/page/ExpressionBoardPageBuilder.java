/*
 * Turns a list of expression classifies into ExpressionLayout pages, each wrapping a RecyclerView
 * grid sized from the container's current width and height minus padding. Type 0 classifies become
 * emoji pages that end with a delete item, type 2 classifies become image pack pages, and other
 * types add nothing. A static pageIndex numbers every page built across all classifies in one
 * pass. getInstance resets that counter, so calling it before each buildPages restarts numbering
 * at 0.
 */
package com.syvelio.ui.chat.expression.board.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.mage.util.DensityUtils;

import com.syvelio.ui.R;
import com.syvelio.ui.chat.layout2.ExpressionLayout;
import com.syvelio.ui.chat.expression.classify.ExpressionClassify;
import com.syvelio.ui.chat.expression.classify.group.ExpressionGroupClassify;
import com.syvelio.ui.chat.expression.classify.group.ExpressionItem;
import com.syvelio.ui.chat.expression.classify.pack.ExpressionPackClassify;
import com.syvelio.ui.chat.expression.classify.pack.ExpressionPackItem;
import com.syvelio.ui.chat.presenters.expression.expression003.adapters.ImageExAdapter;
import com.syvelio.ui.chat.presenters.expression.expression003.adapters.InputExAdapter;
import syvelio.mage.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 按表情分类建立表情面板的分页
 */
public class ExpressionBoardPageBuilder {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ExpressionBoardPageBuilder instance = null;

    /**
     * Starts at -1 so the pre-increment in each page loop gives the first page number 0.
     */
    private static int pageIndex = -1;

    private ExpressionBoardPageBuilder(){}

    public static ExpressionBoardPageBuilder getInstance(){
        if (instance == null){
            instance = new ExpressionBoardPageBuilder();
        }
        // Without this reset, a second buildPages would continue numbering from the last page of
        // the previous build.
        pageIndex = -1;
        return instance ;
    }

    /**
     * Pages come back in classify order, with all pages of one classify kept together. The casts
     * assume type 0 objects are ExpressionGroupClassify and type 2 objects are
     * ExpressionPackClassify; any other pairing throws ClassCastException.
     */
    public List<ExpressionLayout> buildPages(@NonNull AppCompatActivity activity, @NonNull List<ExpressionClassify> classifies, @NonNull ViewGroup container, @NonNull View.OnClickListener clickListener) {


        List<ExpressionLayout> expressionLayouts = new ArrayList<>();

        for (int i = 0;i < classifies.size(); i ++){

            // 根据不同类型建立不同类型的table
            if (classifies.get(i).getType() == 0){
                // 表情分类，每页带删除按钮
                List<ExpressionLayout> expressionEmoji = buildEmojiPages(activity, (ExpressionGroupClassify)classifies.get(i) , container, clickListener);
                expressionLayouts.addAll(expressionEmoji);

            }else if (classifies.get(i).getType() == 2){
                List<ExpressionLayout> expressionPack = buildPackPages(activity, (ExpressionPackClassify)classifies.get(i), container, clickListener);
                expressionLayouts.addAll(expressionPack);

            }else {

                // 其他类型不建立页面
                classifies.get(i).getType();
            }


        }



        return expressionLayouts;
    }

    private ArrayList<ExpressionLayout> buildEmojiPages(AppCompatActivity activity, ExpressionGroupClassify classify, ViewGroup parentView, View.OnClickListener clickListener){
        ArrayList<ExpressionLayout> pages = new ArrayList<>();

        // 布局的左右后padding 10
        final int paddingRight = DensityUtils.dpToPx(activity,10);

        final int paddingLeft = DensityUtils.dpToPx(activity,10);

        // 布局的上padding 10
        final int paddingTop = DensityUtils.dpToPx(activity,10);

        // 布局的下padding 3
        final int paddingBottom = DensityUtils.dpToPx(activity,3);

        // 布局左右的padding
        final int columnPadding = paddingRight + paddingLeft;
        // 布局上下padding
        final int rowPadding = paddingTop + paddingBottom;

        // Usable size inside the padding, taken from the container's layout at call time.
        final int parentViewWidth = parentView.getWidth() - columnPadding;
        final int parentViewHeight = parentView.getHeight() - rowPadding;

        // 子item数目
        int childCount = classify.getChildCount();

        int viewRows = classify.getRows();
        int viewColumns = classify.getColumns();

        GridLayoutManager layoutManager ;

        // 获取定义的表情大小
        int selectedIndex = classify.getSelectedIndex();

        int spanCount = -1;

        // selectedIndex is read as an item size in dp. Columns are what fit, and leftover width is
        // spread over them: for 700px usable width and 48px, 14 columns leave 28px, 28/14 adds 2,
        // so items are 50px and 300px height gives 6 rows.
        if(selectedIndex != -1) {
            spanCount = DensityUtils.dpToPx(activity, selectedIndex);
            viewColumns = parentViewWidth / spanCount;
            int restWidth = parentViewWidth - (spanCount * viewColumns);
            spanCount = (restWidth > 0) ? (spanCount + restWidth / viewColumns) : spanCount;
            viewRows = (parentViewHeight / spanCount);
        }

        // 每页留一个位置给删除键
        final int pageCapacity = viewRows * viewColumns - 1;
        // 获取当前可获取的表情种类总页数
        int pageCount = (childCount / pageCapacity), restCount = childCount % pageCapacity;
        // Ceiling division. For example, 3 rows x 7 columns gives 20 slots per page after the
        // delete slot; 45 items gives 45/20=2 remainder 5, so 3 pages. With 0 items no page is
        // built.
        pageCount = restCount > 0 ? (pageCount + 1) : pageCount;

        // 未定义大小时按行列数适配
        int itemSize = spanCount <= 0 ? fitSpanCount(viewRows, viewColumns, parentViewWidth, parentViewHeight) : spanCount;


        // 页数
        for(int rowIndex = 0; rowIndex < pageCount; rowIndex++)
        {
            //确定页码
            pageIndex++;

            ExpressionLayout expressionLayout = new ExpressionLayout();
            // Per page this stores the global page number, type marker 0, the page's position
            // within this classify, this classify's page count and its name.
            expressionLayout.setItemPadding(pageIndex);

            expressionLayout.setColumns(0);
            expressionLayout.setItemSize(rowIndex);
            expressionLayout.setRows(pageCount);
            expressionLayout.setIcon(classify.getName());

            // 初始化recyclerView分页
            final RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(activity).inflate(R.layout.cjt_chat_kit_panel_recycler_view_page, parentView, false);
            // Tag matches the classify type; pack pages use 2.
            recyclerView.setTag(0);

            //表情数据
            ArrayList<ExpressionItem> items = new ArrayList<>();

            //构造数据
            for(int itemIndex = 0, realIndex = rowIndex * pageCapacity; itemIndex < pageCapacity; itemIndex++)
            {
                int finalIndex = realIndex + itemIndex;
                // The last page may hold fewer items. Indexes past childCount are skipped, so the
                // delete item directly follows the last real item.
                if(finalIndex < childCount)
                {
                    items.add(classify.getItem(finalIndex));
                }

            }

            // item添加删除图标
            items.add(classify.getDeleteItem());

            // dp转px
            int viewColumnCount = DensityUtils.dpToPx(activity,classify.getColumnCount());

            // 从左到右，从上到下的延伸布局
            layoutManager = new GridLayoutManager(activity, viewColumns);

            // 设置数据
            InputExAdapter adapter = new InputExAdapter(activity,items,itemSize , viewColumnCount, clickListener);

            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(layoutManager);
            expressionLayout.setView(recyclerView);
            pages.add(expressionLayout);

        }
        return pages;
    }

    /**
     * Unlike emoji pages there is no delete slot, so every one of the rows x columns cells holds
     * an item.
     */
    private ArrayList<ExpressionLayout> buildPackPages(AppCompatActivity activity, ExpressionPackClassify classify, ViewGroup parentView, View.OnClickListener clickListener)
    {
        ArrayList<ExpressionLayout> pages = new ArrayList<>();

        // 布局的左右后padding
        final int paddingRight = DensityUtils.dpToPx(activity,10);

        final int paddingLeft = DensityUtils.dpToPx(activity,10);

        // 布局的上下的padding，目前设置成分开
        final int paddingTop = DensityUtils.dpToPx(activity,10);

        final int paddingBottom = DensityUtils.dpToPx(activity,3);

        // 布局左右的padding
        final int columnPadding = paddingRight + paddingLeft;
        // 布局上下padding
        final int rowPadding = paddingTop + paddingBottom;

        final int parentViewWidth = parentView.getWidth() - columnPadding;
        final int parentViewHeight = parentView.getHeight() - rowPadding;

        // 子item数目
        int childCount = classify.getChildCount();

        final int pageRowProperty = classify.getRows();
        final int pageColumnProperty = classify.getColumns();

        // Items per page, not a page count: for example 2 rows x 4 columns gives 8.
        final int totalPageCount = pageRowProperty * pageColumnProperty;

        final int pageCapacity = totalPageCount;

        // 获取当前可获取的表情种类总页数
        int pageCount = (childCount / pageCapacity), restCount = childCount % pageCapacity;
        pageCount = restCount > 0 ? (pageCount + 1) : pageCount;

        GridLayoutManager layoutManager ;

        // 设置的默认的行列宽和高
        int rowWidth = parentViewWidth/pageColumnProperty;
        // Cells need not be square: 700x300 usable with 4 columns and 2 rows gives 175 wide by 150
        // high.
        int rowHeight = parentViewHeight/pageRowProperty;

        // 页数
        for(int rowIndex = 0; rowIndex < pageCount; rowIndex++)
        {
            //确定页码
            pageIndex++;

            ExpressionLayout expressionLayout = new ExpressionLayout();
            expressionLayout.setItemPadding(pageIndex);

            // Type marker 1 here, while the RecyclerView tag below is 2.
            expressionLayout.setColumns(1);
            expressionLayout.setItemSize(rowIndex);
            expressionLayout.setRows(pageCount);
            expressionLayout.setIcon(classify.getName());

            // 初始化recyclerView分页
            final RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(activity).inflate(R.layout.cjt_chat_kit_panel_recycler_view_page, parentView, false);
            recyclerView.setTag(2);

            //表情数据
            ArrayList<ExpressionPackItem> items = new ArrayList<>();

            //构造数据

            for(int itemIndex = 0, realIndex = rowIndex * pageCapacity; itemIndex < pageCapacity; itemIndex++)
            {
                int finalIndex = realIndex + itemIndex;
                // Same slicing as emoji pages; the final page holds only the remainder.
                if(finalIndex < childCount)
                {
                    items.add(classify.getItem(finalIndex));
                }

            }

            // 从左到右，从上到下的延伸布局
            layoutManager = new GridLayoutManager(activity, pageColumnProperty);

            // 设置数据
            ImageExAdapter adapter = new ImageExAdapter(activity, items, rowWidth, rowHeight, clickListener);


            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            expressionLayout.setView(recyclerView);
            pages.add(expressionLayout);

        }
        return pages;
    }

    //适应矩形的正方形
    private int fitSpanCount(int rows, int columns, int width, int height)
    {
        // Tries a width-limited square first. For 700x300 with 3 rows and 7 columns, 100px cells
        // fill exactly 300px height, so 100 is returned. For 700x250 that overflows, so the
        // height-limited 83 is used, and 83*7=581 fits the width.
        int rowWidth = width/columns;
        if(rowWidth * rows <= height) return rowWidth;

        int rowHeight = height/rows;
        if(rowHeight * columns <= width) return rowHeight;

        return 0;
    }

}
