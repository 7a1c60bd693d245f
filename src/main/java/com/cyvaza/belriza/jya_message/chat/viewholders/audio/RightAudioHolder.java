/*
 * Binds an outgoing voice message row. On each bind, a message still marked unsent is sent: its
 * status becomes sending and the host ChatActivity uploads it. Messages that are sending or
 * already sent are left alone. The progress bar and the failed icon are shown or hidden from
 * sendStatus, and tapping the failed icon sends again. Duration, playback, download and
 * cache-directory handling mirror LeftAudioHolder. The avatar always comes from the logged-in
 * user's session.
 */
package com.cyvaza.belriza.jya_message.chat.viewholders.audio;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import syvelio.framework.view.image.CircleImageView;
import syvelio.mage.cache.CacheDirManager;

import com.bumptech.glide.Glide;
import com.syvelio.ui.chat.viewholders.voice.CJ_AudioRightHolder;
import com.syvelio.ui.chat.viewholders.voice.download.AudioDownloader;
import com.cyvaza.belriza.jya_framework.c.ChatMessages;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.data.db.bean.ChatInfo;
import com.cyvaza.belriza.jya_framework.database.dao.ChatInfoDao;
import com.cyvaza.belriza.jya_message.R;
import com.cyvaza.belriza.jya_message.chat.ChatActivity;

/**
 * Class: 右边语音消息的ViewHolder<br/>
 */
public class RightAudioHolder extends CJ_AudioRightHolder<ChatInfo> implements AudioDownloader.DownloadCallback {

    public RightAudioHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void loadData() {

        // 如果消息的发送状态是当时未发送
        if (getData().sendStatus == ChatInfo.STATUS_UNSENT) {
            // Sending starts on first bind. Because sendAudioMessage switches the status to
            // SENDING, later rebinds of the same object do not start a second upload.
            sendAudioMessage();
        }
        // 如果消息的发送状态是正在发送
        else if (getData().sendStatus == ChatInfo.STATUS_SENDING
                || getData().sendStatus == ChatInfo.STATUS_SUCCESS) {
            // Do Nothing
        }

        super.loadData();
    }

    @Override
    public void setAudioLen(TextView audioLen) {
        // Same rule as the incoming holder: milliseconds cut to whole seconds, e.g. "2500" shows
        // "2'".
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
        return this;
    }

    @Override
    public String getVoiceCacheDir() {
        return CacheDirManager.getInstance().getCachePath("cache_chat_audio");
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
        // Same persistence as LeftAudioHolder: the message is inserted if no gid/msgId row exists,
        // otherwise the stored row's filePath and isRead are updated.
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
        String selfAvatar = UserSession.getUser().avatar;
        // The message's own avatar field is ignored. The session user's avatar is loaded straight
        // through Glide on every bind.
        Glide.with(getActivity()).load(selfAvatar).into(avatarView);
    }

    @Override
    public void setMessageTime(TextView messageTimeView) {
        messageTimeView.setText(ChatMessages.formatFullTime(getData().dateline));
    }

    public void setBubble(FrameLayout bubbleLayout) {

    }

    @Override
    public void setFailedIcon(ImageView failedIcon) {

        // 设置图标
        Drawable failedDrawable = getActivity().getResources().getDrawable(R.drawable.ic_refresh_grey600_36dp);
        // The refresh icon is tinted with a fixed color on every bind before its visibility is
        // set.
        Drawable drawable = tintDrawable(failedDrawable, Color.parseColor("#E91E63"));
        failedIcon.setImageDrawable(drawable);

        // 根据状态显示隐藏
        if (getData().sendStatus == ChatInfo.STATUS_ERROR) {
            failedIcon.setVisibility(View.VISIBLE);
        }
        // 根据状态显示隐藏
        else {
            failedIcon.setVisibility(View.GONE);
        }

    }

    @Override
    public void setProgressBar(ProgressBar progressBar) {

        // The spinner is visible only while the status is STATUS_SENDING.
        if (getData().sendStatus == ChatInfo.STATUS_SENDING) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onMessageLongClicked() {

    }

    @Override
    public void onFailedIconClick() {
        // A retry goes through sendAudioMessage, which sets SENDING before the upload starts.
        sendAudioMessage();
    }

    /**
     * 发送消息
     */
    public void sendAudioMessage() {
        // The status is set before uploadFile so that a rebind during the upload sees SENDING and
        // skips resending in loadData. The cast requires the host activity to be a ChatActivity;
        // otherwise it throws ClassCastException.
        getData().sendStatus = ChatInfo.STATUS_SENDING;
        ((ChatActivity) getActivity()).uploadFile(getData());
    }

}
