/*
 * Finds and keeps the views that message holder layouts share: the bubble, avatar, time, nickname
 * and extra info, all looked up in the owner's item view. Subclasses extend findViews by calling
 * it first and then finding their own content views.
 */
package com.syvelio.ui.chatkit.holders.base.presenter;

import android.view.View;
import android.widget.TextView;

import syvelio.framework.view.image.CircleImageView;
import syvelio.framework.viewholder.MageBaseViewHolder;

import com.syvelio.ui.R;

public abstract class BasePresenter {

    /**
     * Taken from the owner at construction; findViews searches inside it.
     */
    public View itemView;

    // 消息内容区域，消息气泡
    private View msgSpace;

    // 头像
    private CircleImageView avatarView;

    // 时间视图
    private TextView timeView;

    // 昵称
    private TextView nicknameView;

    // 额外信息
    private TextView extraInfoView;

    public BasePresenter(MageBaseViewHolder owner) {
        this.itemView = owner.itemView;
    }

    public void findViews() {
        // A layout that lacks one of these ids leaves that field null, since findViewById returns
        // null when nothing matches.
        msgSpace = itemView.findViewById(R.id.holder_msg_space);
        avatarView = (CircleImageView) itemView.findViewById(R.id.holder_avatar);
        timeView = (TextView) itemView.findViewById(R.id.holder_time);
        nicknameView = (TextView) itemView.findViewById(R.id.holder_nickname);
        extraInfoView = (TextView) itemView.findViewById(R.id.holder_extra_info);
    }

    public View getMsgSpace() {
        return msgSpace;
    }

}
