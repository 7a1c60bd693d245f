/*
 * Shows the match dialog for another user and, on commit, unlocks the conversation with them
 * before opening the chat. The constructor stores the fragment and the other user's avatar URL,
 * nickname and uid, and onCreate binds them into the views. onClick sends the unlock request and
 * dismisses at once, so the reply is handled later in MessageSendCallback. That callback updates
 * the stored conversation and its locked messages on success. On success, reauth and failure
 * alike, it then opens the "jya_message" route for the uid.
 */
package com.cyvaza.belriza.jya_match.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;

import syvelio.framework.activity.MageActivity;
import syvelio.framework.lifecycle.FragmentCallback;
import syvelio.framework.view.image.CircleImageView;
import syvelio.mage.log.Logger;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.util.StringUtils;

import com.bumptech.glide.Glide;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.c.UnlockConversationRequest;
import com.cyvaza.belriza.jya_framework.data.db.bean.ChatInfo;
import com.cyvaza.belriza.jya_framework.data.db.bean.Conversation;
import com.cyvaza.belriza.jya_framework.database.dao.ChatInfoDao;
import com.cyvaza.belriza.jya_framework.database.dao.ConversationDao;
import com.cyvaza.belriza.jya_match.R;

import java.util.List;

import org.json.JSONObject;

public class HomeMatchDialog extends AppCompatDialog implements View.OnClickListener {

    private Fragment fragment;

    private String otherAvatarUrl;
    private String uid;
    private String nickname;

    private TextView titleText;

    private TextView descText;

    private CircleImageView selfAvatar;

    private CircleImageView otherAvatar;

    private TextView commitButton;

    private ImageView closeButton;

    public HomeMatchDialog(Fragment fragment, String otherAvatarUrl, String nickname, String uid) {
        // fragment.getContext() is read here, so the fragment has to be attached when the dialog
        // is built.
        super(fragment.getContext());
        this.fragment = fragment;
        this.otherAvatarUrl = otherAvatarUrl;
        this.uid = uid;
        this.nickname = nickname;

        // The host activity is found through the fragment. Only a MageActivity host gets the hook
        // that dismisses the dialog when the host is destroyed.
        if (fragment.getActivity() instanceof MageActivity) {
            ((MageActivity) fragment.getActivity()).addLifecycleCallback(new FragmentCallback() {
                @Override
                public void onDestroy() {
                    super.onDestroy();

                    dismiss();
                }

                @Override
                public void onEvent(int destroyType) {

                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The request is sent with the fragment's activity and an inner callback. The dialog is
        // dismissed right away, and the callback later uses only the fragment, the DAOs and
        // openChat, not the dialog's views.
        if (id == R.id.home_match_commit) {
            // 去聊天
            new UnlockConversationRequest().unlockConversation(fragment.getActivity()
                    , 0, 130200, uid, 1, false
                    , new MessageSendCallback());

            dismiss();
        } else if (id == R.id.home_match_close) {
            // 关闭
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.home_match_success_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Same sizing as the other dialogs: a 1080 px display gives 972 px. Together with the two
        // cancel flags below, only the buttons or the host's destruction close the dialog.
        lp.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.90);
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        titleText = findViewById(R.id.home_match_title);
        otherAvatar = findViewById(R.id.home_match_other_avatar);
        selfAvatar = findViewById(R.id.home_match_self_avatar);
        commitButton = findViewById(R.id.home_match_commit);
        descText = findViewById(R.id.home_match_desc);
        closeButton = findViewById(R.id.home_match_close);

        commitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // With no nickname, the description keeps its text from the layout. Otherwise the nickname
        // is formatted into jya_no_name_000 and the congratulations string is appended straight
        // after it, with no separator added.
        if (!StringUtils.isEmpty(nickname)) {
            String desc = String.format(fragment.getResources().getString(R.string.jya_no_name_000)
                    , nickname)
                    + fragment.getResources().getString(R.string.jya_home_match_congratulations_desc);

            descText.setText(desc);
        }

        Glide.with(fragment).load(UserSession.getUser().name).into(selfAvatar);

        // Glide is bound to the fragment, so these image loads follow the fragment's lifecycle
        // rather than the dialog's.
        Glide.with(fragment).load(otherAvatarUrl).into(otherAvatar);
    }

    /**
     * Builds the "jya_message" route with the other user's uid as the "uid" extra and starts it
     * from the fragment's activity. Every path of MessageSendCallback ends here.
     */
    private void openChat() {
        RouteBuilder builder = RouteIntentBuilder.build("jya_message");
        builder.putExtra("uid", uid);
        builder.go(fragment.getActivity());
    }

    /**
     * Handles the unlock reply after the dialog has been dismissed. It still reads uid and calls
     * openChat through the enclosing dialog instance.
     */
    private class MessageSendCallback implements UnlockConversationRequest.UnlockCallback {

        @Override
        public void onSuccess2(Conversation conversation, String last_aid) {
            //更新会话
            ConversationDao conversationDao = ConversationDao.getInstance();
            // Only a conversation already stored for this uid is updated: it is unlocked, its
            // unread count is reset to 0 and it takes the returned content. If none is stored,
            // nothing is created.
            Conversation beanConversation = conversationDao.getByUid(uid);
            if(beanConversation!=null){
                beanConversation.isLock = false;
                beanConversation.unReadNum = 0;
                beanConversation.content = conversation.content;
                conversationDao.update(beanConversation);
            }
            //更新消息
            ChatInfoDao messageDao = ChatInfoDao.getInstance();
            // Every locked message for this uid is unlocked and saved one by one. The message
            // whose msgId equals last_aid also takes the returned conversation content.
            List<ChatInfo> lockChatInfos = messageDao.getLockedMessagesByGid(uid);
            if(lockChatInfos!=null){
                Logger.debug("Coder","lockChatInfos.size=" + lockChatInfos.size());
                for(int i = 0;i < lockChatInfos.size(); i++){
                    ChatInfo chatInfo = lockChatInfos.get(i);
                    chatInfo.isLock = false;
                    if(chatInfo.msgId.equals(last_aid)){
                        chatInfo.content = conversation.content;
                    }
                    messageDao.update(chatInfo);
                }
            }

            openChat();
        }

        /**
         * On reauth or failure the local updates are skipped, so stored items keep their lock
         * state, but the chat is still opened.
         */
        @Override
        public void onReauth(JSONObject json) {
            openChat();
        }

        @Override
        public void onFailure(String error) {
            openChat();
        }
    }
}
