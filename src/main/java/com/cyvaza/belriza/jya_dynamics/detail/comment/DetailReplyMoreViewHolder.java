/*
 * Shows a tappable "show more" line under a comment's replies. Tapping it posts the bound bean's
 * position field on the "DynamicDetailActivity.reply.show.more" EventBus tag. loadData is empty,
 * so the text shown comes from the layout.
 */
package com.cyvaza.belriza.jya_dynamics.detail.comment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.viewholder.MageViewHolderForFragment;

import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.detail.fragments.CommentFragment;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicCommentBean;

import org.simple.eventbus.EventBus;

/**
 * 动态详情页 点击展开回复
 */

public class DetailReplyMoreViewHolder extends MageViewHolderForFragment<CommentFragment, DynamicCommentBean> {

    public static final int LAYOUT_ID = R.layout.jya_item_reply_more;

    // 点击事件
    private TextView tvMore;

    public DetailReplyMoreViewHolder(@NonNull Fragment hostFragment, @NonNull View itemView) {
        super(hostFragment, itemView);
    }

    @Override
    public void findViews() {
        tvMore = (TextView) findViewById(R.id.tv_comment_content);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value posted is the position stored in the bean, which DetailReplyAdapter
                // takes from the reply at index 1, not this row's adapter position.
                EventBus.getDefault().post(getData().position, "DynamicDetailActivity.reply.show.more");
            }
        });
    }

    @Override
    public void loadData() {

    }
}
