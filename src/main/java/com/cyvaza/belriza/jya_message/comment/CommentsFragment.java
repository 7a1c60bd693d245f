/*
 * Shows the user's comment messages as a paged list backed by the shared CommentCache singleton,
 * with a banner above the list. Loading is handed to a lazily created CommentLoader, which fills
 * the cache and calls back here to change the status text and redraw. A lazily created
 * CommentReadMarker marks an entry read and, on success, removes it through onCommentRemoved. Two
 * broadcasts trigger a refresh, and each change in the number of entries is broadcast back out.
 * The receiver registered in initListeners is unregistered in onDestroyView, which also saves the
 * status text into the arguments so the next initListeners can restore it.
 */
package com.cyvaza.belriza.jya_message.comment;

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
import com.cyvaza.belriza.jya_message.comment.cache.CommentCache;
import com.cyvaza.belriza.jya_message.comment.presenter.CommentLoader;
import com.cyvaza.belriza.jya_message.comment.presenter.CommentReadMarker;
import com.cyvaza.belriza.jya_message.comment.viewholder.CommentMessageHolder;

public class CommentsFragment extends ListTemplate002 implements CommentView
{

    /**
     * Built in createAdapter over the singleton cache, so notifyDataSetChanged here redraws
     * whatever the cache currently holds.
     */
    private CJ_AdapterForFragment adapter;

    /**
     * Created on the first loadComments call. Its constructor empties the cache and sets the
     * cursor to "0", so a new fragment starts from the first page.
     */
    private CommentLoader commentLoader;
    private CommentReadMarker readMarker;

    /**
     * Guarantees an arguments bundle, because onDestroyView writes into getArguments() without a
     * null check.
     */
    public CommentsFragment()
    {
        if (getArguments() == null)
        {
            setArguments(new Bundle());
        }
    }

    public static CommentsFragment newInstance()
    {
        return new CommentsFragment();
    }

    @Override
    public void initAdapterData()
    {

        ListStatusUtil.setupDefaultStatusViews(this);

    }

    @Override
    public void initListeners()
    {

        //
        // 注册广播
        //
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvaza.abroad.action.message.comment");
        filter.addAction("com.cyvaza.abroad.action.message.comment.read");
        // Both actions lead to a refresh load. This registration must be matched by the unregister
        // in onDestroyView.
        receiver = new CommentReceiver();
        getActivity().registerReceiver(receiver, filter);

        //
        // 获取展示状态
        //
        if(getArguments() != null){

            // "status" holds the text saved by onDestroyView, so a recreated view shows the same
            // loading, empty or error state as before.
            String inputStatus = getArguments().getString("status");
            if(!StringUtils.isEmpty(inputStatus)){

                setInputText(inputStatus);

            }

        }

        //
        // 获取评论条目
        //
        loadComments(false);

    }

    @Override
    public void onLoadMore()
    {

        //
        // 如果继续加载功能不可用，则直接返回
        //
        if (!CommentCache.getInstance().isEnabled())
        {
            // The loader checks the same flag for non-refresh loads, so returning here only skips
            // the call.
            return;
        }

        //
        // 加载更多评论
        //
        loadComments(false);

    }

    @Override
    public void onRefresh()
    {

        //
        // 下拉刷新
        //
        loadComments(true);

    }

    @Override
    public boolean isLoadMoreEnabled()
    {
        // Always true. Whether more pages are fetched is decided by the cache's enabled flag, both
        // in onLoadMore and in the loader.
        return true;
    }

    public void reloadIfEmpty()
    {

        // Only an empty cache triggers a reload. The cursor goes back to "0" so that the
        // non-refresh request asks for the first page.
        if (CommentCache.getInstance().getSize() <= 0)
        {

            CommentCache.getInstance().reset();
            CommentCache.getInstance().setLastId("0");

            loadComments(false);

        }

    }

    public void refreshIfNeeded()
    {

        //
        // 如果后续没有更多数据
        //
        if (!CommentCache.getInstance().isEnabled())
        {

            //
            // 如果已有数据，并且没有更多数据
            //
            if (CommentCache.getInstance().getSize() > 0)
            {
                // Runs only when the cache is disabled and not empty. An empty, disabled cache
                // only gets the adapter notify below.
                onLoadFailed();
            }

        }

        //
        // 更新界面
        //
        adapter.notifyDataSetChanged();

    }

    @Override
    public MageRefreshHeader createRefreshHeader()
    {
        return new JY_RefreshHeader(getActivity());
    }

    @Override
    public void setTopSpace(FrameLayout topSpaceFrame)
    {

        BillBoardLayout billBoard = new BillBoardLayout(getActivity());
        billBoard.setHeightRatio(1);
        billBoard.setWidthRatio(8);
        billBoard.loadAdvert(this, "Android_120102");

        topSpaceFrame.addView(billBoard);

    }

    public void onCommentRemoved(int position)
    {

        // Load more is switched off once the last entry is gone, and the adapter is told only
        // after the removal.
        CommentCache.getInstance().removeAt(position);

        if (CommentCache.getInstance().getSize() == 0)
        {
            if (getLoadMoreAdapter() != null)
            {
                getLoadMoreAdapter().setLoadMoreEnabled(false);
            }
        }

        adapter.notifyDataSetChanged();

        // The broadcast carries the cached size: removing one of 3 entries sends number=2. The
        // loader sends the server total instead.
        int msgListSize = CommentCache.getInstance().getSize();
        Logger.debug("Coder", "条目数量=" + msgListSize);

        Intent msgListSizeIntent = new Intent();
        msgListSizeIntent.setAction("com.cyvaza.abroad.message.update.comments");
        msgListSizeIntent.putExtra("number", msgListSize);
        getActivity().sendBroadcast(msgListSizeIntent);

        if (msgListSize == 0)
        {

            // 显示空内容提示
            setInputText("cj_page_status_empty");

        }

    }

    public void loadComments(boolean refresh)
    {

        if (commentLoader == null)
        {
            // Created once per fragment and reused afterwards, so this constructor resets the
            // cache only on the first call.
            this.commentLoader = new CommentLoader(this);
        }
        // With refresh true, the loader asks for the first page and replaces the cache when the
        // response arrives. With false, it continues from the stored cursor.
        commentLoader.load(refresh);

    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager()
    {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public RecyclerView.Adapter createAdapter()
    {

        adapter = new CJ_AdapterForFragment(this)
        {
            @Override
            public int getViewType(int viewType)
            {
                // Every row uses view type 0, which is mapped to CommentMessageHolder below.
                return 0;
            }
        };

        // The adapter reads the same singleton that the loader and the read marker change.
        adapter.setDataSource(CommentCache.getInstance());
        adapter.registerViewHolder(0, CommentMessageHolder.class);
        adapter.build();

        return adapter;

    }


    @Override
    public void showLoading()
    {

        //
        // 清除输入状态
        //
        clearInput();

        //
        // 显示Loading
        //
        setInputText("cj_page_status_loading");

    }

    @Override
    public void dismissLoading()
    {
        // Called by the loader when a non-refresh request finishes.
        showMessage("cj_page_status_loading");
    }

    //
    // 标记指定位置的评论为已读
    //
    public void markCommentRead(int position)
    {

        if (readMarker == null)
        {
            // Reused for every later call. Each markRead sends its own request.
            readMarker = new CommentReadMarker(this);
        }

        readMarker.markRead(position);

    }

    private CommentReceiver receiver;

    private class CommentReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {

            Logger.debug("Coder", "MessageCommentReceiver.onReceive");

            String action = intent.getAction();
            // Both actions run the same refresh load, which clears and refills the cache only when
            // its response succeeds.
            if ("com.cyvaza.abroad.action.message.comment".equals(action))
            {

                // 加载新消息
                CommentsFragment.this.loadComments(true);

            }
            else if ("com.cyvaza.abroad.action.message.comment.read".equals(action))
            {

                // 加载新消息
                CommentsFragment.this.loadComments(true);

            }

        }

    }

    @Override
    public void loadContent()
    {

        // Resets the cache and the cursor before a non-refresh load, so the request asks for the
        // first page and appends into an empty list.
        CommentCache.getInstance().reset();
        CommentCache.getInstance().setLastId("0");

        loadComments(false);

    }

    @Override
    public void onDestroyView()
    {

        // Saved before super so that initListeners can read the text back when the view is
        // recreated.
        getArguments().putString("status", getInputText());
        getActivity().unregisterReceiver(receiver);

        super.onDestroyView();

    }

}
