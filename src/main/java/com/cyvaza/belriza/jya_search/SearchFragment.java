/*
 * Shows three tabbed user lists, a floating entry with a close button, and applies tab jumps
 * passed in the host activity's intent. onCreate asks for location permission and registers with
 * EventBus. onViewCreated finds the views, builds the tabs and decides whether the floating entry
 * shows. onResume then applies any jump extras once. The fragments list is shared by the pager
 * adapter and the tab listener. resetFloatCupidUI hides the floating entry when an EventBus event
 * with its tag arrives.
 */
package com.cyvaza.belriza.jya_search;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import syvelio.framework.activity.a.PermissionCallback;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.util.StringUtils;
import syvelio.mage.util.DateUtils2;
import syvelio.mage.pages.beans.Page;
import syvelio.mage.page.PageManager;

import com.google.android.material.tabs.TabLayout;
import com.cyvaza.belriza.jya_framework.adapter.TabViewPagerAdapter;
import com.cyvaza.belriza.jya_framework.base.BaseFragment;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.location.LocationHelper;
import com.cyvaza.belriza.jya_framework.utils.PagePathUtil;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;
import com.cyvaza.belriza.jya_search.searchresult.fragments.NearlyUserListFragment;
import com.cyvaza.belriza.jya_search.searchresult.fragments.NewUserListFragment;
import com.cyvaza.belriza.jya_search.searchresult.fragments.OnlineUserListFragment;
import com.cyvaza.belriza.jya_search.searchresult.fragments.ResultUserListFragment;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SearchFragment extends BaseFragment implements View.OnClickListener{

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private TabViewPagerAdapter pagerAdapter;

    // 需要的权限
    private String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * The order here is the tab order: 0 online, 1 closest, 2 latest. The tab listener casts each
     * entry by position, so each entry must be a ResultUserListFragment.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    // 丘比特入口
    protected RelativeLayout floatCupidLayout;
    protected View closeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the view exists. A grant only starts LocationHelper's request, and a denial
        // does nothing.
        requestLocation();

        // 订阅事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        handleJumpIntent(getActivity().getIntent());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
        initTabs();
        updateFloatCupidVisibility();
    }

    @Override
    protected void initViews() {
        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);

        floatCupidLayout = (RelativeLayout) rootView.findViewById(R.id.float_cupid_layout);
        closeView = rootView.findViewById(R.id.view_close);

        // Hidden by default. updateFloatCupidVisibility, called right after initTabs, decides
        // whether to show it.
        floatCupidLayout.setVisibility(View.GONE);

        floatCupidLayout.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    private void requestLocation() {
        requestPermission(new PermissionCallback(permissions) {
            @Override
            public void onPermissionsGranted() {
                // 请求定位
                LocationHelper.getInstance().requestLocation();
            }

            @Override
            public void onPermissionsDenied(String[] permissions) {

            }
        });

    }

    private void initTabs() {
        OnlineUserListFragment onlineFragment = new OnlineUserListFragment();
        NearlyUserListFragment nearlyUserListFragment = new NearlyUserListFragment();
        NewUserListFragment newUserListFragment = new NewUserListFragment();

        fragments.add(onlineFragment);
        fragments.add(nearlyUserListFragment);
        fragments.add(newUserListFragment);

        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add(getStringRes(R.string.jya_search_online));
        tabTitles.add(getStringRes(R.string.jya_search_closest));
        tabTitles.add(getStringRes(R.string.jya_search_latest));

        pagerAdapter = new TabViewPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // With three pages and a limit of 3, every page stays alive when the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes the fragments list. Selecting a tab asks that list to
                // reload only if it holds no data.
                ResultUserListFragment fragment = (ResultUserListFragment) fragments.get(tab.getPosition());
                fragment.reloadIfEmpty();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 检测限制的丘比特浮层是否展示
     */
    private void updateFloatCupidVisibility() {

        // The stored time is per user. The entry shows only when DateUtils2 reports that time as
        // more than 24 hours old; otherwise it stays hidden.
        long lastCupidTime = SharedPrefsHelper.getLastCupidDate(UserSession.getUserId());
        if (DateUtils2.isOlderThanHours(lastCupidTime, 24)) {
            floatCupidLayout.setVisibility(View.VISIBLE);
        } else {
            floatCupidLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        // The two ids are checked independently. A click on the floating entry opens route
        // "100900". A click on close hides the entry and stores a per-user close flag.
        if (view.getId() == R.id.float_cupid_layout) {
            RouteIntentBuilder.build("100900").go(this);
        }

        if (view.getId() == R.id.view_close) {
            floatCupidLayout.setVisibility(View.GONE);
            SharedPrefsHelper.setCloseCupid(UserSession.getUserId(), true);
        }
    }


    /**
     * 重置丘比特UI
     */
    @Subscriber(tag = "com.cyvaza.abroad.jya_features.send.cupid")
    public void resetFloatCupidUI(boolean cupidResponsed) {
        // The event can arrive before initViews has run, so a missing view is ignored. The entry
        // is hidden only for a true value while it is visible.
        if (floatCupidLayout == null) {
            return;
        }
        // 如果触发了丘比特
        if (cupidResponsed && floatCupidLayout.getVisibility() == View.VISIBLE) {
            floatCupidLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.jya_fragment_search;
    }

    /**
     * Uses the host activity's intent, so the "SearchFragmentJump" marker persists across later
     * onResume calls and stops a repeat. A jump applies only when "subPage" equals this fragment's
     * page id. The first page after that id in "page_step" picks the tab: "100201" gives 2,
     * "100203" gives 0, "100202" gives 1, and any other id leaves the tab alone.
     */
    public void handleJumpIntent(Intent intent) {

        // 跳转参数只处理一次
        if (intent.getBooleanExtra("SearchFragmentJump", false)) {
            return;
        }

        String topPageId = intent.getStringExtra("subPage");
        Page currentPage = PageManager.getInstance().getPage(SearchFragment.class.getName());
        String searchPageId = currentPage.getPageId();
        if (!StringUtils.isEmpty(topPageId) && topPageId.equals(searchPageId)) {
            // 有活跃页且来源页面是自己
            ArrayList<Page> pages = (ArrayList<Page>) intent.getSerializableExtra("page_step");
            pages = PagePathUtil.getPagesAfter(searchPageId, pages);
            if (pages != null && pages.size() > 0) {
                Page stepPage = pages.get(0);
                if (stepPage.getPageId().equals("100201") ) {
                    // 切换tab
                    viewPager.setCurrentItem(2);
                } else if (stepPage.getPageId().equals("100203")) {
                    viewPager.setCurrentItem(0);
                } else if (stepPage.getPageId().equals("100202")) {
                    viewPager.setCurrentItem(1);
                }
            }
        }

        // The marker is set even when nothing matched, so each intent is examined at most once.
        intent.putExtra("SearchFragmentJump", true);
    }
}
