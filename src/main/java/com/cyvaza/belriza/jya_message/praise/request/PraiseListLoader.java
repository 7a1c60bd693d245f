/*
 * Fetches one page of praise messages, 20 at a time, and merges it into the shared
 * PraiseMessageCache. Paging is cursor based: each non-empty page stores its last message id as
 * lastId and increments the page count. An empty page after the first switches paging off with
 * setEnabled(false). A pull refresh requests cursor "0" and replaces the cached rows only on
 * success. The parser callbacks drive the fragment's status text, toasts and list redraw, and
 * broadcast the server's total so listeners can update a count.
 */
package com.cyvaza.belriza.jya_message.praise.request;

import android.content.Intent;
import android.widget.Toast;

import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_message.R;
import com.cyvaza.belriza.jya_message.comment.bean.CommentMessage;
import com.cyvaza.belriza.jya_message.comment.proxy.CommentListParser;
import com.cyvaza.belriza.jya_message.praise.PraisesFragment;
import com.cyvaza.belriza.jya_message.praise.cache.PraiseMessageCache;

import syvelio.mage.net.request.HttpRequest;

import java.util.ArrayList;

public class PraiseListLoader
{
    private PraisesFragment fragment;

    public PraiseListLoader(PraisesFragment fragment)
    {
        this.fragment = fragment;
        PraiseMessageCache.getInstance().reset();
        PraiseMessageCache.getInstance().setLastId("0");
    }

    public void load(final boolean isPullToRefresh)
    {
        // Next-page loads stop once paging is off; a pull refresh always goes through.
        if (!isPullToRefresh && !PraiseMessageCache.getInstance().isEnabled())
            return;

        HttpRequest request = RequestFactory.post().bind(fragment);
        request.setRequestDesc("getPraiseMessage");
        request.setUrl(ApiUrls.apiIndexUrl);
        request.addParam("token", UserSession.getUid());
        request.addParam("m", "foreign");
        request.addParam("c", "fateshipread");
        request.addParam("a", "msglist");
        request.addParam("type", "1");
        request.addParam("pagesize", "20");
        // A pull refresh asks for the start but keeps the cursor until its response arrives.
        request.addParam("lastid", isPullToRefresh ? "0" : PraiseMessageCache.getInstance().getLastId());
        request.send(new CommentListParser()
        {
            @Override
            public void onLoadFailed(String errorMsg)
            {
                fragment.showToast(errorMsg, Toast.LENGTH_SHORT);

                // Existing rows are kept on failure; only an empty cache falls back to the empty
                // status.
                if (PraiseMessageCache.getInstance().getSize() <= 0)
                    fragment.setInputText("cj_page_status_empty");
            }

            @Override
            public void onStart(PageRequest request)
            {
                super.onStart(request);

                // The loading status is shown only for a non-refresh load while getCount() is 1;
                // otherwise the status is cleared.
                if (isPullToRefresh || PraiseMessageCache.getInstance().getCount() != 1)
                    fragment.clearInput();
                else
                    fragment.showLoading();
            }

            @Override
            public void onFinish()
            {
                super.onFinish();

                if (isPullToRefresh)
                    fragment.autoRefresh();
                else
                    fragment.dismissLoading();
            }

            @Override
            public void onCommentsLoaded(int totalNumber, ArrayList<CommentMessage> comments)
            {
                // 更新夸夸条目数量
                Intent intent = new Intent();
                intent.setAction("com.cyvaza.abroad.message.update.praises");
                intent.putExtra("number", totalNumber);
                fragment.getActivity().sendBroadcast(intent);

                // 如果是下拉刷新，要清空列表
                if (isPullToRefresh)
                {
                    // Old rows and the cursor are reset only now, so a failed refresh keeps both.
                    PraiseMessageCache.getInstance().reset();
                    PraiseMessageCache.getInstance().setLastId("0");
                }

                if (comments.size() == 0)
                {
                    // An empty first page shows the empty status and returns without refreshList;
                    // an empty later page only stops paging.
                    if (PraiseMessageCache.getInstance().getCount() == 1)
                    {
                        fragment.setInputText("cj_page_status_empty");
                        return;
                    }
                    else
                        PraiseMessageCache.getInstance().setEnabled(false);
                }

                if (comments.size() > 0)
                {
                    PraiseMessageCache.getInstance().addAll(comments);
                    // For example, a page ending with id 8812 makes "8812" the cursor for the next
                    // load.
                    PraiseMessageCache.getInstance().setLastId(comments.get(comments.size() - 1).getId() + "");
                    PraiseMessageCache.getInstance().increment();
                }

                fragment.refreshList();
            }

            @Override
            public void onTokenInvalid(String error)
            {
                super.onTokenInvalid(error);
                fragment.showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);

                // With rows already shown, the list is kept and marked as having no more data;
                // with none, the bad-network status replaces it.
                if (PraiseMessageCache.getInstance().getSize() > 0)
                {
                    fragment.setNoMoreData();
                    fragment.refreshList();
                }
                else
                    fragment.setInputText("cj_page_status_bad_network");
            }
        });
    }
}
