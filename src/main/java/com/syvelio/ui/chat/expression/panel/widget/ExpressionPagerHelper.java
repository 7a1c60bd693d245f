/*
 * Builds the pager pages for one classify and forwards expression clicks to the chat view.
 * showClassify empties the shared pageViews list. It then builds pages at once if the pager size
 * is known, or waits for the pager's first global layout to measure it. PageAdapter reads
 * pageViews directly, and a new adapter is set after every build so the pager picks up the
 * refilled list.
 */
package com.syvelio.ui.chat.expression.panel.widget;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import syvelio.framework.activity.MageActivity;
import syvelio.mage.log.Logger;

import com.syvelio.ui.R;
import com.syvelio.ui.chat.expression.classify.ExpressionClassify;
import com.syvelio.ui.chat.expression.classify.group.ExpressionItem;
import com.syvelio.ui.chat.expression.page.builder.ExpressionPageBuilder;
import com.syvelio.ui.chat.expression.panel.ExpressionPanel;

import java.util.ArrayList;

/**
 * 当选择框分类切换时就要去调用这个类的方法来建立页面
 */
public class ExpressionPagerHelper implements View.OnClickListener
{

    // 表情面板
    private ExpressionPanel panel ;

    // 表情面板里的表情子容器
    private ViewPager viewPager ;

    // 表情页集合
    private ArrayList<View> pageViews ;

    // 页面的高度
    private int pagerHeight = -1 ;

    // 页面的宽度
    private int pagerWidth = -1 ;

    public ExpressionPagerHelper(ExpressionPanel p)
    {
        this.panel = p ;
        this.viewPager = (ViewPager) p.getRootView().findViewById(R.id.expression_pager);
    }

    @Override
    public void onClick(View view)
    {
        // 点击表情事件
        if(view.getTag(R.id.input_expression) != null){
            ExpressionItem expressionItem = (ExpressionItem)view.getTag(R.id.input_expression);
            panel.getChatView().insertExpression(expressionItem);
        }

    }

    /**
     * 建立页面
     */
    private void buildPages(ExpressionClassify classify)
    {
        // Pages are appended to the just-cleared list. The fresh adapter makes the pager drop
        // pages from the previous classify.
        pageViews.addAll(ExpressionPageBuilder.getInstance().buildPages(getActivity(), classify, pagerWidth, pagerHeight, this));
        PageAdapter pagerAdapter = new PageAdapter();
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * 展示一个种类的表情，页面尺寸未知时等布局完成后再建立页面
     */
    public void showClassify(final ExpressionClassify classify)
    {
        // The list is created on the first call and cleared afterwards, so the adapter always
        // reads the same instance.
        if(pageViews != null)
        {
            pageViews.clear();
        } else {
            pageViews = new ArrayList<>();
        }

        // Sizes start at -1 and are stored after the first measurement, so later calls build at
        // once without re-measuring.
        if( pagerHeight < 0 || pagerWidth < 0)
        {
            viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout()
                {
                    // The listener removes itself so it runs only once; below API 16 only the
                    // older method name exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    pagerHeight = viewPager.getHeight();
                    pagerWidth = viewPager.getWidth();

                    Logger.log("pagerHeight = "+ pagerHeight + " , pagerWidth = " + pagerWidth);

                    buildPages(classify);
                }
            });

        }
        else
        {
            buildPages(classify);
        }

    }


    private MageActivity getActivity()
    {
        return panel.getActivity();
    }


    class PageAdapter extends PagerAdapter
    {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Skips removal when the position is beyond the current list, which happens once the
            // list has been cleared or shortened.
            if(position < pageViews.size())
            {
                container.removeView(pageViews.get(position));
            }
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page object is the View itself, so an identity check is enough.
            return view == o;
        }
    }

}
