/*
 * Renders one reply under a comment as a single text line, a tappable name prefix followed by the
 * reply body, and turns taps on that line into action menus. A tap goes through
 * OnCommentItemClick, which picks a menu by comparing the reply's ids with the signed-in user's
 * id: a delete menu for the user's own reply, a report-or-reply menu for replies addressed to
 * them, and a refusal toast otherwise. Deletion is handed to the DeletePresenter given at
 * construction, along with this row's adapter position, so the result reaches whatever listener
 * that presenter was built with.
 */
package com.cyvaza.belriza.jya_dynamics.detail.comment;

import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.cyvaza.belriza.jya_dynamics.presenter.DeletePresenter;
import com.cyvaza.belriza.jya_dynamics.detail.DynamicDetailActivity;
import com.cyvaza.belriza.jya_dynamics.detail.commentview.CommentItemListener;
import com.cyvaza.belriza.jya_dynamics.detail.fragments.CommentFragment;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicCommentBean;
import com.cyvaza.belriza.jya_dynamics.personal.PersonalDynamicListActivity;
import com.cyvaza.belriza.jya_dynamics.report.ReportActivity;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.views.HighlightClickSpan;
import com.cyvaza.belriza.jya_framework.views.JY_TextViewWithClickSpan;

/**
 * 详情页-评论-回复的Holder
 */
public class DetailReplyViewHolder extends MageViewHolderForFragment<CommentFragment, DynamicCommentBean> implements View.OnClickListener, CommentItemListener{

    /**
     * Row layout this holder is built for; findViews looks up tv_comment_content inside it.
     */
    public static final int LAYOUT_ID = R.layout.jya_item_reply;

    // 'commentText'  :   评论文本
    private JY_TextViewWithClickSpan commentText;

    //删除presenter
    private DeletePresenter deletePresenter;

    /**
     * The holder keeps the supplied presenter rather than creating one, so deletion results go to
     * the listener that presenter was created with.
     */
    public DetailReplyViewHolder(@NonNull Fragment acFm, @NonNull View itemView, DeletePresenter deletePresenter) {
        super(acFm, itemView);
        this.deletePresenter = deletePresenter;
    }

    @Override
    public void OnCommentItemClick(DynamicCommentBean dy) {
        // Branch order matters: the author check runs first, so a reply written by the current
        // user gets the delete menu even when it is also addressed to them. The second branch
        // accepts a match on either replyToId or extraText.
        if (dy.user.uid.equals(UserSession.getUserId())) {
            onMyCommentOperate(dy);
        } else if (dy.replyToId.equals(UserSession.getUserId()) || dy.extraText.equals(UserSession.getUserId())) {
            onOthersCommentOperate(dy);
        } else {
            // Anyone else gets only a short toast and no dialog opens.
            getFragment().showToast(R.string.jya_dynamic_reply_refuse, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 实例化View控件，并设置点击事件
     */
    @Override
    public void findViews() {
        // findViews must run before loadData, which writes into commentText and sets its movement
        // method.
        commentText = (JY_TextViewWithClickSpan) findViewById(R.id.tv_comment_content);
        commentText.setOnClickListener(this);
    }

    /**
     * 显示回复数据：昵称(可点击) + 内容
     */
    @Override
    public void loadData() {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // The name prefix is the text of user.avatar plus a colon, and the click span covers the
        // whole prefix, so tapping the colon also opens the profile.
        SpannableString spannableStringName = new SpannableString(getData().user.avatar + ":");
        spannableStringName.setSpan(
                new HighlightClickSpan(
                        getFragment().getContext().getResources().getColor(R.color.color_4493e2),
                        getFragment().getContext().getResources().getColor(R.color.whiteColor),
                        getFragment().getContext().getResources().getColor(R.color.comment_nickname_click_bg_color)
                ) {
                    @Override
                    public void onClick(View widget) {
                        // The uid is read through getData() at tap time, so it follows whatever
                        // reply the holder is bound to then.
                        RouteBuilder editBuilder = RouteIntentBuilder.create(PersonalDynamicListActivity.class);
                        editBuilder.putExtra("uid", getData().user.uid);
                        editBuilder.go(getFragment().getActivity());
                    }
                },
                0,
                spannableStringName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        builder.append(spannableStringName);

        SpannableString spannableStringContent = new SpannableString(getData().content);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps each span to its own segment, so the name's click span
        // does not grow over the appended body.
        spannableStringContent.setSpan(new ForegroundColorSpan(getFragment().getContext().getResources().getColor(R.color.primary_text)), 0, spannableStringContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableStringContent);

        commentText.setText(builder);
        // Without a movement method a TextView passes no touch events to its ClickableSpans, so
        // the name prefix would not react to taps.
        commentText.setMovementMethod(JY_TextViewWithClickSpan.ClickSpanMovementMethod.getInstance());
        commentText.setTag(getData());
    }

    /**
     * 当前界面上控件监听的事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Only the content text view is registered with this listener in findViews, so this is the
        // single path from a tap into the menu logic.
        if (v.getId() == R.id.tv_comment_content) {
            OnCommentItemClick(getData());
        }
    }

    /**
     * 我的回复操作
     *
     * @param comment  点击操作的评论对象
     */
    public void onMyCommentOperate(final DynamicCommentBean comment) {
        String[] items = getFragment().getResources().getStringArray(R.array.jya_dynamic_my_operate);
        ListDialogBuilder builder = DialogFactory.createListDialog(getFragment().getActivity());
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only index 0 has an action; picking any other entry runs nothing here.
                // getAdapterPosition is read when the item is chosen, not when the dialog opened,
                // and 2 is the delete type the presenter receives.
                if (which == 0) {
                    // 删除评论
                    deletePresenter.deleteDynamic(getFragment(), getAdapterPosition(), comment.commentId, 2);
                }
            }
        });
        builder.show();
    }

    /**
     * 他人的评论操作
     * @param comment  点击操作的评论对象
     */
    public void onOthersCommentOperate(final DynamicCommentBean comment) {
        String[] items = getFragment().getResources().getStringArray(R.array.jya_dynamic_comment_other_operate);
        ListDialogBuilder builder = DialogFactory.createListDialog(getFragment().getActivity());

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 reports, index 1 replies, any other index is ignored.
                switch (which) {
                    case 0:
                        // 举报
                        RouteBuilder editBuilder = RouteIntentBuilder.create(ReportActivity.class);
                        // The report screen receives the author bean, replyToName under reportId,
                        // the comment id and a fixed report type of 2.
                        editBuilder.putExtra("reportUser",comment.user);
                        editBuilder.putExtra("reportId",comment.replyToName);
                        editBuilder.putExtra("reportReviewId",comment.commentId);
                        editBuilder.putExtra("reportType",2);
                        editBuilder.go(getFragment());
                        break;
                    // The cast requires the host activity to be DynamicDetailActivity, otherwise
                    // it throws ClassCastException; the reply target is getData(), the bean bound
                    // at tap time, not the captured comment.
                    case 1:
                        // 回复
                        ((DynamicDetailActivity) getFragment().getActivity()).replyToComment(getData());
                        break;
                    default:
                        break;
                }
            }
        });
        builder.show();
    }
}
