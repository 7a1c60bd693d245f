/*
 * Shows a dynamic's comments in a vertical list backed by CommentCache and keeps the list in step
 * with that cache. Delete results come back through DeletePresenter's callback, which removes the
 * cached row, rebinds the affected rows and posts the removed position on the event bus. New
 * comments, new replies and reply expansion arrive as tagged EventBus events that only redraw
 * rows. The views are set in initViews. The bus registration, the presenter and the adapter are
 * set in onActivityCreated, so onDeleteSuccess and the event handlers rely on that having run.
 */
package com.cyvaza.belriza.jya_dynamics.detail.fragments;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.mage.log.Logger;

import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.presenter.DeleteListener;
import com.cyvaza.belriza.jya_dynamics.presenter.DeletePresenter;
import com.cyvaza.belriza.jya_dynamics.detail.cache.CommentCache;
import com.cyvaza.belriza.jya_dynamics.detail.comment.DetailCommentAdapter;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicCommentBean;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CommentFragment extends DetailBaseFragment implements DeleteListener {

    private RecyclerView commentList;
    /**
     * Created with this fragment as its listener, so delete results come back through
     * onDeleteSuccess.
     */
    public DeletePresenter presenter;

    private DetailCommentAdapter commentAdapter;

    @Override
    protected void initViews() {
        commentList = (RecyclerView) findViewById(R.id.recycler_view_comment);
        commentList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jya_dynamic_fragment_comment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        presenter = new DeletePresenter(this);
        commentAdapter = new DetailCommentAdapter(this);
        commentList.setAdapter(commentAdapter);
    }

    @Override
    public void onDeleteSuccess(int position, int deleteType, String toastContent) {
        // A position past the end of the cache is ignored, so a stale or repeated delete result
        // changes nothing.
        if (position >= CommentCache.getInstance().getSize()) return;
        // The cached row must be removed before the checks below, since they read the shrunk size.
        CommentCache.getInstance().removeAt(position);
        commentAdapter.notifyItemRemoved(position);
        // Rows after the removed one are rebound so they show their new positions. For example,
        // deleting position 2 from 5 comments leaves 4 and rebinds rows 2 and 3, while deleting
        // position 4 leaves a size of 4, equal to the position, so no range is rebound.
        if (position != CommentCache.getInstance().getSize()) {
            commentAdapter.notifyItemRangeChanged(position, CommentCache.getInstance().getSize() - position);
        }
        EventBus.getDefault().post(position, "DynamicDetailActivity.remove.comment");
    }

    /**
     * 刷新全部数据
     */
    @Override
    public void refreshList() {
        // Before onActivityCreated there is no adapter yet; it is then built on the cache's rows.
        if (commentAdapter != null) commentAdapter.notifyDataSetChanged();
    }

    /**
     * 新增一条动态的评论
     */
    @Subscriber(tag = "DynamicDetailActivity.add.comment")
    public void addComment(int position) {
        Logger.log("LLL", "新增一条动态的评论");
        // Only notifies the adapter, so the new comment must already be in the data at this
        // position before the event is posted.
        commentAdapter.notifyItemInserted(position);
    }

    /**
     * 新增一条评论的回复
     */
    @Subscriber(tag = "DynamicDetailActivity.comment.add.reply")
    public void addReplyComment(int position) {
        Logger.log("LLL", "新增一条评论的回复");
        commentAdapter.notifyItemChanged(position);
    }

    /**
     * 展开评论的全部回复
     */
    @Subscriber(tag = "DynamicDetailActivity.reply.show.more")
    public void showMoreReplyList(int commentPosition) {
        Logger.log("LLL", "commentPosition = " + commentPosition);
        DynamicCommentBean bean = CommentCache.getInstance().get(commentPosition);
        // The flag is set on the cached bean itself, so the rebind below picks up the expanded
        // state.
        bean.isExpanded = true;
        commentAdapter.notifyItemChanged(commentPosition);
    }

}
