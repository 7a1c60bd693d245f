/*
 * Binds an incoming voice message row to a ChatInfo. The base holder asks these overrides for the
 * remote URL, local path, cache directory and play state. The playing flag is kept on the ChatInfo
 * object rather than on the holder. When the audio downloader finishes, this holder records the
 * local path on the bound message and in the database. If the message has no avatar, the cached
 * current-user avatar is used and written back to both the message row and its conversation.
 */
package com.cyvaza.belriza.jya_message.chat.viewholders.audio;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import syvelio.framework.view.image.CircleImageView;
import syvelio.mage.cache.CacheDirManager;
import syvelio.mage.log.Logger;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.util.StringUtils;

import com.syvelio.ui.chat.viewholders.voice.CJ_AudioLeftHolder;
import com.syvelio.ui.chat.viewholders.voice.download.AudioDownloader;
import com.cyvaza.belriza.jya_framework.c.ChatMessages;
import com.cyvaza.belriza.jya_framework.data.db.bean.ChatInfo;
import com.cyvaza.belriza.jya_framework.data.db.bean.Conversation;
import com.cyvaza.belriza.jya_framework.database.dao.ChatInfoDao;
import com.cyvaza.belriza.jya_framework.database.dao.ConversationDao;
import com.cyvaza.belriza.jya_message.chat.cache.ChatMessageCache;

/**
 * Class: 左边语音消息的ViewHolder<br/>
 */
public class LeftAudioHolder extends CJ_AudioLeftHolder<ChatInfo> implements AudioDownloader.DownloadCallback {

    public LeftAudioHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void setAudioLen(TextView audioLen) {
        // mediaDuration is parsed as milliseconds and cut to whole seconds by integer division,
        // e.g. "2500" gives 2 and shows "2'". A null or non-numeric value throws
        // NumberFormatException.
        audioLen.setText((Long.parseLong(getData().mediaDuration) / 1000) + "'");
    }

    @Override
    public String getDisplayUrl() {
        return getData().fileUrl;
    }

    @Override
    public String getDisplayPath() {
        return getData().filePath;
    }

    @Override
    public AudioDownloader.DownloadCallback getDownloadListener() {
        // Returns the holder itself, so the downloader's completion lands in onDownloadSuccess
        // below.
        return this;
    }

    @Override
    public String getVoiceCacheDir() {
        // Uses the same cache key as RightAudioHolder, so voice files from both sides share one
        // directory.
        return CacheDirManager.getInstance().getCachePath("cache_chat_audio");
    }

    @Override
    public boolean hasPlayed() {
        // The message's isRead flag serves as the played marker; onDownloadSuccess sets it to true
        // on the stored row.
        return getData().isRead;
    }

    @Override
    public boolean isPlaying() {
        return getData().mediaPlaying;
    }

    @Override
    public void setPlaying(boolean isPlaying) {
        getData().mediaPlaying = isPlaying;
    }

    @Override
    public void onDownloadSuccess(String filePath) {

        // 设置显示路径
        getData().filePath = filePath;

        // 更新到数据库
        ChatInfoDao dao = ChatInfoDao.getInstance();
        // The in-memory message is updated first so getDisplayPath returns the new file at once.
        // The stored row is then matched by gid and msgId. If no row exists, the whole message is
        // inserted with its new path. Otherwise only filePath and isRead are changed on the stored
        // copy.
        ChatInfo chatInfo = dao.getMessageByMsgId(getData().gid, getData().msgId);
        if (chatInfo == null) {
            dao.insertMessage(getData());
        } else {
            chatInfo.filePath = filePath;
            chatInfo.isRead = true;
            dao.update(chatInfo);
        }

    }

    @Override
    public void setAvatar(CircleImageView avatarView) {

        // 头像地址为空
        if (StringUtils.isEmpty(getData().avatar)) {

            // Fallback path: the current user's avatar URL from ChatMessageCache is shown, saved
            // on this message row, and copied to the conversation.
            Logger.debug("Coder", "消息ID＝" + getData().msgId + "头像地址为空");

            String selfAvatar = ChatMessageCache.getInstance().getUserInfo().avatarUrl;
            loadImage(avatarView, selfAvatar);

            // 也要存到数据库里
            ChatInfo chatInfo = getData();
            chatInfo.avatar = selfAvatar;
            ChatInfoDao.getInstance().update(getData());

            // 重新构造会话页面的那个头像
            Conversation cversation = ConversationDao.getInstance().getByUid(chatInfo.fuid);
            // The conversation avatar is filled only when it is empty, so an existing one is kept.
            if (StringUtils.isEmpty(cversation.avatar)) {
                cversation.avatar = selfAvatar;
                ConversationDao.getInstance().update(cversation);
            }

        } else {
            loadImage(avatarView, getData().avatar);
        }

        // The listener is set again on every bind and reads getData() at click time, so it opens
        // the profile of whichever message is bound when tapped.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 跳到他人的个人主页
                RouteBuilder rb = RouteIntentBuilder.build("OtherProfileActivity");
                rb.putExtra("toUid", getData().fuid);
                rb.go(getActivity());

            }
        });

    }

    @Override
    public void setMessageTime(TextView messageTimeView) {
        messageTimeView.setText(ChatMessages.formatFullTime(getData().dateline));
    }

    public void setBubble(FrameLayout bubbleLayout) {

    }

    @Override
    public void setFailedIcon(ImageView failedIcon) {

    }

    @Override
    public void setProgressBar(ProgressBar progressBar) {

    }

    @Override
    public void onMessageLongClicked() {

    }

    @Override
    public void onFailedIconClick() {
        // Tapping the failed icon runs the same handler as a normal tap on the message.
        onMessageClicked();
    }

}
