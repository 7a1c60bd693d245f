/*
 * Activity template that shows subclass-supplied fragment pages in a ViewPager and inserts an
 * extra page built from ABTPagerTransparentFragment at position 0, so swiping back onto it
 * finishes the activity. onCreate inflates the layout and calls getPages; only for a non-empty
 * list does it build the adapter over the pages field and jump to the default index shifted by
 * one. onPageSelected maps pager positions back to the subclass's zero-based indexes, and finish
 * drops the exit animation.
 */
package syvelio.app.base.template.pager;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import syvelio.app.base.R;
import syvelio.app.base.template.pager.adapters.ABTFragmentPagerAdapter;
import syvelio.app.base.template.pager.adapters.ABTFragmentStatusPagerAdapter;
import syvelio.app.base.template.universal.ABUniversalActivity;

import java.util.ArrayList;

public abstract class ABTPagerSwipeBackActivity extends ABUniversalActivity implements ViewPager.OnPageChangeListener
{
    // 主布局容器
    private FrameLayout mainContainer;

    // ViewPager
    private ViewPager viewPager;
    // 分页数据
    private ArrayList<FragmentArgs> pages;
    // 翻页适配器
    private PagerAdapter adapter;
    /**
     * 构造PagerAdapter
     *
     * @return PagerAdapter构造后的实例
     */
    public PagerAdapter createPagerAdapter()
    {
        // The adapter keeps the pages field itself, so this must run after initPager has filled
        // it; before that the field is still null.
        if (isFragmentPager())
            return new ABTFragmentPagerAdapter(this, getSupportFragmentManager(), pages);
        else
            return new ABTFragmentStatusPagerAdapter(this, getSupportFragmentManager(), pages);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 将主界面设置上
        setContentView(R.layout.abt_pager_swipe_back);

        // 将主界面的各个控件引用获取出来
        mainContainer = findViewById(R.id.pager_swipe_back_main_container);
        viewPager = findViewById(R.id.abt_view_pager);

        // 获取要展示的分页Fragment数据
        ArrayList<FragmentArgs> pages = getPages();

        // A null or empty list sets no adapter and leaves pages null, so no page is shown, not
        // even the extra one.
        if (pages != null && pages.size() > 0)
        {
            // 将数据填充到ViewPager当中
            initPager(pages);
        }
    }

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

        // 在所有数据最前端为左滑退出添加一个透明Fragment
        FragmentArgs fragmentArgs = new FragmentArgs(ABTPagerTransparentFragment.class.getName());
        // After this insert, subclass page i sits at pager position i + 1; three supplied pages
        // give an adapter count of 4.
        this.pages.add(0, fragmentArgs);

        adapter = createPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);

        int currentPage = getDefaultPageIndex();
        // Shifts past the extra page: a default index of 0 opens pager position 1, the first
        // supplied page.
        currentPage++;

        viewPager.setCurrentItem(currentPage);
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

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        // Position 0 is the extra page and finishes the activity; any other position is reported
        // minus one, so position 2 reaches onPageChanged(1).
        if (position > 0)
        {
            onPageChanged(position - 1);
        }
        else
        {
            finish();
        }
    }

    /**
     * 取消系统默认的切换动画
     */
    @Override
    public void finish()
    {
        super.finish();
        overridePendingTransition(0, 0);
    }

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
}
