/*
 * Turns one expression category into a list of ViewPager page views, each a GridLayout with the
 * category's rows and columns. buildPages picks a builder by getType: type 0 builds
 * input-expression pages that each end with a delete key, type 2 builds image pages, and any other
 * type yields null. Each cell's ImageView carries its item as a view tag, with its image loaded by
 * Glide and a shared click listener. The tag key tells that listener what kind of item it is. Cell
 * size comes from calcItemSize, so the whole grid fits inside the pager.
 */
package com.syvelio.ui.chat.expression.page.builder;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.gridlayout.widget.GridLayout;

import syvelio.framework.activity.MageActivity;
import syvelio.mage.util.DensityUtils;

import com.bumptech.glide.Glide;
import com.syvelio.ui.R;
import com.syvelio.ui.chat.expression.classify.ExpressionClassify;
import com.syvelio.ui.chat.expression.classify.group.ExpressionGroupClassify;
import com.syvelio.ui.chat.expression.classify.pack.ExpressionPackClassify;

import java.util.ArrayList;

public class ExpressionPageBuilder {

    private static ExpressionPageBuilder instance;

    private ExpressionPageBuilder() {
    }

    /**
     * The single instance is created on the first call and reused afterwards; the builder holds no
     * other state.
     */
    public static ExpressionPageBuilder getInstance() {
        if (instance == null) {
            instance = new ExpressionPageBuilder();
        }
        return instance;
    }

    public ArrayList<View> buildPages(@NonNull MageActivity activity,
                                      @NonNull ExpressionClassify classify,
                                      int pagerWidth,
                                      int pagerHeight,
                                      @NonNull View.OnClickListener onClickListener) {

        // The type value decides the cast below. A category whose type does not match its class
        // would throw ClassCastException.
        if (classify.getType() == 0) {

            return buildImagePages(activity,
                    (ExpressionGroupClassify) classify,
                    pagerWidth,
                    pagerHeight,
                    onClickListener);

        } else if (classify.getType() == 2) {

            return buildPackPages(activity,
                    (ExpressionPackClassify) classify,
                    pagerWidth,
                    pagerHeight,
                    onClickListener);

        } else if (classify.getType() == 1) {
            // 类型 1 不生成页面
        }

        // Reached for type 1 and for any unrecognised type.
        return null;
    }

    /**
     * 将输入表情分在多页上，每页末尾附删除键，并返回他们
     */
    private ArrayList<View> buildImagePages(MageActivity activity,
                                            ExpressionGroupClassify classify,
                                            int pagerWidth,
                                            int pagerHeight,
                                            View.OnClickListener onClickListener) {

        ArrayList<View> itemList = new ArrayList<>();

        // 计算每页的表情个数
        int expressionCount = classify.getChildCount();
        int expressionRow = classify.getRows();
        int expressionColumn = classify.getColumns();
        // One cell per page is kept for the delete key. For example, 3 rows × 7 columns gives 21
        // cells, so 20 expressions per page. Rows × columns must be at least 2, or the divisions
        // below are by zero.
        int expressionPerPage = expressionRow * expressionColumn - 1;

        // 计算一共需要多少页
        int pageCount = expressionCount / expressionPerPage;
        // Rounds up. For example, 45 expressions at 20 per page gives 2 full pages plus a
        // remainder of 5, so 3 pages. With no expressions there are 0 pages, and an empty list is
        // returned.
        if (expressionCount % expressionPerPage > 0) {
            pageCount++;
        }

        // 计算每一个表情的尺寸
        int expressionSize = calcItemSize(expressionRow, expressionColumn, pagerWidth, pagerHeight);
        // Sets 5 dp of padding around each image, converted to pixels for this device.
        int paddingSize = DensityUtils.dpToPx(activity, 5f);

        for (int p = 0; p < pageCount; p++) {

            //填充GridLayout布局
            View pageView = LayoutInflater.from(activity).inflate(R.layout.cjt_chat_expression_01_page, null);

            //拿到GridLayout控件，动态设置列数和行数
            GridLayout gridLayout = (GridLayout) pageView.findViewById(R.id.expression_grid);
            gridLayout.setRowCount(expressionRow);
            gridLayout.setColumnCount(expressionColumn);

            // 起始位置
            int startPos = p * expressionPerPage;

            // 添加其他表情
            for (int i = 0; i < expressionPerPage; i++) {

                int indexOfItem = startPos + i;

                // The last page may be partial. Its missing cells are skipped, so the delete key
                // added next follows straight after the final expression in the grid's order.
                if (indexOfItem < expressionCount) {

                    View itemView = LayoutInflater.from(activity).inflate(R.layout.cjt_chat_expression_01_input_item, null);
                    // Each cell is a square whose side is the computed size.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(expressionSize, expressionSize);

                    ImageView img = (ImageView) itemView.findViewById(R.id.input_expression_item);
                    img.setOnClickListener(onClickListener);
                    // The click listener checks the input_expression key and routes these items to
                    // the chat presenter's input.
                    img.setTag(R.id.input_expression, classify.getItem(indexOfItem));
                    img.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
                    img.setLayoutParams(params);

                    // The item's value is parsed as a URI and loaded by Glide.
                    Glide.with(activity)
                            .load(Uri.parse(classify.getItem(indexOfItem).getValue()))
                            .fitCenter()
                            .into(img);

                    gridLayout.addView(itemView);
                }
            }

            // 添加删除键
            View itemView = LayoutInflater.from(activity).inflate(R.layout.cjt_chat_expression_01_input_item, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(expressionSize, expressionSize);

            ImageView img = (ImageView) itemView.findViewById(R.id.input_expression_item);
            img.setOnClickListener(onClickListener);
            // The delete item uses the same key as ordinary input expressions, so a tap on it
            // takes the same input path.
            img.setTag(R.id.input_expression, classify.getDeleteItem());
            img.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
            img.setLayoutParams(params);

            Glide.with(activity)
                    .load(Uri.parse(classify.getDeleteItem().getValue()))
                    .fitCenter()
                    .into(img);

            gridLayout.addView(itemView);

            itemList.add(pageView);
        }


        return itemList;
    }


    /**
     * 将图片表情分在多页上，并返回他们
     */
    private ArrayList<View> buildPackPages(MageActivity activity,
                                           ExpressionPackClassify classify,
                                           int pagerWidth,
                                           int pagerHeight,
                                           View.OnClickListener onClickListener) {


        ArrayList<View> itemList = new ArrayList<>();

        // 计算每页的表情个数
        int expressionCount = classify.getChildCount();
        int expressionRow = classify.getRows();
        int expressionColumn = classify.getColumns();
        // Image pages have no delete key, so every cell holds an item.
        int expressionPerPage = expressionRow * expressionColumn;

        // 计算一共需要多少页
        int pageCount = expressionCount / expressionPerPage;
        if (expressionCount % expressionPerPage > 0) {
            pageCount++;
        }

        // 计算每一个表情的尺寸
        int expressionSize = calcItemSize(expressionRow, expressionColumn, pagerWidth, pagerHeight);
        int paddingSize = DensityUtils.dpToPx(activity, 5f);

        for (int p = 0; p < pageCount; p++) {

            //填充GridLayout布局
            View pageView = LayoutInflater.from(activity).inflate(R.layout.cjt_chat_expression_01_page, null);

            //拿到GridLayout控件，动态设置列数和行数
            GridLayout gridLayout = (GridLayout) pageView.findViewById(R.id.expression_grid);
            gridLayout.setRowCount(expressionRow);
            gridLayout.setColumnCount(expressionColumn);

            // 起始位置
            int startPos = p * expressionPerPage;

            // 添加其他表情
            for (int i = 0; i < expressionPerPage; i++) {

                int indexOfItem = startPos + i;

                if (indexOfItem < expressionCount) {

                    View itemView = LayoutInflater.from(activity).inflate(R.layout.cjt_chat_expression_01_input_item, null);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(expressionSize, expressionSize);

                    ImageView img = (ImageView) itemView.findViewById(R.id.input_expression_item);
                    img.setOnClickListener(onClickListener);
                    // The image_expression key makes the click listener send this item as an image
                    // message.
                    img.setTag(R.id.image_expression, classify.getItem(indexOfItem));
                    img.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
                    img.setLayoutParams(params);

                    Glide.with(activity)
                            .load(Uri.parse(classify.getItem(indexOfItem).getUrl()))
                            .fitCenter()
                            .into(img);

                    gridLayout.addView(itemView);
                }
            }

            itemList.add(pageView);
        }


        return itemList;
    }

    /**
     * 计算每个表情的尺寸
     */
    private int calcItemSize(int rowAmount, int colAmount, int pageWidth, int pageHeight) {

        // 先尝试计算宽度
        int sizeWidth = pageWidth / colAmount;
        if (sizeWidth * rowAmount <= pageHeight) {
            return sizeWidth;
        }

        // 再尝试计算高度
        int sizeHeight = pageHeight / rowAmount;
        if (sizeHeight * colAmount <= pageWidth) {
            return sizeHeight;
        }


        // 貌似都不成功
        return 0;

    }


}
