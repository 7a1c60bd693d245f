/*
 * Builds the expression board as ViewPager pages and keeps a CircleIndicator and an optional
 * listener in step with the selected page. loadClassifies reads every classify from
 * ExpressionClassifyRegistry. Once the pager has a size, it hands them to applyClassifies, which
 * asks ExpressionBoardPageBuilder for ExpressionLayout pages, installs an adapter over that list
 * and draws the first page's dots. Until the size is known, a global layout listener waits for it.
 * Clicks on views built by the page builder come back through onClick and are routed to the host
 * by the view's tag.
 */
package com.syvelio.ui.chatkit.helper;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import syvelio.mage.log.Logger;

import com.syvelio.ui.R;
import com.syvelio.ui.kit.callback.ExpressionClassifyHost;
import com.syvelio.ui.chat.config2.ExpressionClassifyRegistry;
import com.syvelio.ui.chat.emoticon.ExpressionManager;
import com.syvelio.ui.chat.expression.board.page.ExpressionBoardPageBuilder;
import com.syvelio.ui.chat.expression.classify.ExpressionClassify;
import com.syvelio.ui.chat.expression.classify.group.ExpressionItem;
import com.syvelio.ui.chat.expression.classify.pack.ExpressionPackItem;
import com.syvelio.ui.chat.layout2.ExpressionLayout;
import com.syvelio.ui.chatkit.holders.ExpressionClassifyHolder;
import me.relex.circleindicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class ExpressionUiHelperMultipleClassify
        implements View.OnClickListener, ViewPager.OnPageChangeListener {

    // 宿主
    private ExpressionClassifyHost presenter;

    // 表情父容器
    private ViewPager viewPager;

    // 表情父容器尺寸
    private int pagerHeight = -1;
    /**
     * Both start at -1 and are written only by the layout listener; once both are above 0, later
     * loads build the pages at once.
     */
    private int pagerWidth = -1;

    // 分类指示器
    private CircleIndicator indicator;

    // 表情载入页面列表
    private ArrayList<ExpressionLayout> classifies;

    // 等待尺寸的布局监听器
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public ExpressionUiHelperMultipleClassify(ExpressionClassifyHost presenter, ViewPager viewPager,CircleIndicator indicator){
        this.presenter = presenter;
        this.viewPager = viewPager;

        // 设置分页监听器
        this.viewPager.addOnPageChangeListener(this);

        // 设置分类指示器
        this.indicator = indicator;
    }

    @Override
    public void onClick(View v) {
        // The input-expression tag is checked first, so a view carrying both tags is never treated
        // as an image, and a view with neither tag does nothing. Each tag is cast on read, so it
        // must hold an ExpressionItem or an ExpressionPackItem respectively.
        if(v.getTag(R.id.input_expression) != null){

            // 输入型表情点击，转交给宿主处理
            ExpressionItem item;
            item = (ExpressionItem) v.getTag(R.id.input_expression);
            presenter.onInputExpressionClick(item);

        }
        else if(v.getTag(R.id.image_expression) != null){

            ExpressionPackItem item;
            item = (ExpressionPackItem) v.getTag(R.id.image_expression);

            presenter.onImageExpressionClick(item.getUrl(),System.currentTimeMillis());

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // NULL pass
    }

    /**
     * Relies on loadClassifies having created the page list.
     */
    @Override
    public void onPageSelected(int position) {

        // 获取页面的配置数据
        ExpressionLayout page = classifies.get(position);

        // 设置指示器
        if (ExpressionClassifyHolder.lastClassify != ExpressionManager.getInstance().get(page.getColumns())) {
            // The page's getColumns value is used as an index into ExpressionManager and compared
            // by reference with the static lastClassify. A different group rebuilds the dots from
            // the page's getRows and getItemSize, while the same group only animates the selection
            // to the getItemSize position.
            indicator.createIndicators(page.getRows(), page.getItemSize());
        } else {
            indicator.animatePageSelected(page.getItemSize());
        }

        // 通知监听器
        if (classifyListener != null) {
            // The listener, when set, receives the page's getColumns value rather than the pager
            // position.
            classifyListener.onClassifySelected(page.getColumns());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // NULL pass
    }

    /**
     * 载入表情分类
     */
    public void loadClassifies(){

        // 读取全表情分类数据
        List<ExpressionClassify> classifyList = ExpressionClassifyRegistry.getInstance().getClassifies();

        // 清理分页列表
        if (classifies != null) {
            // Clearing in place keeps an adapter already on the pager reading the same list object
            // until applyClassifies replaces it.
            classifies.clear();
        } else {
            classifies = new ArrayList<>();
        }

        // 移除尚未触发的监听器
        if (layoutListener != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // A listener still waiting from an earlier call is dropped, so two pending loads
                // never both add pages. removeOnGlobalLayoutListener exists from API 16, and older
                // versions use removeGlobalOnLayoutListener.
                viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            } else {
                viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            }
            layoutListener = null;
        }

        // 有效的条件和数据
        if (pagerHeight > 0 && pagerWidth > 0) {
            // As in the layout listener below, only sizes above 0 count as set.
            applyClassifies(classifyList);
        }

        else {

            // 如果宽高未设置，先设置好了再展示表情
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {

                    // 获取尺寸
                    pagerHeight = viewPager.getHeight();
                    pagerWidth = viewPager.getWidth();
                    // Global layout can fire before the pager is measured, and a zero width or
                    // height keeps the listener registered for the next pass.
                    Logger.info("pagerHeight = " + pagerHeight + " , pagerWidth = " + pagerWidth);

                    // 设置尺寸
                    if (pagerHeight <= 0 || pagerWidth <= 0) {
                        return;
                    }

                    // 移除监听器
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    layoutListener = null;

                    // The classifyList read when loadClassifies ran is used, not a fresh read made
                    // at layout time.
                    applyClassifies(classifyList);
                }


            };
            viewPager.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    private void applyClassifies(List<ExpressionClassify> classifyList) {

        // 分页构造并混入指示器组件
        classifies.addAll(ExpressionBoardPageBuilder
                .getInstance()
                .buildPages(presenter.getActivity(), classifyList, viewPager, this));

        // 配置Viewpager
        ClassifyPagerAdapter adapter = new ClassifyPagerAdapter();
        viewPager.setAdapter(adapter);

        // 设置指示器样式
        if (classifies.size() != 0) {

            // 构造指示器
            ExpressionLayout firstPage = classifies.get(0);
            // Style resources are set before createIndicators draws. With no pages, the indicator
            // keeps its previous state.
            indicator.changeIndicatorResource(presenter.getIndicatorConfig().getSelectedDotRes(), presenter.getIndicatorConfig().getNormalDotRes());
            indicator.createIndicators(firstPage.getRows(), firstPage.getItemSize());

        }

    }

    /**
     * Serves the prebuilt ExpressionLayout views straight from the outer list, so the object the
     * pager tracks for each page is the view itself, which isViewFromObject compares by identity.
     */
    class ClassifyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return classifies.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // The bounds check skips removal when a reload has cleared or shortened the list
            // before the pager destroys this position.
            if (position < classifies.size()) {
                container.removeView(classifies.get(position).getView());
            }

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View v = classifies.get(position).getView();
            container.addView(v);

            return classifies.get(position).getView();
        }

    }

    // --------------------------------------------------------------------------
    // 回调监控
    // --------------------------------------------------------------------------

    public interface OnClassifySelectedListener{
        void onClassifySelected(int position);
    }

    private OnClassifySelectedListener classifyListener;

    public void setOnClassifySelectedListener(OnClassifySelectedListener classifyListener){
        this.classifyListener = classifyListener;
    }

    /**
     * 选择表情分类
     *
     * @param classify 表情分类对象
     */
    public void selectClassify(ExpressionClassify classify) {
        // Scans every page and jumps to each one whose getItemSize is 0 and whose getIcon equals
        // the classify's name. The target position is that page's getItemPadding, so with several
        // matches the last one decides where the pager ends up. Requires the page list from
        // loadClassifies.
        for (int i = 0; i < classifies.size(); i++) {
            if (classifies.get(i).getItemSize() == 0 && classify.getName().equals(classifies.get(i).getIcon())) {
                Logger.debug("" + classifies.get(i).getItemPadding());
                viewPager.setCurrentItem(classifies.get(i).getItemPadding(), true);
            }
        }

    }

}
