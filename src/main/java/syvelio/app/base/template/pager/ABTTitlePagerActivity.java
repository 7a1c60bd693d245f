/*
 * Title-bar activity template whose content area is a pager layout with header and footer slots.
 * setupContainer inflates that layout and fills the ViewPager from getPages when the list is
 * non-empty. It then hands the header and footer containers, plus the same ViewPager, to the
 * subclass, and only after that adds the layout to the content container. Selected positions are
 * stored in currentPage and forwarded unchanged, so pager positions equal the subclass's page
 * indexes.
 */
package syvelio.app.base.template.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import syvelio.app.base.R;
import syvelio.app.base.template.common.ABTTitleContentActivity;
import syvelio.app.base.template.pager.adapters.ABTFragmentPagerAdapter;
import syvelio.app.base.template.pager.adapters.ABTFragmentStatusPagerAdapter;

import java.util.ArrayList;

/**
 * 带有标题栏的Fragment分页模板。
 */
public abstract class ABTTitlePagerActivity extends ABTTitleContentActivity implements ViewPager.OnPageChangeListener
{
    // ViewPager
    private ViewPager viewPager;
    // 分页容器
    private FrameLayout pagerContainer;
    // 顶部区间
    private FrameLayout headerContainer;
    // 底部区间
    private FrameLayout footerContainer;

    // 分页数据
    private ArrayList<FragmentArgs> pages;
    // 翻页适配器
    private PagerAdapter adapter;

    // 当前所处的页面index
    private int currentPage = -1;

    @Override
    public void setupContainer(FrameLayout contentContainer)
    {
        // Passing contentContainer with attachToRoot false gives the root the container's layout
        // params without adding it; the addView at the end adds it once.
        View pager = LayoutInflater.from(this).inflate(R.layout.abt_title_pager, contentContainer, false);

        // 初始化ViewPager
        viewPager = pager.findViewById(R.id.abt_view_pager);

        // 初始化分页容器
        pagerContainer = pager.findViewById(R.id.abt_pager_container);

        // 初始化头部容器
        headerContainer = pager.findViewById(R.id.abt_pager_header);

        footerContainer = pager.findViewById(R.id.abt_pager_footer);

        // 获取要展示的分页Fragment数据
        ArrayList<FragmentArgs> pages = getPages();

        if (pages != null && pages.size() > 0)
        {
            // 将数据填充到ViewPager当中
            initPager(pages);
        }

        // 绑定头部
        bindHeader(headerContainer, viewPager);

        // 绑定底部
        bindFooter(footerContainer, viewPager);

        // 继续往父容器进行添加
        contentContainer.addView(pager);
    }

    /**
     * Called after initPager, so when pages were supplied the ViewPager passed here already has
     * its adapter and page listener.
     */
    public abstract void bindHeader(FrameLayout headerContainer, ViewPager viewPager);

    public abstract void bindFooter(FrameLayout footerContainer, ViewPager viewPager);

    /**
     * 初始化ViewPager。
     *
     * @param pages 分页数据
     */
    private void initPager(ArrayList<FragmentArgs> pages)
    {
        if (this.pages == null)
            this.pages = new ArrayList<FragmentArgs>();

        // The adapter built next keeps this field list, so it must be filled before
        // createPagerAdapter runs.
        this.pages.addAll(pages);

        adapter = createPagerAdapter();

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);

        int defaultPageIndex = getDefaultPageIndex();
        // ViewPager clamps an out-of-range index into 0 to count - 1, so a default larger than the
        // page count opens the last page.
        viewPager.setCurrentItem(defaultPageIndex);
    }

    /**
     * 构造PagerAdapter
     *
     * @return PagerAdapter构造后的实例
     */
    public PagerAdapter createPagerAdapter()
    {
        if (isFragmentPager())
            return new ABTFragmentPagerAdapter(this, getSupportFragmentManager(), pages);
        else
            return new ABTFragmentStatusPagerAdapter(this, getSupportFragmentManager(), pages);
    }

    @Override
    public void onPageSelected(int position)
    {
        // Stays -1 until the first selection is reported.
        currentPage = position;
        onPageChanged(position);
    }

    /**
     * 是否使用FragmentPagerAdapter作为翻页器的适配器。
     */
    public boolean isFragmentPager()
    {
        // Override to return false to build ABTFragmentStatusPagerAdapter instead.
        return true;
    }

    /**
     * 获取分页数据
     *
     * @return 分页数据
     */
    public abstract ArrayList<FragmentArgs> getPages();

    /**
     * 获取首次加载后ViewPager需要翻到的页面index
     *
     * @return 页面index，从0开始计算
     */
    public abstract int getDefaultPageIndex();

    /**
     * 页面发生改变。
     *
     * @param position 改变后的页面坐标
     */
    public abstract void onPageChanged(int position);

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }
}
