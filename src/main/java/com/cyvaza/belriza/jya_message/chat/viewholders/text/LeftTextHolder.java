/*
 * Binds a received text message: avatar, emoticon-rendered body, time and an optional translation
 * line. Tapping the avatar opens the sender's profile, and a long press offers translate or copy.
 * A missing avatar is filled from the cached partner's info and saved to the message row, and also
 * to the conversation row if that is empty. A stored contentTranslate is shown under the body. A
 * translation requested from the menu replaces the displayed text but is not written back to the
 * record.
 */
package com.cyvaza.belriza.jya_message.chat.viewholders.text;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import syvelio.framework.dialog.DialogFactory;
import syvelio.framework.dialog.builder.ListDialogBuilder;
import syvelio.framework.view.image.CircleImageView;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.log.Logger;
import syvelio.mage.util.StringUtils;

import com.syvelio.ui.chat.emoticon.ExpressionBuilder;
import com.syvelio.ui.chat.emoticon.ExpressionManager;
import com.syvelio.ui.chat.viewholders.text.CJ_TextLeftHolder;
import com.cyvaza.belriza.jya_framework.c.ChatMessages;
import com.cyvaza.belriza.jya_framework.data.db.bean.ChatInfo;
import com.cyvaza.belriza.jya_framework.data.db.bean.Conversation;
import com.cyvaza.belriza.jya_framework.database.dao.ChatInfoDao;
import com.cyvaza.belriza.jya_framework.database.dao.ConversationDao;
import com.cyvaza.belriza.jya_framework.feature.translate.TranslateTask;
import com.cyvaza.belriza.jya_message.R;
import com.cyvaza.belriza.jya_message.chat.cache.ChatMessageCache;

public class LeftTextHolder extends CJ_TextLeftHolder<ChatInfo> {

    public LeftTextHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void setAvatar(CircleImageView imageView) {
        // The fallback avatar is persisted, so this branch runs only until the row has been
        // updated once.
        if (StringUtils.isEmpty(getData().avatar)) {
            Logger.debug("Coder", "消息ID＝" + getData().msgId + "头像地址为空");
            String url = ChatMessageCache.getInstance().getUserInfo().avatarUrl;
            loadImage(imageView, url);
            ChatInfo msg = getData();
            msg.avatar = url;
            ChatInfoDao.getInstance().update(getData());
            Conversation conversation = ConversationDao.getInstance().getByUid(msg.fuid);
            // An existing conversation avatar is never replaced.
            if (StringUtils.isEmpty(conversation.avatar)) {
                conversation.avatar = url;
                ConversationDao.getInstance().update(conversation);
            }
        } else {
            loadImage(imageView, getData().avatar);
        }

        //点击头像查看用户资料
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteBuilder builder = RouteIntentBuilder.build("OtherProfileActivity");
                // The message's fuid is passed as toUid, so the profile opened is that of the
                // message's fuid.
                builder.putExtra("toUid", getData().fuid);
                builder.go(getActivity());
            }
        });
    }

    @Override
    public void setContent(TextView contentView) {
        setSpanableContent(getData().content);

        // The translation text is also set in setTranslationTextView. Both paths build it from
        // contentTranslate with the current expression group's description.
        if (!StringUtils.isEmpty(getData().contentTranslate)) {
            setTranslationText(ExpressionBuilder.buildExpressionText(getActivity(), getData().contentTranslate, ExpressionManager.getInstance().getCurrentGroup()
                    .getDescription()));
        }
    }

    @Override
    public void setMessageTime(TextView timeView) {
        timeView.setText(ChatMessages.formatFullTime(getData().dateline));
    }

    @Override
    public void setBubble(View leftBubble) {

    }

    @Override
    public void setTranslationTextView(TextView txt_translation) {


            // The view is hidden when there is no stored translation, and it is visible only when
            // contentTranslate is non-empty.
            if (StringUtils.isEmpty(getData().contentTranslate)) {
                txt_translation.setVisibility(View.GONE);
            } else {
                setTranslationText(ExpressionBuilder.buildExpressionText(getActivity(), getData().contentTranslate, ExpressionManager.getInstance().getCurrentGroup().getDescription()));
                txt_translation.setVisibility(View.VISIBLE);
            }

    }

    @Override
    public void onMessageClicked() {

    }

    @Override
    public void onMessageLongClicked() {
        // 长按消息气泡显示功能对话框
        final String[] items = {
                getActivity().getString(R.string.jya_common_translate),
                getActivity().getString(R.string.jya_message_copy)
        };
        ListDialogBuilder dialog = DialogFactory.createListDialog(getActivity());

        dialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int item) {
                switch (item) {
                    case 0://翻译
                        translate(getData().content);
                        break;
                    case 1://复制到剪切板
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the raw content string, not the rendered spans.
                        clipboard.setText(getData().content);
                        break;
                }
            }
        });

        dialog.showWithWidth(250);
    }

    /**
     * 翻译
     */
    private void translate(String content) {
        Logger.debug("Coder", "长按翻译.content=" + content);
        // Network errors and failed requests are silently ignored. Only onTranslateFail with a
        // non-empty message shows anything to the user.
        TranslateTask task = new TranslateTask() {
            @Override
            public void onNetworkError() {

            }

            @Override
            public void onRequestFailed() {

            }

            @Override
            public void onTranslateSuccess(String content) {
                Logger.debug("Coder", "onTranslateSuccess.content=" + content);
                // The result is displayed but not stored in contentTranslate, so a later rebind
                // shows the stored value again.
                setTranslationText(ExpressionBuilder.buildExpressionText(getActivity(), content, ExpressionManager.getInstance().getCurrentGroup().getDescription()));
            }

            @Override
            public void onTranslateFail(String msg) {
                Logger.debug("Coder", "onTranslateFailed.msg=" + msg);
                if (!StringUtils.isEmpty(msg)) {
                    Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
                }
            }
        };
        task.translate(getActivity(), content);
    }

}
