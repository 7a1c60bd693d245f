package com.cyvaza.belriza.jya_message.conversation.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.view.image.CircleImageView;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.util.StringUtils;

import com.syvelio.ui.viewholders.template020.ViewHolder020F;
import com.cyvaza.belriza.jya_framework.c.ChatMessages;
import com.cyvaza.belriza.jya_framework.data.db.bean.ChatInfo;
import com.cyvaza.belriza.jya_framework.data.db.bean.Conversation;
import com.cyvaza.belriza.jya_framework.feature.profile.UserInfoPresenter;
import com.cyvaza.belriza.jya_framework.message.MessageTypeLists;
import com.cyvaza.belriza.jya_message.MessageFragment;
import com.cyvaza.belriza.jya_message.R;
import com.cyvaza.belriza.jya_message.conversation.ConversationFragment;

/**
 * Row of a chat conversation: avatar with the unread badge, nickname, last message and its time.
 * In manage mode a tap selects the row for deletion; otherwise it opens the chat, and a locked
 * conversation is first unlocked through the list page.
 */
public class ConversationHolder extends ViewHolder020F<ConversationFragment, Conversation> {

    public ConversationHolder(@NonNull Fragment fragment, @NonNull View itemView) {
        super(fragment, itemView);
    }

    @Override
    public void loadData() {
        super.loadData();
        if (getData().unReadNum > 0) {
            showBadge(getData().unReadNum);
        } else {
            hideBadge();
        }
    }

    @Override
    public void setMainContainer(LinearLayout mainContainer) {

    }

    @Override
    public void setCheckBox(CheckBox checkBox) {
        checkBox.setVisibility(getFragment().getManageMode() ? View.VISIBLE : View.GONE);
        checkBox.setChecked(getData().isSelectPatchDele);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelection();
            }
        });
    }

    @Override
    public void setAvatarContainer(FrameLayout avatarContainer) {

    }

    @Override
    public void setAvatar(CircleImageView avatar) {
        loadImage(avatar, getData().avatar);
        // 没有昵称或头像的用户会话，去取对方的资料，由列表页更新会话
        if (getData().itemType == Conversation.CONVERSATION_ITEM_TYPE_COMMON
                && (StringUtils.isEmpty(getData().nickname) || StringUtils.isEmpty(getData().avatar))) {
            new UserInfoPresenter(getFragment()).loadUserInfo(getFragment(), getData().uid, MessageTypeLists.profileMessageTypes());
        }
    }

    @Override
    public void setAvatarBadge(CircleImageView avatarBadge) {
        avatarBadge.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(TextView title) {
        title.setText(getData().nickname);
    }

    @Override
    public void setContent(TextView content) {
        if (getData().isLock) {
            content.setText(R.string.jya_message_locked);
        } else if (getData().msgtype == ChatInfo.TYPE_AUDIO) {
            content.setText(R.string.jya_message_type_audio);
        } else if (getData().msgtype == ChatInfo.TYPE_IMAGE) {
            content.setText(R.string.jya_message_type_image);
        } else {
            content.setText(getData().content);
        }
    }

    @Override
    public void setRight1(TextView right1) {
        right1.setText(getData().time > 0 ? ChatMessages.formatShortTime(getData().time) : "");
    }

    @Override
    public void setRight2(TextView right2) {
        right2.setVisibility(View.GONE);
    }

    @Override
    public void setDivider(View divider) {

    }

    @Override
    public void onItemClicked() {
        if (getFragment().getManageMode()) {
            toggleSelection();
        } else if (getData().isLock) {
            unlock();
        } else {
            openChat();
        }
    }

    @Override
    public void onAvatarClicked() {
        if (getFragment().getManageMode()) {
            toggleSelection();
            return;
        }
        RouteBuilder builder = RouteIntentBuilder.build("OtherProfileActivity");
        builder.putExtra("toUid", getData().uid);
        builder.go(getFragment());
    }

    /**
     * 管理模式下选中或取消选中，并刷新菜单（有选中时才显示删除）
     */
    private void toggleSelection() {
        getData().isSelectPatchDele = !getData().isSelectPatchDele;
        setCheckBox((CheckBox) findViewById(com.syvelio.ui.R.id.holder_checkbox));
        ((MessageFragment) getFragment().getParentFragment()).refreshOptionsMenu();
    }

    public void openChat() {
        RouteBuilder builder = RouteIntentBuilder.build("jya_message");
        builder.putExtra("uid", getData().uid);
        builder.go(getFragment());
    }

    /**
     * 解锁会话：由列表页向服务端解锁，成功后打开聊天；未付费时服务端给出付费页面
     */
    private void unlock() {
        getFragment().pendingUid = getData().uid;
        getFragment().pendingJump = true;
        getFragment().onPageResume();
    }
}
