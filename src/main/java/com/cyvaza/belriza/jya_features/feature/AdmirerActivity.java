/*
 * Shows two swipeable tabs, the liked-users list first and the admirers list second, with a
 * scaling-title indicator above them. onCreate sets the layout and toolbar and builds the two
 * titles in the same order as the pages. It then finds the pager and indicator, builds the pages
 * and then the indicator, and finally marks tab currentPosition as selected. The tab count comes
 * from the size of titles, so each title index must match a page in pages. The activity registers
 * itself as a page-change listener but takes no action on those events.
 */
package com.cyvaza.belriza.jya_features.feature;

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
import syvelio.app.effect.indicator.magicindicator.MagicIndicatorBinder;
import syvelio.app.effect.indicator.magicindicator.buildins.commonnavigator.CommonNavigator;
import syvelio.app.effect.indicator.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import syvelio.app.effect.indicator.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import syvelio.app.effect.indicator.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import syvelio.app.effect.indicator.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import syvelio.app.effect.indicator.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import syvelio.app.effect.indicator.magicindicator.ext.titles.ScaleTransitionPagerTitleView;
import syvelio.app.effect.indicator.magicindicator.util.UIUtil;

import com.cyvaza.belriza.jya_features.R;
import com.cyvaza.belriza.jya_features.admirer.AdmirerFragment;
import com.cyvaza.belriza.jya_features.favorite.FavoriteFragment;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;

import syvelio.mage.jump.IntentUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdmirerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private MagicIndicator indicator;
    private CommonNavigator navigator;
    /**
     * Passed to indicator.onPageSelected at the end of onCreate, so the first tab is drawn as
     * selected when the screen opens.
     */
    private int currentPosition = 0;
    // 标签标题
    private List<String> titles;
    /**
     * Holds the same two strings as titles, which is a fixed-size list view over this array.
     */
    private String[] titleArray;
    private ABTFragmentPagerAdapter pagerAdapter;

    /**
     * FragmentArgs for each tab in tab order, handed to the pager adapter.
     */
    private ArrayList<FragmentArgs> pages;

    private void initPages() {

        if (pages == null) {
            pages = new ArrayList<>();
        }
        // Index 0 is the liked-users tab, matching the first title built in onCreate.
        FragmentArgs chartFragmentArgs = new FragmentArgs(FavoriteFragment.class.getName());
        pages.add(chartFragmentArgs);

        FragmentArgs listFragmentArgs = new FragmentArgs(AdmirerFragment.class.getName());
        pages.add(listFragmentArgs);

        pagerAdapter = new ABTFragmentPagerAdapter(this, getSupportFragmentManager(), pages);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    public void back(View view) {
        finish();
    }

    public void initIndicator() {
        // Magic Indicators
        indicator.setBackgroundColor(Color.WHITE);
        getActivity();

        navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while titles is null, so no tab views are built before onCreate fills
                // it.
                return null == titles ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                final BadgePagerTitleView badgeView = new BadgePagerTitleView(context);

                final ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                // index is the tab position. It picks both the text here and the page chosen on
                // click.
                colorTransitionPagerTitleView.setText(titles.get(index));

                colorTransitionPagerTitleView.setTextSize(22);
                // 22 is the full title size; ScaleTransitionPagerTitleView shrinks a title toward
                // 0.825 of it as the tab moves away from selection.
                colorTransitionPagerTitleView.setMinScale(0.825F);
                colorTransitionPagerTitleView.setGravity(2);

                colorTransitionPagerTitleView.setNormalColor(colorOf(R.color.cr_secondary_text));
                colorTransitionPagerTitleView.setSelectedColor(colorOf(R.color.cr_primary_text));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the pager is switched here; the indicator follows through the link
                        // made by MagicIndicatorBinder.bind below.
                        viewPager.setCurrentItem(index);
                        // 清除角标
                        badgeView.setBadgeView(null);
                    }
                });
                badgeView.setInnerPagerTitleView(colorTransitionPagerTitleView);

                // 设置自动取消角标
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
        // Links the indicator to viewPager, so swipes move the indicator and title taps move the
        // pager.
        MagicIndicatorBinder.bind(indicator, viewPager);
        // With only two pages, a limit of 2 keeps both tab fragments alive while the user switches
        // between them.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admirer);
        Toolbar toolbar = findViewById(R.id.toolBar);
        toolbar.setTitle(getStringRes(R.string.jya_my_cardiac_record));
        ToolbarUtils.setupToolbar(this, toolbar);
        IntentUtils.getString("uid", getIntent());
        IntentUtils.getString("qsex", getIntent());
        // The liked title comes first to match the page order in initPages.
        titles = Arrays.asList(titleArray = new String[]{getResources().getString(R.string.jya_i_like), getResources().getString(R.string.jya_features_admirer)});
        viewPager = findViewById(R.id.view_pager);
        indicator = findViewById(R.id.magic_indicators);

        // initPages and initIndicator both use viewPager and indicator, so the views are looked
        // up first.
        initPages();
        initIndicator();
        if(indicator != null){
            indicator.onPageSelected(currentPosition);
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
