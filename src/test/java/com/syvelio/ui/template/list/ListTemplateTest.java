package com.syvelio.ui.template.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.jya_framework.refresh.JY_RefreshHeader;
import com.cyvaza.belriza.jya_framework.utils.ListStatusUtil;
import com.syvelio.ui.R;
import com.syvelio.ui.adapters.CJ_AdapterForFragment;
import com.syvelio.ui.template.list.list001.ListTemplate001;
import com.syvelio.ui.template.list.list002.ListTemplate002;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import android.widget.FrameLayout;

import syvelio.framework.activity.MageActivityTest;
import syvelio.framework.refresh.MageRefreshHeader;
import syvelio.framework.refresh2.SmartRefreshLayout;
import syvelio.framework.viewholder.MageViewHolderForFragment;
import syvelio.mage.cache.BaseBuilder;

/** List pages on the list templates: page states, rows, load more, no more, refresh. */
@RunWith(AppTestRunner.class)
public class ListTemplateTest {

    public static class Rows extends BaseBuilder<String, Rows> {
    }

    public static class Row extends MageViewHolderForFragment<Fragment, String> {
        public static int LAYOUT_ID = android.R.layout.simple_list_item_1;

        public Row(Fragment fragment, View view) {
            super(fragment, view);
        }

        @Override
        public void findViews() {
        }

        @Override
        public void loadData() {
            ((TextView) getItemView()).setText(getData());
        }
    }

    static CJ_AdapterForFragment adapter(Fragment page, Rows rows) {
        CJ_AdapterForFragment adapter = new CJ_AdapterForFragment(page) {
            @Override
            public int getViewType(int position) {
                return 0;
            }
        };
        adapter.setDataSource(rows);
        adapter.registerViewHolder(0, Row.class);
        adapter.build();
        return adapter;
    }

    /** A user list as the app writes them (the app's status views and refresh header). */
    public static class Users extends ListTemplate001 {
        final Rows rows = new Rows();
        int loads, refreshes, pages;
        CJ_AdapterForFragment adapter;

        @Override
        public boolean isLoadMoreEnabled() {
            return true;
        }

        @Override
        public void onInitViews() {
            ListStatusUtil.setupDefaultStatusViews(this);
        }

        @Override
        public void setupListeners() {
            loadContent();
        }

        @Override
        public void loadContent() {
            loads++;
            showLoadingStatus();
            setStatusTemplate("cj_page_status_loading");
        }

        @Override
        public void onRefresh() {
            refreshes++;
        }

        @Override
        public void onLoadMore() {
            pages++;
        }

        @Override
        public MageRefreshHeader createRefreshHeader() {
            return new JY_RefreshHeader(getActivity());
        }

        @Override
        public RecyclerView.Adapter createAdapter() {
            return adapter = adapter(this, rows);
        }

        @Override
        public RecyclerView.LayoutManager createLayoutManager() {
            return new LinearLayoutManager(getContext());
        }
    }

    static MageActivityTest.Screen host(Fragment page) {
        MageActivityTest.Screen screen = Robolectric.buildActivity(MageActivityTest.Screen.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** The load-more row at the end of the list. */
    static TextView footer(RecyclerView list) {
        View row = list.getChildAt(list.getChildCount() - 1);
        return (TextView) (row instanceof TextView ? row : ((ViewGroup) row).getChildAt(0));
    }

    static String last(RecyclerView list) {
        return footer(list).getText().toString();
    }

    @Test
    public void listShowsLoadingThenRowsLoadsMoreUntilNoMoreRefreshesAndRetriesAfterABadNetwork() {
        Users page = new Users();
        MageActivityTest.Screen screen = host(page);
        View root = page.getView();
        assertEquals(screen.getString(com.cyvaza.belriza.R.string.jya_loading1_text),
                ((TextView) root.findViewById(R.id.loading_text)).getText().toString());

        page.rows.add("Anna").add("Ben");
        page.adapter.notifyDataSetChanged();
        page.removeStatus("cj_page_status_loading");
        ShadowLooper.idleMainLooper();
        assertNull(root.findViewById(R.id.loading_text));
        RecyclerView list = page.getRecyclerView();
        assertEquals("Ben", ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals(screen.getString(syvelio.app.base.R.string.mage_load_more_loading), last(list));
        int asked = page.pages;
        assertTrue(asked > 0);

        page.disableLoadMore();
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(syvelio.app.base.R.string.mage_load_more_no_more), last(list));

        // pulled down: the refresh ends with load more back on
        ((SmartRefreshLayout) root.findViewById(R.id.smart_refresh)).autoRefresh();
        ShadowLooper.idleMainLooper();
        assertEquals(1, page.refreshes);
        page.reload();
        ShadowLooper.idleMainLooper();
        assertEquals(asked + 1, page.pages);

        page.setStatusTemplate("cj_page_status_bad_network");
        assertEquals(screen.getString(com.cyvaza.belriza.R.string.jy_framework_page_bad_network),
                ((TextView) root.findViewById(R.id.text_content)).getText().toString());
        root.findViewById(R.id.btn_bottom).performClick();
        assertEquals(2, page.loads);
    }

    /** A list on the second template: load more waits for the first page; a failed page offers a retry. */
    public static class Notices extends ListTemplate002 {
        final Rows rows = new Rows();
        int pages;
        CJ_AdapterForFragment adapter;

        @Override
        public boolean isLoadMoreEnabled() {
            return true;
        }

        @Override
        public RecyclerView.LayoutManager createLayoutManager() {
            return new LinearLayoutManager(getContext());
        }

        @Override
        public RecyclerView.Adapter createAdapter() {
            return adapter = adapter(this, rows);
        }

        @Override
        public void initAdapterData() {
        }

        @Override
        public void setTopSpace(FrameLayout topSpace) {
        }

        @Override
        public void onLoadMore() {
            pages++;
        }

        @Override
        public void initListeners() {
        }

        @Override
        public void loadContent() {
        }

        @Override
        public void onRefresh() {
        }

        @Override
        public MageRefreshHeader createRefreshHeader() {
            return null;
        }
    }

    @Test
    public void secondTemplateLoadsMoreOnlyAfterTheFirstPageAndRetriesAFailedPageOnTap() {
        Notices page = new Notices();
        MageActivityTest.Screen screen = host(page);
        page.rows.add("Carl");
        page.adapter.notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        RecyclerView list = page.getRecyclerView();
        assertEquals(1, list.getChildCount());
        assertEquals(0, page.pages);

        page.onLoadComplete();
        ShadowLooper.idleMainLooper();
        assertEquals(1, page.pages);
        page.onLoadFailed();
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(syvelio.app.base.R.string.mage_load_more_failed), last(list));
        footer(list).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(syvelio.app.base.R.string.mage_load_more_loading), last(list));
        assertEquals(2, page.pages);
    }
}
