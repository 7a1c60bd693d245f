package com.cyvaza.belriza.jya_message.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import syvelio.mage.audio.file.AudioFile;
import syvelio.mage.cache.BaseBuilder;
import syvelio.mage.jump.IntentUtils;
import syvelio.mage.log.Logger;
import syvelio.mage.service.ServiceManager;

import com.syvelio.ui.adapters.CJ_AdapterForActivity;
import com.syvelio.ui.chat.CJ_ChatKit;
import com.syvelio.ui.chat.bubble.holder.BubbleMessageHolder;
import com.syvelio.ui.chat.inputbar.InputBarStyle;
import com.syvelio.ui.chat.inputbar.impl.config.InputBarConfig;
import com.syvelio.ui.chat.panel.PanelCallback;
import com.syvelio.ui.chat.panel.message.impl.DefaultMessageListPanel;
import com.syvelio.ui.chat.presenter.ChatPresenter;
import com.syvelio.ui.chat.presenter.ChatPresenterImpl;
import com.syvelio.ui.chat.tools.ToolsBarConfig;
import com.syvelio.ui.chat.tools.ToolsBarItem;
import com.syvelio.ui.image.callback.GalleryCallback;
import com.syvelio.ui.image.model.SelectedImage;
import com.syvelio.ui.image.picker.ImagePicker;
import com.cyvaza.belriza.jya_framework.c.ChatMessages;
import com.cyvaza.belriza.jya_framework.data.db.bean.ChatInfo;
import com.cyvaza.belriza.jya_framework.data.db.bean.Conversation;
import com.cyvaza.belriza.jya_framework.database.dao.ChatInfoDao;
import com.cyvaza.belriza.jya_framework.database.dao.ConversationDao;
import com.cyvaza.belriza.jya_framework.feature.BaseFileUploader;
import com.cyvaza.belriza.jya_framework.im.SocketMessage;
import com.cyvaza.belriza.jya_framework.im.SocketSendTask;
import com.cyvaza.belriza.jya_framework.sockets.beans.SendNioData;
import com.cyvaza.belriza.jya_framework.sockets.request.ChatMsgInfoRequest;
import com.cyvaza.belriza.jya_framework.sockets.request.ChatStartRequest;
import com.cyvaza.belriza.jya_framework.sockets.request.ChatStopRequest;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.BroadcastUtil;
import com.cyvaza.belriza.jya_framework.utils.ImageUtils;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;
import com.cyvaza.belriza.jya_message.R;
import com.cyvaza.belriza.jya_message.chat.cache.ChatMessageCache;
import com.cyvaza.belriza.jya_message.chat.viewholders.SystemHolder;
import com.cyvaza.belriza.jya_message.chat.viewholders.audio.LeftAudioHolder;
import com.cyvaza.belriza.jya_message.chat.viewholders.audio.RightAudioHolder;
import com.cyvaza.belriza.jya_message.chat.viewholders.image.LeftImageHolder;
import com.cyvaza.belriza.jya_message.chat.viewholders.image.RightImageHolder;
import com.cyvaza.belriza.jya_message.chat.viewholders.redpacket.LeftRedPacketHolder;
import com.cyvaza.belriza.jya_message.chat.viewholders.text.LeftTextHolder;
import com.cyvaza.belriza.jya_message.chat.viewholders.text.RightTextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat with one user (extra "uid"). It shows the stored unlocked messages of that
 * conversation, sends text, emoticons, images and voice notes over the socket (media are uploaded
 * first), and follows incoming messages and send outcomes through the chatinfo broadcast, which
 * MainActivity sends after storing them.
 */
public class ChatActivity extends CJ_ChatKit {

    /**
     * 工具栏里的"图片"
     */
    private static final int TOOL_IMAGE = 0;

    private String uid;
    private String linkPath;
    private CJ_AdapterForActivity adapter;
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        uid = IntentUtils.getString("uid", getIntent());
        linkPath = IntentUtils.getString("page_link_path", getIntent());

        // 正在聊天的用户，收到他的消息时不再弹通知
        ChatInfo.CHAT_UID = uid;

        // 聊天对象的资料和本地已解锁的消息
        UserInfo partner = new UserInfo();
        partner.uid = uid;
        Conversation conversation = ConversationDao.getInstance().getByUid(uid);
        if (conversation != null) {
            partner.nickname = conversation.nickname;
            partner.avatarUrl = conversation.avatar;
        }
        ChatMessageCache cache = ChatMessageCache.getInstance();
        cache.reset();
        cache.setUserInfo(partner);
        List<ChatInfo> messages = ChatInfoDao.getInstance().getUnlockedMessagesByGid(uid);
        if (messages != null) {
            cache.addAll(messages);
        }

        super.onCreate(savedInstanceState);

        Toolbar toolbar = findViewById(R.id.toolBar);
        toolbar.setTitle(partner.nickname);
        ToolbarUtils.setupToolbar(this, toolbar);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvaza.abroad.action.notify.chatinfo");
        receiver = new ChatInfoReceiver();
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        ChatStartRequest start = new ChatStartRequest();
        start.setUid(uid);
        sendSocketData(start);
        clearUnread();
        getPresenter().refreshMessageList();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        ChatStopRequest stop = new ChatStopRequest();
        stop.setUid(uid);
        sendSocketData(stop);
        if (uid != null && uid.equals(ChatInfo.CHAT_UID)) {
            ChatInfo.CHAT_UID = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.jya_activity_chat;
    }

    @Override
    public ChatPresenter createPresenter() {
        return new ChatPresenterImpl(this);
    }

    /**
     * 停止播放的语音消息：刷新它所在的行
     */
    @Override
    public void onMessageReceived(Object message) {
        int position = ChatMessageCache.getInstance().getItems().indexOf(message);
        if (position >= 0) {
            ChatMessageCache.getInstance().get(position).mediaPlaying = false;
            adapter.notifyItemChanged(position);
        }
    }

    // ================= 列表 ==========================

    @Override
    public CJ_AdapterForActivity getCommentAdapter() {
        if (adapter == null) {
            adapter = new CJ_AdapterForActivity(this) {
                @Override
                public int getViewType(int position) {
                    return ChatMessageCache.getInstance().get(position).holderType;
                }
            };
            adapter.setDataSource(ChatMessageCache.getInstance());
            adapter.registerViewHolder(ChatInfo.SYSTEM, SystemHolder.class);
            adapter.registerViewHolder(ChatInfo.TEXT_SEND, RightTextHolder.class);
            adapter.registerViewHolder(ChatInfo.TEXT_RECE, LeftTextHolder.class);
            adapter.registerViewHolder(ChatInfo.IMAGE_SEND, RightImageHolder.class);
            adapter.registerViewHolder(ChatInfo.IMAGE_RECE, LeftImageHolder.class);
            adapter.registerViewHolder(ChatInfo.AUDIO_SEND, RightAudioHolder.class);
            adapter.registerViewHolder(ChatInfo.AUDIO_RECE, LeftAudioHolder.class);
            adapter.registerViewHolder(ChatInfo.REDPACKET_RECE, LeftRedPacketHolder.class);
            adapter.build();
        }
        return adapter;
    }

    @Override
    public PanelCallback getInputPresenter() {
        return new DefaultMessageListPanel();
    }

    @Override
    public BaseBuilder getExpressionHelper() {
        return ChatMessageCache.getInstance();
    }

    // ================= 配置 ===========================

    @Override
    public InputBarStyle getInputBarConfig() {
        InputBarConfig config = new InputBarConfig();
        config.setHintText(getStringRes(R.string.jya_message_input_something));
        config.setRecordText(getStringRes(R.string.jya_message_press_record));
        config.setVoiceActionText(getStringRes(R.string.jya_message_slide_cancel));
        config.setCancelActionText(getStringRes(R.string.jya_message_up_cancel));
        return config;
    }

    @Override
    public ToolsBarConfig getInputEventListener() {
        ToolsBarConfig config = new BubbleMessageHolder();
        config.addItem(new ToolsBarItem(TOOL_IMAGE, getStringRes(R.string.jya_message_tool_image), R.drawable.jya_message_tool_image));
        return config;
    }

    @Override
    public void setInputCallback(ToolsBarItem item) {
        if (item.getItemId() == TOOL_IMAGE) {
            ImagePicker.create().showChooser(this, R.string.jya_message_tool_image, new GalleryCallback() {
                @Override
                public void onPhotosChanged(ArrayList<SelectedImage> photos) {
                    super.onPhotosChanged(photos);
                    if (photos != null) {
                        for (SelectedImage photo : photos) {
                            sendImage(photo.getName(), System.currentTimeMillis());
                        }
                    }
                }
            }, false);
        }
    }

    // ================= 界面 ==========================

    @Override
    public FrameLayout getExpressionContainer() {
        return findViewById(R.id.panel_layout_container);
    }

    @Override
    public FrameLayout getMoreContainer() {
        return findViewById(R.id.tools_bar_container);
    }

    @Override
    public FrameLayout getVoiceContainer() {
        return findViewById(R.id.chat_message_list_root);
    }

    @Override
    public FrameLayout getInputBarContainer() {
        return findViewById(R.id.input_bar_container);
    }

    @Override
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
        getExpressionContainer().removeAllViews();
        getMoreContainer().removeAllViews();
    }

    // ================ 发送 =============================

    @Override
    public void sendText(String text, long time) {
        addMessage(ChatMessages.createTextMessage(uid, time, 0, text, "", linkPath));
    }

    @Override
    public void sendImage(String imagePath, long time) {
        int[] size = ImageUtils.getImageSize(imagePath);
        addMessage(ChatMessages.createImageMessage(uid, time, 0, imagePath, size[0], size[1], linkPath));
    }

    /**
     * 发送录好的语音
     */
    @Override
    public void playVoice(AudioFile audioFile, long time) {
        addMessage(ChatMessages.createVoiceMessage(uid, time, 0, audioFile.getPath(),
                audioFile.getDuringByMilliSecond(), linkPath));
    }

    /**
     * 新消息先存库再上屏；上屏绑定时（状态10）由消息行发出
     */
    private void addMessage(ChatInfo message) {
        ChatInfoDao.getInstance().saveMessage(message);
        postMessage(message);
    }

    /**
     * 上传图片或语音消息的文件，成功后带着文件地址发出消息；失败则标记发送失败
     */
    public void uploadFile(final ChatInfo chatInfo) {
        BaseFileUploader uploader = new BaseFileUploader(this) {
            @Override
            public void onUploadSuccess(String msg, int id, String filePath) {
                chatInfo.fileID = id;
                chatInfo.fileUrl = filePath;
                ChatInfoDao.getInstance().update(chatInfo);
                sendSocketData(new ChatMsgInfoRequest(chatInfo));
            }

            @Override
            public void onUploadError(String msg) {
                showToast(msg, android.widget.Toast.LENGTH_SHORT);
                onSendFailed(chatInfo);
            }

            @Override
            public void onFailure(String msg) {
                onSendFailed(chatInfo);
            }
        };
        uploader.uploadFile("3", String.valueOf(chatInfo.type), String.valueOf(chatInfo.mediaWidth),
                String.valueOf(chatInfo.mediaHeight), chatInfo.filePath);
    }

    private void onSendFailed(ChatInfo chatInfo) {
        chatInfo.sendStatus = ChatInfo.STATUS_ERROR;
        ChatInfoDao.getInstance().update(chatInfo);
        int position = ChatMessageCache.getInstance().getItems().indexOf(chatInfo);
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }
    }

    private void sendSocketData(SendNioData data) {
        SocketMessage socketMessage = new SocketMessage(this, data.toJsonString());
        ServiceManager.execute("NioSocketService", this, new SocketSendTask(socketMessage));
    }

    /**
     * 消除该会话的未读数
     */
    private void clearUnread() {
        Intent intent = new Intent("com.cyvaza.abroad.action.clear.unread");
        intent.putExtra("gid", uid);
        BroadcastUtil.sendGlobalBroadcast(intent);
    }

    /**
     * 已存库的消息：自己消息的发送结果更新对应的行，对方的已解锁消息加到列表末尾
     */
    private class ChatInfoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ChatInfo info = (ChatInfo) intent.getSerializableExtra("chatInfo");
            if (info == null || uid == null || !uid.equals(info.gid)) {
                return;
            }
            Logger.log("Coder", "ChatActivity.notify.chatinfo=" + info);
            List<ChatInfo> items = ChatMessageCache.getInstance().getItems();
            if (info.ack == 1) {
                for (int i = 0; i < items.size(); i++) {
                    ChatInfo sent = items.get(i);
                    if (sent.insk == info.insk) {
                        sent.sendStatus = info.code == 1 ? ChatInfo.STATUS_SUCCESS : ChatInfo.STATUS_ERROR;
                        sent.msgId = info.msgId;
                        adapter.notifyItemChanged(i);
                        return;
                    }
                }
            } else if (!info.isLock && !items.contains(info)) {
                postMessage(info);
                clearUnread();
            }
        }
    }
}
