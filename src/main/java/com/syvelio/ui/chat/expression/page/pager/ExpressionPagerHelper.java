/*
 * Fills the expression ViewPager with pages for a chosen category and handles taps on their cells.
 * setClassify clears the page list read by PageAdapter. Once the pager's size is known, it asks
 * ExpressionPageBuilder for pages and installs a new adapter. Before the first layout, it waits on
 * a global layout listener, and only the most recently registered listener acts. onClick reads the
 * cell's tag: input expressions go to the chat presenter, and pack images are sent as image
 * messages.
 */
package com.syvelio.ui.chat.expression.page.pager;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import syvelio.mage.log.Logger;

import com.syvelio.ui.R;
import com.syvelio.ui.chat.CJ_ChatKit;
import com.syvelio.ui.chat.expression.classify.ExpressionClassify;
import com.syvelio.ui.chat.expression.classify.group.ExpressionItem;
import com.syvelio.ui.chat.expression.classify.pack.ExpressionPackItem;
import com.syvelio.ui.chat.expression.page.ExpressionPage;
import com.syvelio.ui.chat.expression.page.builder.ExpressionPageBuilder;

import java.util.ArrayList;

public class ExpressionPagerHelper implements View.OnClickListener {

    // 表情页
    private ViewPager viewPager;

    // 表情页面视图列表
    private ArrayList<View> items;

    // 页面高度
    private int pagerHeight = -1;
    /**
     * -1 means not yet measured. Once the first layout sets these values, later categories reuse
     * them and the pager is not measured again.
     */
    private int pagerWidth = -1;

    private ExpressionPage page;

    // Latest layout listener still waiting for the first layout; older ones do nothing.
    private ViewTreeObserver.OnGlobalLayoutListener pendingListener;

    public ExpressionPagerHelper(ExpressionPage page) {
        this.page = page;
        // Requires the page's root view to be inflated already.
        viewPager = (ViewPager) page.getRootView().findViewById(R.id.expression_pager);
    }

    @Override
    public void onClick(View v) {
        // The input tag is checked first. A view carrying neither tag does nothing.
        if (v.getTag(R.id.input_expression) != null) {
            //输入表情
            ExpressionItem input = (ExpressionItem) v.getTag(R.id.input_expression);
            page.getChatPresenter().addInputExpression(input);
        } else if (v.getTag(R.id.image_expression) != null) {
            //图片表情
            ExpressionPackItem imageExpression = (ExpressionPackItem) v.getTag(R.id.image_expression);

            CJ_ChatKit kit = getChatKit();
            // Sends the pack item's URL with the current epoch time in milliseconds.
            kit.sendImage(imageExpression.getUrl(), System.currentTimeMillis());
        }
    }

    /**
     * 构造并填充页面里的控件
     *
     * @param classify 分类
     */
    private void fillPages(ExpressionClassify classify) {
        // Appends to the same list the adapter reads, then installs a new adapter so the pager
        // rebuilds its pages from the start.
        items.addAll(ExpressionPageBuilder.getInstance().buildPages(getChatKit(),
                classify,
                pagerWidth,
                pagerHeight,
                ExpressionPagerHelper.this));

        PageAdapter adapter = new PageAdapter();
        viewPager.setAdapter(adapter);
    }


    /**
     * 根据分类填充页面列表
     *
     * @param classify 分类
     */
    public void setClassify(final ExpressionClassify classify) {

        // 清空数组
        if (items != null) {
            // The list is cleared in place, so the currently installed adapter already sees it as
            // empty.
            items.clear();
        } else {
            items = new ArrayList<>();
        }

        // A size of 0 still counts as known; only the -1 starting value defers filling.
        if (pagerHeight >= 0 && pagerWidth >= 0) {
            fillPages(classify);
        } else {
            // 尺寸未知时等布局完成后再填充
            pendingListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // removeOnGlobalLayoutListener exists only from API 16; older versions use the
                    // earlier method name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // The listener is removed first, so it runs at most once.
                        viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    // If setClassify is called twice before the first layout, say with A then B,
                    // A's listener returns here and only B's pages are built.
                    if (pendingListener != this) {
                        return;
                    }
                    pendingListener = null;

                    // Takes the pager's measured size after layout and keeps it for every later
                    // category.
                    pagerHeight = viewPager.getHeight();
                    pagerWidth = viewPager.getWidth();

                    Logger.debug("pagerHeight = " + pagerHeight + " , pagerWidth = " + pagerWidth);

                    fillPages(classify);
                }
            };
            viewPager.getViewTreeObserver().addOnGlobalLayoutListener(pendingListener);
        }
    }

    private CJ_ChatKit getChatKit() {
        return page.getChatKit();
    }

    /**
     * 适配器内部类，管理表情页面视图
     */
    class PageAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // After items has been cleared or shrunk, the position can lie past the end, and this
            // check avoids an IndexOutOfBoundsException.
            if (position < items.size()) {
                container.removeView(items.get(position));
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            container.addView(items.get(position));
            return items.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view serves as its own key object.
            return view == object;
        }
    }

}
