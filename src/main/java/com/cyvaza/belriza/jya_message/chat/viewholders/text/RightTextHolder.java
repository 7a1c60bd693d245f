/*
 * Binds an outgoing text message and handles its delivery. The avatar is the signed-in user's, the
 * progress and failure icons follow sendStatus, and a long press offers copy. A record still
 * UNSENT at bind time, or a tap on the failure icon, marks it SENDING and sends it through the
 * NioSocketService as a ChatMsgInfoRequest JSON payload.
 */
package com.cyvaza.belriza.jya_message.chat.viewholders.text;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import syvelio.framework.dialog.DialogFactory;
import syvelio.framework.dialog.builder.ListDialogBuilder;
import syvelio.framework.view.image.CircleImageView;
import syvelio.mage.log.Logger;
import syvelio.mage.service.ServiceManager;

import com.bumptech.glide.Glide;
import com.syvelio.ui.chat.viewholders.text.CJ_TextRightHolder;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.c.ChatMessages;
import com.cyvaza.belriza.jya_framework.data.db.bean.ChatInfo;
import com.cyvaza.belriza.jya_framework.im.SocketMessage;
import com.cyvaza.belriza.jya_framework.im.SocketSendTask;
import com.cyvaza.belriza.jya_framework.sockets.beans.SendNioData;
import com.cyvaza.belriza.jya_framework.sockets.request.ChatMsgInfoRequest;
import com.cyvaza.belriza.jya_message.R;

public class RightTextHolder extends CJ_TextRightHolder<ChatInfo> {

    public RightTextHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void setAvatar(CircleImageView imageView) {

        //自己加载自己的头像
        String url = UserSession.getUser().avatarUrl;
        // Ignores any avatar stored on the message and always loads the current user's.
        Glide.with(getActivity())
                .load(url)
                .into(imageView);

    }

    @Override
    public void setContent(TextView content) {
        setSpanableContent(getData().content);
    }

    @Override
    public void setMessageTime(TextView timeView) {
        timeView.setText(ChatMessages.formatFullTime(getData().dateline));
    }

    @Override
    public void setBubble(View rightBubble) {

    }

    @Override
    public void onMessageClicked() {

    }

    @Override
    public void setProgressBar(ProgressBar progressBar) {

            // The spinner is visible only while the status is SENDING, and hidden for every other
            // status.
            if (getData().sendStatus == ChatInfo.STATUS_SENDING) {

                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }


    }

    @Override
    public void setSendFailedImageView(ImageView failImageView) {
            failImageView.setImageDrawable(tintDrawable(getActivity().getResources().getDrawable(R.drawable.ic_refresh_grey600_36dp), Color.parseColor("#E91E63")));
            // The icon is visible only in STATUS_ERROR. Tapping it calls onFailedIconClick, which
            // resends the message.
            if (getData().sendStatus == ChatInfo.STATUS_ERROR) {
                failImageView.setVisibility(View.VISIBLE);
            } else {
                failImageView.setVisibility(View.GONE);
            }

    }

    @Override
    public void onFailedIconClick(Object obj) {
        //重新发送文字
        sendTextMessage();
    }

    @Override
    public void onMessageLongClicked() {
        // 长按消息气泡显示功能对话框
        final String[] items = {
                getActivity().getString(R.string.jya_message_copy)
        };
        ListDialogBuilder dialog = DialogFactory.createListDialog(getActivity());

        // There is only one item, so the index is ignored. Adding a second item would need a
        // switch like the one in the received text holder.
        dialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int item) {
                //复制到剪切板
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(getData().content);
            }
        });

        dialog.showWithWidth(250);
    }


    /**
     * The status is changed only on the bound object; nothing here writes it to the database. The
     * payload is serialized from the record's current fields when the call is made, not when the
     * message was first sent.
     */
    private void sendTextMessage() {

        Logger.debug("Coder", "发送文本消息");
        getData().sendStatus = ChatInfo.STATUS_SENDING;
        SendNioData data = new ChatMsgInfoRequest(getData());
        SocketMessage socketMessage = new SocketMessage(getActivity(), data.toJsonString());
        SocketSendTask sendTask = new SocketSendTask(socketMessage);
        ServiceManager.execute("NioSocketService", getActivity(), sendTask);

    }

    @Override
    public void loadData() {

        // Sending sets SENDING before the base binding runs. This means rebinding the record does
        // not resend it while its status stays SENDING.
        if (getData().sendStatus == ChatInfo.STATUS_UNSENT) {
            sendTextMessage();
        }
        super.loadData();

    }

}
