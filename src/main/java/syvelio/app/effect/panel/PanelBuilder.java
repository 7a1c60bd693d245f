/*
 * Turns one expression classify into a list of grid pages, one RecyclerView per page, sized from
 * the panel's current width and height. Input classifies (type 0) reserve the last cell of every
 * page for a delete item and can fit a fixed icon size into the panel. Image classifies (type 2)
 * split the panel evenly into cells. A static counter numbers pages across every buildPages call
 * since the last getInstance, so pages built from several classifies get one continuous index.
 */
package syvelio.app.effect.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.app.effect.R;
import syvelio.app.effect.classify.page.ExpressionPageView;
import syvelio.app.effect.expressions.adapters.AEImageExpressionAdapter;
import syvelio.app.effect.expressions.adapters.AEInputExpressionAdapter;
import syvelio.app.effect.expressions.classify.AEExpressionClassify;
import syvelio.app.effect.expressions.classify.image.ImageClassify;
import syvelio.app.effect.expressions.classify.image.ImageExpression;
import syvelio.app.effect.expressions.classify.input.InputClassify;
import syvelio.app.effect.expressions.classify.input.InputExpression;
import syvelio.mage.util.DensityUtils;

import java.util.ArrayList;

public class PanelBuilder
{

    //=================================== single part ===================================

    private static PanelBuilder instance;
    /**
     * Incremented before each page is built, so the first page after a getInstance call gets index
     * 0.
     */
    private static int pageCounter = -1;

    private PanelBuilder()
    {
    }

    public static PanelBuilder getInstance()
    {
        if (instance == null)
            instance = new PanelBuilder();
        // Each call to getInstance restarts the global page numbering, so callers must fetch the
        // instance once before building all their classifies.
        pageCounter = -1;
        return instance;
    }

    //=================================== funcation ===================================

    public ArrayList<ExpressionPageView> buildPages(@NonNull AppCompatActivity context,
                                                    @NonNull AEExpressionClassify classify,
                                                    @NonNull ViewGroup pagePanel,
                                                    @NonNull View.OnClickListener commonListener)
    {
        // 输入类型表情
        if (classify.getType() == 0)
            return buildImagePages(context, (InputClassify) classify, pagePanel, commonListener);

            // 图片类型表情
        else if (classify.getType() == 2)
            return buildImageClassifyPages(context, (ImageClassify) classify, pagePanel, commonListener);

            // GIF类型表情
        else if (classify.getType() == 1)
            return null;

        // Types other than 0 and 2, including GIF (type 1), produce null rather than an empty
        // list.
        return null;
    }

    private ArrayList<ExpressionPageView> buildImagePages(AppCompatActivity context,
                                                          InputClassify classify,
                                                          ViewGroup pagePanel,
                                                          View.OnClickListener commonListener)
    {
        ArrayList<ExpressionPageView> pageList = new ArrayList<>();
        // Sizes come from the panel as it is laid out at call time; before layout its width and
        // height are 0. The usable area is the panel minus 10dp on each side horizontally and 13dp
        // vertically.
        int initPaddingWidth = DensityUtils.dpToPx(context, 10.0F) * 2;// 左右各10dp的间距
        int initPaddingHeight = DensityUtils.dpToPx(context, 10.0F);// 底部间距10dp
        int initColumnPadding = DensityUtils.dpToPx(context, 3.0F);// 列间距
        int panelPaddingWidth = pagePanel.getWidth() - initPaddingWidth;// 表情页面板的内获半宽度
        int panelPaddingHeight = pagePanel.getHeight() - (initPaddingHeight + initColumnPadding);// 表情页面板的内获半高度

        // 表情分类项数量
        int allItemCount = classify.getItemCount();
        // 行数
        int rows = classify.getSize();
        // 列数
        int columns = classify.getOrder();

        // 如果是使用固定尺寸
        int spanSize = -1;
        // Example with dp equal to px: usable 300x200, itemSize 40 and configured 8 columns by 3
        // rows. 300/40 gives 7 columns, the 20px left over adds 20/7 = 2 to each cell for 42px,
        // and 200/42 = 4 rows is not below 3, so the grid stays 3 rows by 7 columns.
        if (classify.getSelectedIndex() != -1)
        {
            // 图标尺寸
            spanSize = DensityUtils.dpToPx(context, classify.getSelectedIndex());
            // 临时列数
            int tempColumns = panelPaddingWidth / spanSize;
            // At least one column is kept even when one icon is wider than the panel. Rows have no
            // such floor, so a very short panel can drop rows to 0.
            if (tempColumns < columns)
                columns = Math.max(tempColumns, 1);
            // 孔隙间距
            int padding = panelPaddingWidth - spanSize * columns;
            // 图标尺寸
            spanSize = padding > 0 ? spanSize + padding / columns : spanSize;
            // 根据图标尺寸重新调整行数
            int tempRows = panelPaddingHeight / spanSize;
            if (tempRows < rows)
                rows = tempRows;
        }

        // 每页可以容纳的表情数量（最后一格留给删除按钮）
        int spanInOnePage = rows * columns - 1;
        // A panel with room for no more than the delete cell gets no pages.
        if (spanInOnePage <= 0)
            return pageList;
        // 计算页码
        int tPageCount = allItemCount / spanInOnePage;
        tPageCount = allItemCount % spanInOnePage > 0 ? tPageCount + 1 : tPageCount;

        // 未使用固定尺寸时自动计算图标尺寸
        int itemSize = spanSize <= 0 ? calcSpan(rows, columns, panelPaddingWidth, panelPaddingHeight) : spanSize;

        // 根据每条的行列数，生成每一页数据
        for (int i = 0; i < tPageCount; i++)
        {
            // The static counter keeps increasing across classifies, while setPosition below
            // restarts at 0 for each classify.
            PanelBuilder.pageCounter++;

            // 创建Page对象
            ExpressionPageView pageView = new ExpressionPageView();
            pageView.setPageIndex(PanelBuilder.pageCounter);
            // Input pages use page type 0 and view tag 0; image pages below use 1 and 2.
            pageView.setType(0);
            pageView.setPosition(i);
            pageView.setPageCount(tPageCount);
            pageView.setTitle(classify.getTitle());

            // 生成分页的控件
            RecyclerView contentView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.ae_expression_panel_page_item, pagePanel, false);
            // 设置表情page数据类型
            contentView.setTag(0);

            // 表情数据
            ArrayList<InputExpression> tExpressions = new ArrayList<>();
            for (int tIndex = 0; tIndex < spanInOnePage; tIndex++)
            {
                int newIndex = i * spanInOnePage + tIndex;
                // The last page holds only the remaining expressions. The delete item is appended
                // right after them, so it sits in the final cell only on full pages.
                if (newIndex < allItemCount)
                    tExpressions.add(classify.getItem(newIndex));
            }
            // 将最后的删除按钮添加进去
            tExpressions.add(classify.getDeleteItem());

            // 表格布局
            GridLayoutManager layoutManager = new GridLayoutManager(context, columns);
            // 表情集合适配器
            AEInputExpressionAdapter adapter = new AEInputExpressionAdapter(context,
                    tExpressions,
                    itemSize,
                    DensityUtils.dpToPx((Context) context, (float) classify.getColumnCount()),
                    commonListener);
            contentView.setAdapter(adapter);
            contentView.setLayoutManager(layoutManager);

            pageView.setRecyclerView(contentView);

            pageList.add(pageView);
        }

        return pageList;
    }

    /**
     * Unlike input pages, every cell holds an expression with no delete cell, and cells take the
     * panel's width and height shares separately, so they need not be square.
     */
    private ArrayList<ExpressionPageView> buildImageClassifyPages(AppCompatActivity context,
                                                                  ImageClassify classify,
                                                                  ViewGroup pagePanel,
                                                                  View.OnClickListener commonListener)
    {
        ArrayList<ExpressionPageView> pageList = new ArrayList<>();
        int initPaddingWidth = DensityUtils.dpToPx(context, 10.0F) * 2;// 左右各10dp的间距
        int initPaddingHeight = DensityUtils.dpToPx(context, 10.0F);// 底部间距10dp
        int initColumnPadding = DensityUtils.dpToPx(context, 3.0F);// 列间距
        int panelPaddingWidth = pagePanel.getWidth() - initPaddingWidth;// 表情页面板的内获半宽度
        int panelPaddingHeight = pagePanel.getHeight() - (initPaddingHeight + initColumnPadding);// 表情页面板的内获半高度

        // 表情数量
        int allItemCount = classify.getExpressionCount();
        // 行数
        int rows = classify.getSize();
        // 列数
        int columns = classify.getOrder();

        // 每页可以容纳的表情数量
        int spanInOnePage = rows * columns;
        // 计算页码
        int tPageCount = allItemCount / spanInOnePage;
        // A partial last page adds one page; with no expressions the loop runs zero times and an
        // empty list is returned.
        tPageCount = allItemCount % spanInOnePage > 0 ? tPageCount + 1 : tPageCount;

        // 单个表情条目的宽度
        int expressionWidth = panelPaddingWidth / columns;
        // 单个表情条目的高度
        int expressionHeight = panelPaddingHeight / rows;

        for (int i = 0; i < tPageCount; i++)
        {
            PanelBuilder.pageCounter++;

            // 创建Page对象
            ExpressionPageView pageView = new ExpressionPageView();
            pageView.setPageIndex(PanelBuilder.pageCounter);
            pageView.setType(1);
            pageView.setPosition(i);
            pageView.setPageCount(tPageCount);
            pageView.setTitle(classify.getTitle());

            // 生成分页的控件
            RecyclerView contentView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.ae_expression_panel_page_item, pagePanel, false);
            // 设置表情page数据类型
            contentView.setTag(2);

            // 表情数据
            ArrayList<ImageExpression> tExpressions = new ArrayList<>();
            for (int tIndex = 0; tIndex < spanInOnePage; tIndex++)
            {
                int newIndex = i * spanInOnePage + tIndex;
                if (newIndex < allItemCount)
                    tExpressions.add(classify.getExpression(newIndex));
            }

            // 表格布局
            GridLayoutManager layoutManager = new GridLayoutManager(context, columns);
            // 表情集合适配器
            AEImageExpressionAdapter adapter = new AEImageExpressionAdapter(context,
                    tExpressions,
                    expressionWidth,
                    expressionHeight,
                    commonListener);
            contentView.setLayoutManager(layoutManager);
            contentView.setAdapter(adapter);
            pageView.setRecyclerView(contentView);

            pageList.add(pageView);
        }

        return pageList;
    }

    // 自动计算列宽和行高
    private int calcSpan(int rows, int columns, int panelPaddingWidth, int panelPaddingHeight)
    {
        // 先用宽度计算
        int size = panelPaddingWidth / columns;
        if (size * rows <= panelPaddingHeight)
            return size;

        // 再用高度计算
        size = panelPaddingHeight / rows;
        if (size * columns <= panelPaddingWidth)
            return size;

        // 0 is returned when neither candidate fits both dimensions.
        return 0;
    }

}
