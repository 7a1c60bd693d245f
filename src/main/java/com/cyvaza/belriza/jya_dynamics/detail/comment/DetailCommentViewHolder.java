/*
 * Binds one comment row by handing its drawing to a CommentViewHolder, which reports clicks back
 * here. A click is then routed by ownership: the comment's author gets a delete menu, and the user
 * matching replyToId gets a report-or-reply menu. For comments posted on this page, replyToId is
 * the dynamic author's uid. Anyone else gets a refusal toast. Delete goes through the fragment's
 * presenter, and reply hands the row's comment to DynamicDetailActivity.
 */
package com.cyvaza.belriza.jya_dynamics.detail.comment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.dialog.DialogFactory;
import syvelio.framework.dialog.builder.ListDialogBuilder;
import syvelio.framework.viewholder.MageViewHolderForFragment;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;

import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.detail.DynamicDetailActivity;
import com.cyvaza.belriza.jya_dynamics.detail.commentview.CommentItemListener;
import com.cyvaza.belriza.jya_dynamics.detail.commentview.CommentViewHolder;
import com.cyvaza.belriza.jya_dynamics.detail.fragments.CommentFragment;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicCommentBean;
import com.cyvaza.belriza.jya_dynamics.report.ReportActivity;
import com.cyvaza.belriza.jya_framework.cache.UserSession;

/**
 * 动态详情页 评论ViewHolder
 */

public class DetailCommentViewHolder extends MageViewHolderForFragment<CommentFragment, DynamicCommentBean> implements CommentItemListener {

    public static final int LAYOUT_ID = R.layout.jya_item_comment;

    // 评论item
    private CommentViewHolder commentItemPresenter;

    public DetailCommentViewHolder(@NonNull Fragment hostFragment, @NonNull View itemView) {
        super(hostFragment, itemView);
    }

    @Override
    public void findViews() {
        // Built once per view holder, with this as the CommentItemListener so that clicks arrive
        // at OnCommentItemClick.
        commentItemPresenter = new CommentViewHolder(getItemView(), this);
    }

    @Override
    public void loadData() {
        // Passes the adapter position as well, so the inner view knows which row it draws.
        commentItemPresenter.bind(getFragment(), getData(), getAdapterPosition());
    }

    /**
     * 监听每一条评论
     */
    @Override
    public void OnCommentItemClick(DynamicCommentBean bean) {
        // The author check runs first, so a dynamic owner clicking their own comment gets the
        // delete menu, not the reply menu.
        if (bean.user.uid.equals(UserSession.getUserId())) {
            onMyCommentOperate(bean);
        } else if (bean.replyToId.equals(UserSession.getUserId())) {
            onOthersCommentOperate(bean);
        } else {
            getFragment().showToast(R.string.jya_dynamic_reply_refuse, Toast.LENGTH_SHORT);
        }

    }

    /**
     * 弹框：我的操作
     */
    public void onMyCommentOperate(final DynamicCommentBean bean) {

        // The dialog's entries come from a string array resource.
        String[] myCommentOperate = getFragment().getResources().getStringArray(R.array.jya_dynamic_my_operate);

        ListDialogBuilder dialogBuilder = DialogFactory.createListDialog(getFragment().getActivity());

        dialogBuilder.setItems(myCommentOperate, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // Only the first entry is handled, and other choices do nothing. The
                        // delete call gets the row's adapter position and commentId, with 2 as the
                        // last argument.
                        getFragment().presenter.deleteDynamic(getFragment(), getAdapterPosition(), bean.commentId, 2);
                        break;
                }
            }
        });
        dialogBuilder.show();
    }

    /**
     * 弹框：他人操作
     */
    public void onOthersCommentOperate(final DynamicCommentBean bean) {

        // The entries come from a string array resource, and the switch below expects report first
        // and reply second.
        String[] otherCommentOprerate = getFragment().getResources().getStringArray(R.array.jya_dynamic_comment_other_operate);

        ListDialogBuilder dialogBuilder = DialogFactory.createListDialog(getFragment().getActivity());
        dialogBuilder.setItems(otherCommentOprerate, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0://举报
                        RouteBuilder builder = RouteIntentBuilder.create(ReportActivity.class);
                        builder.putExtra("reportUser", bean.user);
                        // For comments posted on this page, replyToName holds the dynamic id, as
                        // set by DynamicDetailPresenter.
                        builder.putExtra("reportId", bean.replyToName);
                        builder.putExtra("reportReviewId", bean.commentId);
                        // 评论的类型为2
                        builder.putExtra("reportType", 2);
                        builder.go(getFragment());
                        break;
                    case 1://回复
                        replyComment();
                        break;
                }
            }
        });
        dialogBuilder.show();
    }

    /**
     * 回复评论
     */
    private void replyComment() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        DynamicDetailActivity mActivity = (DynamicDetailActivity) getFragment().getActivity();
        mActivity.replyToComment(getData());
    }



}
