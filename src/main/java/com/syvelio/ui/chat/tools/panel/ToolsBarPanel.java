/*
 * Builds a paged grid of tool buttons from the host's ToolsBarConfig into a ViewPager and shows it
 * in the bottom container on request. Each page holds up to eight items in two rows of four. Cell
 * sizes come from the pager's measured size, so the pages are built only after a layout pass
 * reports it. Each icon carries its ToolsBarItem as a tag, and a tap passes that item to the host
 * view's setInputCallback. buildPages fills the pages list, and the inner adapter reads from it.
 */
package com.syvelio.ui.chat.tools.panel;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import syvelio.mage.log.Logger;
import syvelio.mage.util.DensityUtils;

import com.syvelio.ui.R;
import com.syvelio.ui.chat.tools.BottomPanel;
import com.syvelio.ui.chat.tools.ToolsBarItem;
import com.syvelio.ui.chat.tools.ToolsBarConfig;
import com.syvelio.ui.chat.presenter.ChatPresenter;

import java.util.ArrayList;

public class ToolsBarPanel extends BottomPanel implements View.OnClickListener
{

    private View rootView;

    private ViewPager pager;

    private ArrayList<View> pages;

    /**
     * Measured pager size in pixels; buildPages needs both above 0. initView runs from the
     * BottomPanel constructor before these initializers, so both read 0 there, and the -1 is
     * written only afterwards.
     */
    private int pagerHeight = -1;
    private int pagerWidth = -1;

    public ToolsBarPanel(ChatPresenter chatHost)
    {
        super(chatHost);
    }

    private void buildPages()
    {
        // 1.初始化分页数量
        int pageCount = this.getToolsBarConfig().getItemCount() / 8;

        // 2.处理余数
        if (getToolsBarConfig().getItemCount() % 8 > 0) pageCount = pageCount + 1;

        // 3.准备分页视图和元素
        int pagePadding = DensityUtils.dpToPx(this.getChatKit(), 10.0F);

        // Each cell gets a quarter of the width and half of the height left after padding on both
        // sides; width 1080 with padding 30 gives (1080 - 60) / 4 = 255.
        int itemWidth = (this.pagerWidth - pagePadding * 2) / 4;
        int itemHeight = (this.pagerHeight - pagePadding * 2) / 2;

        // 4.循环生成视图页
        for (int p = 0; p < pageCount; p++)
        {
            // 4.1.生成分页视图
            View view = LayoutInflater.from(getChatKit()).inflate(R.layout.cjt_chat_tools_bar_01_page, null);
            GridLayout grid = view.findViewById(R.id.grid_layout);
            grid.setRowCount(2);
            grid.setColumnCount(4);

            // 4.2.生成分页中的元素
            int loopStart = p * 8;
            for (int k = 0; k < 8; k++)
            {
                int currentIndex = loopStart + k;
                if (currentIndex < this.getToolsBarConfig().getItemCount())
                {
                    // 4.3.生成item
                    View itemView = LayoutInflater.from(getChatKit()).inflate(R.layout.cjt_chat_tools_bar_01_page_item, null);
                    LinearLayout container = itemView.findViewById(R.id.item_area);
                    container.setLayoutParams(new FrameLayout.LayoutParams(itemWidth, itemHeight));

                    // 4.4.填充元素
                    ToolsBarItem item = getToolsBarConfig().getItem(currentIndex);
                    ImageView icon = itemView.findViewById(R.id.tools_bar_item_img);
                    TextView name = itemView.findViewById(R.id.tools_bar_item_name);

                    icon.setImageResource(item.getIconRes());
                    name.setText(item.getLabel());
                    icon.setOnClickListener(this);
                    // The tag lets onClick get the item back without a lookup.
                    icon.setTag(item);

                    // 4.5.把item加入栅格中
                    grid.addView(itemView);
                }
            }

            // 4.6.把页视图加入列表
            pages.add(view);
        }

        // 5.生成pagerAdapter
        ToolsPagerAdapter pagerAdapter = new ToolsPagerAdapter();
        pager.setAdapter(pagerAdapter);
    }

    private ToolsBarConfig getToolsBarConfig()
    {
        // The host hands its tools bar configuration through getInputEventListener.
        return this.getChatHost().getView().getInputEventListener();
    }

    // 清空内容
    @Override
    public void clearContent()
    {
        this.getContainer().removeAllViews();
    }

    // 检查是否有内容显示
    @Override
    public boolean hasContent()
    {
        // True whenever the container has any child, not only this panel's root view.
        return getContainer().getChildCount() > 0;
    }

    // 显示内容
    @Override
    public void showContent()
    {
        // Clearing first detaches rootView if it is already there, since addView throws for a view
        // that still has a parent.
        this.getContainer().removeAllViews();
        this.getContainer().addView(rootView);
    }

    @Override
    public void onClick(View view)
    {
        // Only the icons set up in buildPages carry a tag; any other view is ignored.
        if (view.getTag() != null)
        {
            ToolsBarItem barItem = (ToolsBarItem) view.getTag();
            getChatHost().getView().setInputCallback(barItem);
        }
    }

    @Override
    public void initView(FrameLayout container)
    {
        // 1.初始化视图
        this.rootView = LayoutInflater.from(getChatKit()).inflate(R.layout.cjt_chat_tools_bar_01, container, false);
        // The config is read during the base constructor, so the host's config must be ready when
        // this panel is constructed.
        this.rootView.setBackgroundResource(getToolsBarConfig().getBarColor());
        this.pager = rootView.findViewById(R.id.tools_bar_pager);
        this.pages = new ArrayList<>();

        Logger.log("initToolsBar: pagerHeight = " + pagerHeight + " , pagerWidth = " + pagerWidth);
        // On construction this check sees sizes of 0 (see the field comment), so the listener path
        // is taken.
        if (this.pagerHeight > 0 && this.pagerWidth > 0)
        {
            // 如果能直接取到高宽
            buildPages();
        }
        else
        {
            // 做一个监听事件
            this.pager
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener()
                            {
                                @Override
                                public void onGlobalLayout()
                                {
                                    // removeOnGlobalLayoutListener exists from API 16; older
                                    // versions use removeGlobalOnLayoutListener.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                    {
                                        // Removing the listener before building makes the build
                                        // run only on the first layout pass; later passes would
                                        // otherwise add pages again.
                                        pager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    }
                                    else
                                    {
                                        pager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    }

                                    pagerHeight = pager.getHeight();
                                    pagerWidth = pager.getWidth();

                                    Logger.log("addOnGlobalLayoutListener: pagerHeight = " + pagerHeight + " , pagerWidth = " + pagerWidth);

                                    buildPages();
                                }
                            }
                    );
        }
    }

    /**
     * Serves the prebuilt page views. Each page view is its own key object, so isViewFromObject is
     * an identity check.
     */
    class ToolsPagerAdapter extends PagerAdapter
    {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Removal only detaches the page; it stays in pages, and instantiateItem adds it back.
            container.removeView(pages.get(position));
        }

        @Override
        public int getCount()
        {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object o)
        {
            return view == o;
        }

    }

}
