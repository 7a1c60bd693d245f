/*
 * Binds one top-level comment row on the detail page: author, date, emoticon-expanded text, like
 * count and icon, plus a nested list of its replies. It is a plain object rather than a
 * RecyclerView.ViewHolder: the constructor finds views and attaches listeners, and bind must run
 * before any click or callback because it sets the fragment and current comment they read. Row
 * taps go to the CommentItemListener, avatar taps open a dynamic list, and like taps go through a
 * PraisePresenter whose result returns to ToPraiseOrCancleSuccess or ToPraiseOrCancleFail. The
 * reply list's DeletePresenter reports back to onDeleteSuccess, which trims comment.replies and
 * posts the removed position on the EventBus.
 */
package com.cyvaza.belriza.jya_dynamics.detail.commentview;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.view.image.CircleImageView;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.util.StringUtils;

import com.bumptech.glide.Glide;
import com.syvelio.ui.chat.emoticon.ExpressionBuilder;
import com.syvelio.ui.chat.emoticon.ExpressionManager;
import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.presenter.DeleteListener;
import com.cyvaza.belriza.jya_dynamics.presenter.DeletePresenter;
import com.cyvaza.belriza.jya_dynamics.presenter.DynamicPraiseCallback;
import com.cyvaza.belriza.jya_dynamics.presenter.PraisePresenter;
import com.cyvaza.belriza.jya_dynamics.detail.comment.DetailReplyAdapter;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicCommentBean;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicPraiseBean;
import com.cyvaza.belriza.jya_dynamics.my.MyDynamicListActivity;
import com.cyvaza.belriza.jya_dynamics.personal.PersonalDynamicListActivity;
import com.cyvaza.belriza.jya_framework.base.BaseFragment;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.utils.DrawableTintUtils;

import org.simple.eventbus.EventBus;

/**
 * 详情页-评论的Holder
 */
public class CommentViewHolder implements View.OnClickListener, DynamicPraiseCallback, DeleteListener {

    private RelativeLayout itemLayout;

    // 'avatar'     ：  用户头像
    private CircleImageView avatar;
    // 'nameText'    :  用户昵称
    private TextView nameText;
    // 'dateText'    :  评论日期
    private TextView dateText;
    // 'contentText' :   评论内容
    private TextView contentText;
    // 'praiseIcon' :  点赞图标
    private ImageView praiseIcon;
    // 'countText' :  点赞数量
    private TextView countText;
    // 'replyList' :  回复列表
    private RecyclerView replyList;
    /**
     * Null until bind; onClick and both presenter callbacks dereference it, so they assume bind
     * has already run.
     */
    private BaseFragment fragment;

    // 监听按钮点击监听器
    private CommentItemListener listener;
    //    点赞的controller
    private PraisePresenter praisePresenter;
    //当前评论
    private DynamicCommentBean comment;
    //点赞请求对应的评论
    private DynamicCommentBean praisingComment;

    /**
     * Replaced on every bind, so onDeleteSuccess always notifies the adapter of the comment bound
     * last.
     */
    private DetailReplyAdapter replyAdapter;

    /**
     * 实例化View控件，并设置点击事件
     */
    public CommentViewHolder(@NonNull View itemView, CommentItemListener listener) {
        // Listeners are attached once here while the data changes with each bind, so the handlers
        // read the comment field instead of capturing a bean.
        this.listener = listener;

        itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_layout);
        avatar = (CircleImageView) itemView.findViewById(R.id.circle_avatar);
        nameText = (TextView) itemView.findViewById(R.id.tv_name);
        dateText = (TextView) itemView.findViewById(R.id.tv_date);
        contentText = (TextView) itemView.findViewById(R.id.tv_content);
        praiseIcon = (ImageView) itemView.findViewById(R.id.iv_praise);
        countText = (TextView) itemView.findViewById(R.id.tv_count);
        replyList = (RecyclerView) itemView.findViewById(R.id.recyclerview_reply);
        avatar.setOnClickListener(this);
        itemLayout.setOnClickListener(this);
        praiseIcon.setOnClickListener(this);
        praisePresenter = new PraisePresenter(this);
    }

    @Override
    public void ToPraiseOrCancleFail(String message) {
        // On failure the like count and icon stay as they were; only the message is shown.
        fragment.showToast(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void ToPraiseOrCancleSuccess(String message, DynamicPraiseBean dy) {
        fragment.showToast(message, Toast.LENGTH_SHORT);
        // State flips only when dy is non-null. For example, likeCount 5 with isLiked true becomes
        // 4 and unliked. The toast happens either way; the redraw only while that comment is bound.
        DynamicCommentBean liked = praisingComment;
        if (liked.isLiked) {
            if (dy != null) {
                liked.likeCount--;
                liked.isLiked = false;
            }
        } else {
            if (dy != null) {
                liked.likeCount++;
                liked.isLiked = true;
            }
        }
        // praisingComment is fixed when the icon is tapped, but bind may have moved comment to
        // another bean before the response arrives; writing now would show that other comment with
        // the first one's numbers.
        if (liked != comment) {
            return;
        }
        countText.setText(comment.likeCount + "");
        if (comment.isLiked) {
            Drawable drawable = DrawableTintUtils.getTintedDrawable(fragment.getContext(), R.drawable.ic_thumb_up_black_48dp);
            praiseIcon.setImageDrawable(drawable);
        } else {
            praiseIcon.setImageResource(R.drawable.ic_thumb_up_grey600_48dp);
        }
    }

    /**
     * 绑定评论数据并显示
     */

    public void bind(BaseFragment fragment, DynamicCommentBean dy, int position) {
        // Order matters: fragment must be set before showComment, which uses it for context, and
        // showComment sets comment, which initReplyList reads.
        this.fragment = fragment;
        showComment(dy);
        loadAvatar(fragment, dy.user.name);
        initReplyList(fragment);
    }

    /**
     * 当前界面上控件监听的事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_item_layout) {
            // The row tap hands the bound comment to the listener, which decides which menu, if
            // any, to show.
            listener.OnCommentItemClick(comment);
        } else if (v.getId() == R.id.iv_praise) {
            // Captured so the response updates this bean even if the row is rebound meanwhile. The
            // flag argument is 1 for an already liked comment and 0 otherwise, so a liked comment
            // sends 1.
            praisingComment = comment;
            praisePresenter.praiseFromFragment(fragment, comment.commentId, 2, comment.isLiked ? 1 : 0, comment.user.uid, comment.replyToId);
        } else if (v.getId() == R.id.circle_avatar) {
            // With an empty author uid there is no list to open, so the tap is ignored.
            if (StringUtils.isEmpty(comment.user.uid)) {
                return;
            }
            //点击自己头像,到个人动态列表
            if (comment.user.uid.equals(UserSession.getUser().uid)) {
                RouteBuilder myBuilder = RouteIntentBuilder.create(MyDynamicListActivity.class);
                myBuilder.go(fragment);
            } else {
                //点击别人的头像, 到别人的动态列表
                RouteBuilder editBuilder = RouteIntentBuilder.create(PersonalDynamicListActivity.class);
                editBuilder.putExtra("uid", comment.user.uid);
                editBuilder.go(fragment);
            }
        }
    }

    private void showComment(DynamicCommentBean dy) {
        comment = dy;
        nameText.setText(dy.user.avatar);
        dateText.setText(dy.createdAt);
        // The content is converted by ExpressionBuilder using the description of the emoticon
        // group currently selected in ExpressionManager.
        contentText.setText(ExpressionBuilder.buildExpressionText(fragment.getActivity(), dy.content, ExpressionManager.getInstance().getCurrentGroup().getDescription()));
        // Appending "" turns the int into text; setText with a bare int would be read as a string
        // resource id.
        countText.setText(dy.likeCount + "");
        //设置点赞的类型
        if (dy.isLiked) {
            Drawable drawable = DrawableTintUtils.getTintedDrawable(fragment.getContext(), R.drawable.ic_thumb_up_black_48dp);
            praiseIcon.setImageDrawable(drawable);
        } else {
            praiseIcon.setImageResource(R.drawable.ic_thumb_up_grey600_48dp);
        }
    }

    /**
     * 加载用户头像
     *
     * @param fragment 所在Fragment
     * @param avatarUrl   头像UrL
     */
    private void loadAvatar(BaseFragment fragment, String avatarUrl) {
        // Glide.with(fragment) ties the request to the fragment's lifecycle, and into(avatar)
        // replaces any earlier load on that view when the row is rebound.
        Glide.with(fragment)
                .load(avatarUrl)
                .centerCrop()
                .into(avatar);
    }

    /**
     * 设置回复列表
     *
     * @param fragment 所在Fragment
     */
    private void initReplyList(BaseFragment fragment) {
        // A new layout manager, presenter and adapter are built on every bind; the presenter's
        // listener is this holder, so deletions from reply rows land in onDeleteSuccess.
        replyList.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        DeletePresenter deletePresenter = new DeletePresenter(this);
        replyAdapter = new DetailReplyAdapter(fragment, comment.replies, deletePresenter);
        // The comment's isExpanded flag decides whether the adapter shows every reply.
        replyAdapter.setShowAll(comment.isExpanded);
        replyList.setAdapter(replyAdapter);
    }


    @Override
    public void onDeleteSuccess(int position, int deleteType, String toastContent) {
        //位置超出回复列表时不处理
        if (position >= comment.replies.size()) {
            return;
        }
        //删除成功。
        comment.replies.remove(position);
        replyAdapter.notifyItemRemoved(position);
        // Rows after the removed one shift up and are rebound. With 3 replies, deleting index 1
        // leaves 2, so one row from index 1 is refreshed; deleting index 2 leaves 2 and nothing
        // follows, so the call is skipped.
        if (position != comment.replies.size()) {
            replyAdapter.notifyItemRangeChanged(position, comment.replies.size() - position);
        }
        // The removed position is posted as an int under the tag
        // "DynamicDetailActivity.remove.comment" for subscribers registered with that tag.
        EventBus.getDefault().post(position, "DynamicDetailActivity.remove.comment");

    }

}
