/*
 * Hosts two tabs in a ViewPager, the seen list and the visitor list, with a MagicIndicator tab
 * strip bound to the pager. onCreate loads both title strings and sets up the toolbar. It then
 * finds the pager and the indicator and calls initPages before initIndicator. The binder needs the
 * pager's adapter, and the navigator reads titles, which are set earlier in onCreate. Each tab
 * title is a scaling text view wrapped in a badge view; tapping it switches page and drops the
 * badge. The page-change callbacks do nothing.
 */
package com.cyvaza.belriza.jya_features.seen;

import com.cyvaza.belriza.jya_features.R;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import syvelio.app.base.template.pager.FragmentArgs;
import syvelio.app.base.template.pager.adapters.ABTFragmentPagerAdapter;
import syvelio.app.effect.indicator.magicindicator.MagicIndicator;
import syvelio.app.effect.indicator.magicindicator.buildins.commonnavigator.CommonNavigator;
import syvelio.app.effect.indicator.magicindicator.MagicIndicatorBinder;
import syvelio.app.effect.indicator.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import syvelio.app.effect.indicator.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import syvelio.app.effect.indicator.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import syvelio.app.effect.indicator.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import syvelio.app.effect.indicator.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import syvelio.app.effect.indicator.magicindicator.util.UIUtil;
import syvelio.app.effect.indicator.magicindicator.ext.titles.ScaleTransitionPagerTitleView;
import syvelio.mage.jump.IntentUtils;

import com.cyvaza.belriza.jya_features.visitor.fragment.VisitorFragment;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * "我看过的"与"访客"页面
 */
public class SeenListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    /**
     * Tab pages in display order, matching the order of the title strings.
     */
    private ArrayList<FragmentArgs> pages;
    private MagicIndicator indicator;
    private CommonNavigator navigator;
    private ABTFragmentPagerAdapter pagerAdapter;
    // 导航标签文本
    private String[] titleArray = null;
    // 导航标签列表
    private List<String> titles;
    // 当前选中的标签位
    private int selectedIndex = 0;

    //初始化页面
    private void initPages() {

        // The list is created only when null, so each call to initPages appends both pages again.
        if (pages == null) {
            pages = new ArrayList<FragmentArgs>();
        }

        //增加"我看过的"页面
        FragmentArgs seenArgs = new FragmentArgs(SeenFragment.class.getName());
        // Added first, so the seen list is tab 0 and the visitor list, added next, is tab 1, as in
        // titleArray.
        pages.add(seenArgs);

        //增加"访客"页面
        FragmentArgs visitorArgs = new FragmentArgs(VisitorFragment.class.getName());
        pages.add(visitorArgs);

        pagerAdapter = new ABTFragmentPagerAdapter(this, getSupportFragmentManager(), pages);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    public void back(View view) {
        finish();
    }

    /**
     * 初始化导航标签Indicator
     */
    public void initIndicator() {
        indicator.setBackgroundColor(Color.WHITE);
        navigator = new CommonNavigator(getActivity());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 if titles is not set yet; onCreate fills it before initIndicator runs.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {

                final BadgePagerTitleView badgeView = new BadgePagerTitleView(context);
                //简单的标题TITLE
                final ScaleTransitionPagerTitleView view = new ScaleTransitionPagerTitleView(context);
                // position is below getCount, so it indexes titles within range.
                view.setText(titles.get(position));
                //字号
                view.setTextSize(22);
                //选中缩放倍数
                view.setMinScale(0.825f);
                view.setGravity(2);
                //非选中颜色
                view.setNormalColor(colorOf(R.color.cr_secondary_text));
                //选中颜色
                view.setSelectedColor(colorOf(R.color.cr_primary_text));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(position);
                        // The badge is dropped on tap as well as by the auto-cancel set below.
                        badgeView.setBadgeView(null);
                    }
                });
                badgeView.setInnerPagerTitleView(view);
                //设置自动取消 badge
                badgeView.setAutoCancelBadge(true);
                return badgeView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 6));
                indicator.setColors(colorOf(R.color.cr_secondary_text));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator());
                return indicator;
            }
        });
        indicator.setNavigator(navigator);
        // Binding makes the tab strip follow the pager's scrolling and selection.
        MagicIndicatorBinder.bind(indicator, viewPager);
        // With only two pages, a limit of 2 keeps both tab fragments alive instead of rebuilding
        // one on each switch.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admirer2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolBar);
        titleArray = new String[] {
                getResources().getString(R.string.jya_profile_item_i_have_seen),
                getResources().getString(R.string.jya_features_visitor)};
        // Arrays.asList gives a fixed-size list backed by titleArray, so titles cannot be added to
        // or removed from it.
        titles = Arrays.<String>asList(titleArray);
        toolbar.setTitle(getResources().getString(R.string.jya_no_name_009));
        //适配toolbar
        ToolbarUtils.setupToolbar(this, toolbar);
        //获取对方UID
        IntentUtils.getString("uid", getIntent());
        //设置ViewPager
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        //设置MagicIndicator
        indicator = (MagicIndicator) findViewById(R.id.magic_indicators);
        //初始化Pages
        initPages();
        //绑定Indicator
        initIndicator();
        // 设置初始化选中项
        if (indicator != null) {
            // Marks tab selectedIndex, which starts at 0, as selected when the screen opens.
            indicator.onPageSelected(selectedIndex);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
