/*
 * Shows a paged list of praise messages whose rows live in the shared PraiseMessageCache
 * singleton. Loading goes through a lazily created PraiseListLoader, which fills the cache and
 * calls back into refreshList, setInputText and the other status methods here. PraiseReadMarker
 * marks one row read on the server and then calls removePraise. A broadcast receiver registered in
 * initListeners and unregistered in onDestroyView reloads from the start when either of two
 * actions arrives. The status key is saved into the arguments Bundle when the view is destroyed
 * and restored on the next initListeners.
 */
package com.cyvaza.belriza.jya_message.praise;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.refresh.MageRefreshHeader;
import syvelio.mage.log.Logger;
import syvelio.mage.util.StringUtils;

import com.syvelio.ui.adapters.CJ_AdapterForFragment;
import com.syvelio.ui.template.list.list002.ListTemplate002;
import com.cyvaza.belriza.jya_framework.advert.BillBoardLayout;
import com.cyvaza.belriza.jya_framework.refresh.JY_RefreshHeader;
import com.cyvaza.belriza.jya_framework.utils.ListStatusUtil;
import com.cyvaza.belriza.jya_message.comment.view.CommentView;
import com.cyvaza.belriza.jya_message.praise.cache.PraiseMessageCache;
import com.cyvaza.belriza.jya_message.praise.request.PraiseListLoader;
import com.cyvaza.belriza.jya_message.praise.request.PraiseReadMarker;
import com.cyvaza.belriza.jya_message.praise.viewholder.PraiseMessageHolder;

public class PraisesFragment extends ListTemplate002 implements CommentView
{
    private PraiseListLoader listLoader;

    private NiceReceiver niceReceiver;

    private PraiseReadMarker readMarker;

    private CJ_AdapterForFragment adapter;

    public PraisesFragment()
    {
        // Guarantees a Bundle exists, so onDestroyView can put the status string without a null
        // check and initListeners can read it back.
        if (getArguments() == null)
            setArguments(new Bundle());
    }

    public static PraisesFragment newInstance()
    {
        return new PraisesFragment();
    }

    @Override
    public void onRefresh()
    {
        // Passing true skips the loader's isEnabled check, so a refresh still runs after paging
        // has stopped.
        loadPraises(true);
    }

    @Override
    public void initAdapterData()
    {
        ListStatusUtil.setupDefaultStatusViews(this);
    }

    @Override
    public void onLoadMore()
    {
        // isEnabled turns false once a later page comes back empty, so further scrolling sends no
        // request.
        if (!PraiseMessageCache.getInstance().isEnabled())
            return;

        loadPraises(false);
    }

    @Override
    public boolean isLoadMoreEnabled()
    {
        return true;
    }

    @Override
    public void initListeners()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvaza.abroad.action.message.nice");
        filter.addAction("com.cyvaza.abroad.action.message.nice.read");
        niceReceiver = new NiceReceiver();
        // Paired with the unregisterReceiver call in onDestroyView, which removes the receiver
        // kept in niceReceiver.
        getActivity().registerReceiver(niceReceiver, filter);

        if (getArguments() != null)
        {
            String inputText = getArguments().getString("status");

            // Restores the status key saved by onDestroyView when the view is recreated; an empty
            // or missing value leaves the status untouched.
            if (!StringUtils.isEmpty(inputText))
                setInputText(inputText);
        }

        loadPraises(false);
    }

    public void reloadIfEmpty()
    {
        // Acts only when the cache holds no rows: it clears the cache, rewinds the cursor to "0"
        // and asks for the first page. Otherwise it does nothing.
        if (PraiseMessageCache.getInstance().getSize() <= 0)
        {
            PraiseMessageCache.getInstance().reset();
            PraiseMessageCache.getInstance().setLastId("0");
            loadPraises(false);
        }

    }

    public void refreshList()
    {
        // When paging is off but rows exist, onLoadFailed is called before the redraw; with an
        // empty cache it is skipped.
        if (!PraiseMessageCache.getInstance().isEnabled() && PraiseMessageCache.getInstance().getSize() > 0)
            onLoadFailed();

        // The adapter reads the cache directly (see createAdapter), so this redraw is what makes
        // changes to the cache visible.
        adapter.notifyDataSetChanged();
    }

    @Override
    public MageRefreshHeader createRefreshHeader()
    {
        return new JY_RefreshHeader(getActivity());
    }

    @Override
    public void setTopSpace(FrameLayout topHolderView)
    {
        BillBoardLayout billboard = new BillBoardLayout(getActivity());
        // 首先以八比一的比例显示
        billboard.setHeightRatio(1);
        billboard.setWidthRatio(8);
        billboard.loadAdvert(this, "Android_120103");
        topHolderView.addView(billboard);
    }

    /**
     * 删除选中评论
     */
    public void removePraise(int position)
    {
        PraiseMessageCache.getInstance().removeAt(position);
        // After the last row is removed, load-more is switched off on the wrapper adapter, if
        // there is one.
        if (PraiseMessageCache.getInstance().getSize() == 0)
            if (getLoadMoreAdapter() != null)
                getLoadMoreAdapter().setLoadMoreEnabled(false);

        adapter.notifyDataSetChanged();

        int count = PraiseMessageCache.getInstance().getSize();
        Logger.log("Coder", "条目数量=" + count);

        // Sends the new row count, e.g. 4 after removing one of 5, under the same action the
        // loader uses for the server total.
        Intent intent = new Intent();
        intent.setAction("com.cyvaza.abroad.message.update.praises");
        intent.putExtra("number", count);
        getActivity().sendBroadcast(intent);

        if (count == 0)
            setInputText("cj_page_status_empty");
    }

    @Override
    public void dismissLoading()
    {
        showMessage("cj_page_status_loading");
    }

    /**
     * 把夸评帖子设置成已读，并且删除条目
     */
    public void markPraiseRead(int position)
    {
        if (readMarker == null)
            readMarker = new PraiseReadMarker(this);

        readMarker.markRead(position);
    }

    @Override
    public void loadContent()
    {
        // A full reload: unlike reloadIfEmpty it clears the cache even when rows are present, then
        // loads from cursor "0".
        PraiseMessageCache.getInstance().reset();
        PraiseMessageCache.getInstance().setLastId("0");
        loadPraises(false);
    }

    @Override
    public void onDestroyView()
    {
        // Saves the current status key so initListeners can restore it; the Bundle exists because
        // the constructor created it.
        getArguments().putString("status", getInputText());
        getActivity().unregisterReceiver(niceReceiver);
        super.onDestroyView();
    }

    @Override
    public RecyclerView.Adapter createAdapter()
    {
        CJ_AdapterForFragment praiseAdapter = new CJ_AdapterForFragment(this)
        {
            @Override
            public int getViewType(int position)
            {
                // Every row uses view type 0, which is registered to PraiseMessageHolder below.
                return 0;
            }
        };

        praiseAdapter.setDataSource(PraiseMessageCache.getInstance());
        praiseAdapter.registerViewHolder(0, PraiseMessageHolder.class);
        praiseAdapter.build();
        // Kept so refreshList and removePraise can notify it; both rely on createAdapter having
        // run first.
        adapter = praiseAdapter;
        return praiseAdapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager()
    {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void showLoading()
    {
        clearInput();
        setInputText("cj_page_status_loading");
    }

    /**
     * 加载夸夸消息列表
     */
    public void loadPraises(boolean isPullToRefresh)
    {
        // Created on first use; its constructor resets the shared cache and cursor, so the first
        // load starts from an empty list.
        if (listLoader == null)
            listLoader = new PraiseListLoader(this);

        listLoader.load(isPullToRefresh);
    }

    /**
     * <p>Description  : 监听夸夸消息的广播.</p>
     */
    private class NiceReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            Logger.log("Coder", "MessageNiceReceiver.onReceive");

            String action = intent.getAction();
            // Both actions reload as a pull refresh, which fetches from the start whatever the
            // current cursor is.
            if ("com.cyvaza.abroad.action.message.nice".equals(action))
                loadPraises(true);
            else if ("com.cyvaza.abroad.action.message.nice.read".equals(action))
                loadPraises(true);
        }
    }
}
