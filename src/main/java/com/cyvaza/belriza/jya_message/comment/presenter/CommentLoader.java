/*
 * Fetches pages of up to 20 comment messages from the index API for one fragment and merges them
 * into the shared cache. A refresh asks with cursor "0"; other loads continue from the id of the
 * last entry received and stop once the cache is disabled. The parser callbacks set the fragment's
 * status text, broadcast the server's total count, append each non-empty page, advance the cursor
 * and page count, and ask the fragment to redraw. An empty page after the first marks the end of
 * the data.
 */
package com.cyvaza.belriza.jya_message.comment.presenter;

import android.content.Intent;
import android.widget.Toast;

import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_message.R;
import com.cyvaza.belriza.jya_message.comment.CommentsFragment;
import com.cyvaza.belriza.jya_message.comment.bean.CommentMessage;
import com.cyvaza.belriza.jya_message.comment.cache.CommentCache;
import com.cyvaza.belriza.jya_message.comment.proxy.CommentListParser;

import java.util.ArrayList;

public class CommentLoader
{

    private CommentsFragment fragment;

    public CommentLoader(CommentsFragment fragment)
    {
        this.fragment = fragment;

        // 重置缓存
        CommentCache.getInstance().reset();
        // Because the constructor clears the cache, the fragment creates one loader and reuses it.
        CommentCache.getInstance().setLastId("0");

    }

    public void load(final boolean refresh)
    {

        // A refresh skips the enabled check, so pulling down still works after the end of the data
        // was reached.
        if (!refresh)
        {
            if (!CommentCache.getInstance().isEnabled())
            {
                return; // 如果后续动态已经没有数据了，就不用继续加载了
            }
        }

        // A refresh asks for page 1 but leaves count and cursor as they are until its response
        // arrives. The cached entries stay visible until then.

        PageRequest pageRequest = RequestFactory.post().bind(fragment);
        pageRequest.setRequestDesc("getCommentMessage");
        pageRequest.setUrl(ApiUrls.apiIndexUrl);
        pageRequest.addParam("token", UserSession.getUid());
        pageRequest.addParam("m", "foreign");
        pageRequest.addParam("c", "fateshipread");
        pageRequest.addParam("a", "msglist");
        pageRequest.addParam("type", "2");
        // Cursor paging: after a page ending with id 4871, the next non-refresh request sends
        // lastid=4871.
        pageRequest.addParam("pagesize", "20");
        // A refresh always sends "0".
        pageRequest.addParam("lastid", refresh ? "0" : CommentCache.getInstance().getLastId());

        pageRequest.send(new CommentListParser()
        {

            @Override
            public void onLoadFailed(String retMsg)
            {

                // 展示错误信息
                fragment.showToast(retMsg, Toast.LENGTH_SHORT);

                // 如果已经用缓存填充页面了，就不用显示错误状态了
                if (CommentCache.getInstance().getSize() <= 0)
                {

                    // The empty status appears only when the cache is empty. Otherwise the toast
                    // alone reports the failure and the cached entries stay visible.
                    fragment.setInputText("cj_page_status_empty");

                }

            }

            @Override
            public void onStart(PageRequest request)
            {

                super.onStart(request);

                //
                // 如果不是下拉刷新，并且是第一页，就显示Loading
                //
                if (!refresh && CommentCache.getInstance().getCount() == 1)
                {
                    // Only a non-refresh load at count 1 shows the loading status. A load at count
                    // 2 clears the status instead, since the list already shows entries.
                    fragment.showLoading();
                }
                else
                {
                    fragment.clearInput();
                }

            }

            @Override
            public void onFinish()
            {

                super.onFinish();

                //
                // 取消Loading动画
                //
                if (!refresh)
                {
                    fragment.dismissLoading();
                }
                else
                {
                    // A refresh ends by calling autoRefresh on the fragment instead of
                    // dismissLoading.
                    fragment.autoRefresh();
                }

            }

            //
            // 加载数据完毕回调
            //
            @Override
            public void onCommentsLoaded(int totalCount, ArrayList<CommentMessage> comments)
            {

                //
                // 更新条目数量
                //
                Intent msgListSizeIntent = new Intent();
                // Sends the total from the server, not the cache size that onCommentRemoved sends.
                msgListSizeIntent.setAction("com.cyvaza.abroad.message.update.comments");
                msgListSizeIntent.putExtra("number", totalCount);
                fragment.getActivity().sendBroadcast(msgListSizeIntent);

                //
                // 如果是下拉刷新，则重置缓存
                //
                if (refresh)
                {
                    // The cache is cleared only once a refresh succeeds; after a failed refresh
                    // the old list and its cursor remain.
                    CommentCache.getInstance().reset();
                    CommentCache.getInstance().setLastId("0");
                }

                //
                // 如果返回的数据长度为0
                //
                if (comments.size() == 0)
                {

                    //
                    // 如果没有任何数据，就播报数据为空
                    //
                    if (CommentCache.getInstance().getCount() == 1)
                    {

                        // Count 1 means no page has been added since the reset, so the list is
                        // empty. Returning here skips both the disable and the redraw below.
                        fragment.setInputText("cj_page_status_empty");
                        return;

                    }

                    //
                    // 如果是中间没数据，就说明后面也没有数据了
                    //
                    CommentCache.getInstance().setEnabled(false);

                }

                //
                // 如果从服务器返回的数据大于0，说明分页有效
                //
                if (comments.size() > 0)
                {

                    //
                    // 把返回的评论信息，保存到底层缓存里
                    //
                    CommentCache.getInstance().addAll(comments);

                    //
                    // 更新最后一个消息id
                    //
                    CommentCache.getInstance().setLastId("" + comments.get(comments.size() - 1).getId());

                    // The count goes up after each non-empty page, e.g. from 1 to 2 after the
                    // first. From then on, onStart and the empty check above no longer treat loads
                    // as the first page.
                    CommentCache.getInstance().increment();

                }

                //
                // 刷新页面（如果需要的话）
                //
                fragment.refreshIfNeeded();

            }

            @Override
            public void onTokenInvalid(String error)
            {

                super.onTokenInvalid(error);

                //
                // 提示坏网络
                //
                fragment.showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);

                //
                // 显示缓存
                //
                if (CommentCache.getInstance().getSize() <= 0)
                {

                    // With nothing cached, the bad-network status is shown. With cached entries,
                    // the list is ended with setNoMoreData and kept on screen.
                    fragment.setInputText("cj_page_status_bad_network");

                }
                else
                {

                    //
                    // 通知后面无数据
                    //
                    fragment.setNoMoreData();

                    //
                    // 尝试刷新页面
                    //
                    fragment.refreshIfNeeded();

                }

            }

        });

    }

}
