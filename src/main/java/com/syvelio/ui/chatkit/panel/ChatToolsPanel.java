/*
 * Builds the paged grid of tool buttons shown in the chat panel. After inflation it waits until
 * the pager has a positive size, either at once or through a one-shot global layout listener, and
 * then builds the pages. Each page is a RecyclerView grid holding one slice of the GridConfig
 * items, and all pages go into one ViewPager adapter that a CircleIndicator follows. The
 * GridConfig and ToolsPanel listener come from setPanelSettings, which must run before the first
 * layout pass because buildPages and notifyIfEmpty read the config without setting it.
 */
package com.syvelio.ui.chatkit.panel;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import syvelio.mage.log.Logger;

import com.syvelio.ui.R;
import com.syvelio.ui.kit.callback.ToolsPanel;
import com.syvelio.ui.kit.model.IndicatorItem;
import com.syvelio.ui.chat.config.GridConfig;
import com.syvelio.ui.chatkit.adapters.ChatSimplePageAdapter;
import com.syvelio.ui.chatkit.adapters.ToolsPanelAdapter;
import syvelio.mage.util.DensityUtils;
import me.relex.circleindicator.CircleIndicator;

import java.util.ArrayList;

public class ChatToolsPanel extends LinearLayout {

    /**
     * Taken from the listener in setPanelSettings; null until then, and buildPages and
     * notifyIfEmpty dereference it.
     */
    private GridConfig toolsConfig;

    private ViewPager pager;
    private CircleIndicator indicator;

    private ToolsPanel panelListener;

    /**
     * Created empty in onFinishInflate; buildPages appends one RecyclerView per page and hands the
     * list to the pager adapter.
     */
    private ArrayList<View> pageViews;

    /**
     * Both sizes start at -1 as "not measured" and are set only inside the layout listener, so the
     * fast path in onFinishInflate needs both to be positive.
     */
    private int pagerHeight = -1;
    private int pagerWidth = -1;

    /************************************************************************************************
     *
     *
     * 1. 复写构造函数
     *
     *
     ************************************************************************************************/
    public ChatToolsPanel(Context context) {
        super(context);
    }

    public ChatToolsPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatToolsPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ChatToolsPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // 初始化pager
        pager = (ViewPager) findViewById(R.id.tools_bar_pager);
        indicator = (CircleIndicator) findViewById(R.id.view_pager_indicator);

        // 初始化每页的view
        pageViews = new ArrayList<>();

        // 如果已经获得了尺寸，直接打包就可以了
        if (pagerHeight > 0 && pagerWidth > 0) {
            // Both sizes are already positive, so the pages can be built without waiting for a
            // layout pass.
            this.buildPages();
            return;
        }

        // 如果没获得尺寸，通过View树监听来获取
        pager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                pagerHeight = pager.getHeight();
                pagerWidth = pager.getWidth();

                Logger.log("addOnGlobalLayoutListener: pagerHeight = " + pagerHeight + " , pagerWidth = " + pagerWidth);

                // Returning while the listener stays registered lets a later layout pass retry
                // with real sizes.
                if (pagerHeight <= 0 || pagerWidth <= 0)
                    return;

                // 移除listener
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    pager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else
                    pager.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                buildPages();

            }// end onGlobalLayout

        });// end addOnGlobalLayoutListener()

    }// end onFinishInflate()

    /**
     * Must be called before the first layout pass, because the listener registered in
     * onFinishInflate calls buildPages, which reads toolsConfig and panelListener.
     */
    public void setPanelSettings(ToolsPanel panelListener) {

        toolsConfig = panelListener.getToolsConfig();
        this.panelListener = panelListener;

        this.setBackgroundColor(toolsConfig.getBackgroundColor());

    }

    /************************************************************************************************
     *
     *
     * 二. 构建所有页面
     *
     *
     ************************************************************************************************/
    private void buildPages() {

        // 尝试给工具栏更新红点
        this.notifyIfEmpty();

        // 读取配置
        int columnCount = toolsConfig.getColumnCount();
        int rowCount = toolsConfig.getRowCount();
        int pageContainCount = columnCount * rowCount;
        // Pages are the item count divided by rowCount × columnCount, rounded up; for example 10
        // items in a 4 × 2 grid give 10 / 8 = 1 with remainder 2, so 2 pages. Both counts must be
        // positive, otherwise the integer division throws ArithmeticException.
        int pageCount = toolsConfig.getCount() / pageContainCount;
        if (toolsConfig.getCount() % pageContainCount > 0)
            pageCount = pageCount + 1;

        // 水平方向预留的空间
        int indicatorH = DensityUtils.dpToPx(getContext(), 10.0F) * 2 ;
        // 垂直方向预留的空间
        int textH = DensityUtils.dpToPx(getContext(), 10.0F);
        int bottomH = DensityUtils.dpToPx(getContext(), 3.0F);

        // 每个工具项的宽高
        int chatItemWidth = (pagerWidth - indicatorH) / rowCount;
        int chatItemHeight = (pagerHeight - textH - bottomH) / columnCount;

        // 只有多页时才显示指示器
        if (pageCount > 1)
            indicator.setVisibility(VISIBLE);
        else
            indicator.setVisibility(INVISIBLE);

        // 创建每一页的视图
        for (int i = 0; i < pageCount; i++) {

            // 加载页面的布局文件
            RecyclerView rv = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.cjt_chat_kit_panel_recycler_view_page, pager, false);

            // 提取当前页面要加载的配置数据
            ArrayList<IndicatorItem> items = new ArrayList<>();
            // Page i takes items from i × pageContainCount up to the next page start; with 8 per
            // page and 10 items, page 1 tries indices 8 to 15 and the break stops after 9.
            for (int j = i * pageContainCount; j < (i * pageContainCount + pageContainCount); j++) {

                if (j >= toolsConfig.getCount())
                    break;

                items.add(toolsConfig.getItem(j));

            }

            // 创建布局管理器
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), rowCount);

            // 创建适配器，并对某个视图做监听
            ToolsPanelAdapter adapter = new ToolsPanelAdapter(getContext(), items, chatItemWidth, chatItemHeight, panelListener);

            // 将适配器和布局管理器放到recyclerView上
            rv.setAdapter(adapter);
            rv.setLayoutManager(layoutManager);

            pageViews.add(rv);

        }// end for

        ChatSimplePageAdapter viewPagerAdapter = new ChatSimplePageAdapter(pageViews);

        if (toolsConfig != null) {

            // The indicator drawables are set before setViewPager so the dots are created with the
            // configured selected and normal resources.
            indicator.changeIndicatorResource(toolsConfig.getSelectedRes(), toolsConfig.getNormalRes());

        }

        pager.setAdapter(viewPagerAdapter);
        indicator.setViewPager(pager);

    }// end buildPages()

    /************************************************************************************************
     *
     *
     * 三. 对外方法
     *
     *
     ************************************************************************************************/
    public void notifyIfEmpty() {

        // 如果检测工具栏中没有被勾选中的按钮，提示显示红点
        int count = toolsConfig.countChecked();
        // Asks the host to show the badge only when a listener is set and no tool is checked;
        // toolsConfig must already be set or this throws.
        if (panelListener != null && count == 0)
            panelListener.onNoToolChecked();

    }


}
