/*
 * Fragment version of the titled pager template. setupContainer inflates a pager layout with
 * header and footer slots and lets the subclass bind both slots against the ViewPager. It then
 * fills the ViewPager from getPages when the list is non-empty, and finally adds the layout to the
 * content container. By default the adapter is built on the hosting activity's FragmentManager
 * through an overload that accepts any manager, and selected positions are stored in currentPage
 * and passed unchanged to onPageChanged.
 */
package syvelio.app.base.template.pager;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import syvelio.app.base.R;
import syvelio.app.base.template.common.ABTTitleContentFragment;
import syvelio.app.base.template.pager.adapters.ABTFragmentPagerAdapter;
import syvelio.app.base.template.pager.adapters.ABTFragmentStatusPagerAdapter;

import java.util.ArrayList;

/**
 * 带有标题栏的Fragment分页模板。
 */

public abstract class ABTTitlePagerFragment extends ABTTitleContentFragment implements ViewPager.OnPageChangeListener
{
    // 分页容器
    private FrameLayout pagerContainer;

    // 顶部区间
    private FrameLayout headerContainer;

    // 底部区间
    private FrameLayout footerContainer;

    // ViewPager
    private ViewPager viewPager;
    // 分页数据
    private ArrayList<FragmentArgs> pages;
    // 翻页适配器
    private PagerAdapter adapter;

    // 当前所处的页面index
    private int currentPage = -1;

    @Override
    public void setupContainer(FrameLayout contentContainer)
    {
        // Inflated without attaching, so the hooks below run on a detached layout; the addView at
        // the end inserts it.
        View pager = getLayoutInflater().inflate(R.layout.abt_title_pager, contentContainer, false);

        // 初始化ViewPager
        viewPager = pager.findViewById(R.id.abt_view_pager);

        // 初始化分页容器
        pagerContainer = pager.findViewById(R.id.abt_pager_container);

        // 初始化头部容器
        headerContainer = pager.findViewById(R.id.abt_pager_header);

        footerContainer = pager.findViewById(R.id.abt_pager_footer);

        // 绑定头部
        bindHeader(headerContainer, viewPager);

        // 绑定底部
        bindFooter(footerContainer, viewPager);

        // 获取要展示的分页Fragment数据
        ArrayList<FragmentArgs> pages = getPages();

        // A null or empty list leaves the ViewPager with no adapter and the pages field null.
        if (pages != null && pages.size() > 0)
        {
            // 将数据填充到ViewPager当中
            initPager(pages);
        }

        // 将分页布局添加到父容器中
        contentContainer.addView(pager);
    }

    /**
     * Runs before initPager, so the ViewPager passed here has no adapter yet and getAdapter on it
     * returns null.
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

        this.pages.addAll(pages);

        adapter = createPagerAdapter();

        viewPager.setAdapter(adapter);
        // Registering the listener before setCurrentItem lets the jump to a nonzero default index
        // reach onPageSelected; ViewPager clamps indexes beyond the page count.
        viewPager.addOnPageChangeListener(this);

        int defaultPageIndex = getDefaultPageIndex();
        viewPager.setCurrentItem(defaultPageIndex);
    }

    @Override
    public void onPageSelected(int position)
    {
        // currentPage stays -1 until the first selection is reported.
        currentPage = position;
        onPageChanged(position);
    }

    /**
     * 构造PagerAdapter
     *
     * @return PagerAdapter构造后的实例
     */
    public PagerAdapter createPagerAdapter()
    {
        // getActivity returns null when the fragment is detached, so this is only valid while
        // attached.
        return createPagerAdapter(getActivity().getSupportFragmentManager());
    }

    /**
     * 构造PagerAdapter
     *
     * @param fragmentManager 用于创建适配器的FragmentManager
     * @return PagerAdapter构造后的实例
     */
    public PagerAdapter createPagerAdapter(FragmentManager fragmentManager)
    {
        // Reads the pages field, which initPager fills before calling here.
        if (isFragmentPager())
            return new ABTFragmentPagerAdapter(getActivity(), fragmentManager, pages);
        else
            return new ABTFragmentStatusPagerAdapter(getActivity(), fragmentManager, pages);
    }

    /**
     * 是否使用FragmentPagerAdapter作为翻页器的适配器。
     */
    public boolean isFragmentPager()
    {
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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }
}
