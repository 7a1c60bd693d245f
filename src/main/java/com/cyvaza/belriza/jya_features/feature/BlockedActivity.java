/*
 * Shows the blocked users as a pull-to-refresh, load-more list whose rows live in the shared
 * PageCache, with the page number kept as the cache's count. onCreate resets the cache to page 1,
 * builds the adapter over it, wires the list layout and status templates, and then calls loadData.
 * Refresh sets the count back to 1 and load-more increments it, and both call loadData again.
 * BlockedUserPresenter answers through showList, showError, showDataError and onNoMoreData;
 * showList appends each page to the cache and redraws the list. onDestroy clears the shared cache
 * when the screen goes away.
 */
package com.cyvaza.belriza.jya_features.feature;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import syvelio.framework.refresh.MageRefreshHeader;

import com.syvelio.ui.adapters.CJ_AdapterForActivity;
import com.syvelio.ui.refreshui.ChatKitStyleHost;
import com.syvelio.ui.template.base.StatusTemplate;
import com.syvelio.ui.template.list.ListTemplateLayout;
import com.syvelio.ui.template.list.callback.LoadMoreListener;
import com.cyvaza.belriza.jya_features.R;
import com.cyvaza.belriza.jya_features.bean.BlockedUser;
import com.cyvaza.belriza.jya_features.cache.PageCache;
import com.cyvaza.belriza.jya_features.contract.FeatureListView;
import com.cyvaza.belriza.jya_features.holder.BlockedViewHolder;
import com.cyvaza.belriza.jya_features.presenter.BlockedUserPresenter;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.refresh.JY_RefreshHeader;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;

import java.util.List;

public class BlockedActivity extends BaseActivity implements ChatKitStyleHost, LoadMoreListener, FeatureListView {
    protected BlockedUserPresenter loader;
    protected ListTemplateLayout listLayout;
    private CJ_AdapterForActivity adapter;
    /**
     * refreshing is set by onRefresh and cleared by showList once the page arrives. loadData
     * passes the two flags on to the presenter.
     */
    protected boolean refreshing, loadingMore;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onNoMoreData() {
        // Only load-more is switched off; rows already shown stay in place.
        listLayout.getLoadMoreAdapter().setLoadMoreEnabled(false);
    }

    @Override
    public void showList(List<BlockedUser> list) {
        // The empty template appears only when page 1 returns nothing. An empty later page leaves
        // the existing rows in place and ends loading more.
        if (list.size() == 0 && PageCache.getInstance().getCount() == 1) {
            listLayout.setCurrentStatusTemplate("cj_page_status_empty");
        } else if (list.size() == 0) {
            onNoMoreData();
        }
        // On refresh the cached rows are cleared before the new page is added, so a refresh
        // replaces the list instead of appending to it; paging then goes on from page 2.
        if (refreshing) {
            refreshing = false;
            PageCache.getInstance().reset().setCount(1);
            listLayout.refresh();
            listLayout.getLoadMoreAdapter().setLoadMoreEnabled(true);
        }
        PageCache.getInstance().addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        // The network template has a retry button that resets the cache and calls loadData.
        listLayout.setCurrentStatusTemplate("cj_page_status_bad_network");
    }

    @Override
    public void showDataError(String msg) {
        listLayout.setCurrentStatusTemplate("cj_page_status_data_error");
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        // The cached rows stay until showList clears them, so the list is not blank while the
        // refresh runs.
        PageCache.getInstance().setCount(1);
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadingMore = true;
        // Example: after page 1, increment moves the count to 2 before loadData. An empty answer
        // for that page then reaches onNoMoreData instead of the empty template, which is kept for
        // count 1.
        PageCache.getInstance().increment();
        loadData();
    }

    @Override
    public MageRefreshHeader createRefreshHeader() {
        return new JY_RefreshHeader(this);
    }

    public void initStatusView() {
        // The empty template shows the blocked-list image and tip with no button, because there is
        // nothing to retry.
        listLayout.showStatusWithView("cj_page_status_empty", new StatusTemplate(this) {

            @Override
            public void bindRootView(View rootView) {
                rootView.setBackgroundResource(com.cyvaza.belriza.jya_framework.R.color.colorBackground);
            }


            @Override
            public void bindImage(ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setImageResource(R.drawable.ic_black);
            }

            @Override
            public void bindText(TextView textView) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(R.string.jy_blocked_tip);
            }

            @Override
            public void bindButton(Button button) {
                button.setVisibility(View.GONE);
            }
        });
        // 绑定网络错误状态页面
        listLayout.showStatusWithView("cj_page_status_bad_network", new StatusTemplate(this) {

            @Override
            public void bindRootView(View rootView) {
                rootView.setBackgroundResource(com.cyvaza.belriza.jya_framework.R.color.colorBackground);
            }


            @Override
            public void bindImage(ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setImageResource(R.drawable.ic_black);
            }

            @Override
            public void bindText(TextView textView) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(com.cyvaza.belriza.jya_framework.R.string.jy_framework_page_bad_network);
            }

            @Override
            public void bindButton(Button button) {
                button.setVisibility(View.VISIBLE);
                button.setTextColor(Color.WHITE);
                // Resource 0 removes the button's background, leaving only its white text.
                button.setBackgroundResource(0);
                button.setText(com.cyvaza.belriza.jya_framework.R.string.jya_button_retry);
                button.setAllCaps(false);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 重置缓存并再次加载
                        PageCache.getInstance().reset();
                        BlockedActivity.this.loadData();
                    }
                });
            }
        });
    }

    public void loadData() {
        // Both templates are cleared before each request, so a leftover empty or error view does
        // not cover the rows the new page brings.
        listLayout.removeStatus("cj_page_status_bad_network");
        listLayout.removeStatus("cj_page_status_empty");
        loader.loadBlockedList(this, refreshing || loadingMore);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked);
        Toolbar toolbar = findViewById(R.id.toolBar);
        toolbar.setTitle(R.string.jy_featrues_blocked);

        ToolbarUtils.setupToolbar(this, toolbar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 初始化联网请求器
        loader = new BlockedUserPresenter(this);
        // 创建列表UI的适配器
        if (adapter == null) {
            // 初始化缓存器的第一页
            PageCache.getInstance().reset();
            // Count 1 means the first loadData in onCreate starts on the page that showList may
            // answer with the empty template.
            PageCache.getInstance().setCount(1);
            adapter = new CJ_AdapterForActivity(this) {
                @Override
                public int getViewType(int position) {
                    return 0;
                }
            };
            // The adapter reads rows straight from PageCache, so addAll followed by
            // notifyDataSetChanged in showList is all that is needed to show a page.
            adapter.setDataSource(PageCache.getInstance());
            adapter.registerViewHolder(0, BlockedViewHolder.class);
            adapter.build();
        }
        // 初始化布局
        listLayout = findViewById(R.id.list_template);
        listLayout.setRefreshUiBehavior(this);
        listLayout.setLoadMoreBehavior(this);
        listLayout.setLoadMoreEnable(true);
        listLayout.setLayoutManager(new LinearLayoutManager(this));
        listLayout.setRecyclerViewAdapter(adapter);
        initStatusView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared cache so its rows do not outlive this screen.
        PageCache.getInstance().reset();
    }
}
