/*
 * Binds a received red-packet card: avatar, time, icon, title and subtitle, with a tap on the
 * whole item opening the packet's link. The card text and the click target both come from the JSON
 * in the record's ext field. When the record has no avatar, the cached chat partner's avatar is
 * shown and saved to the message row. It is also saved to the conversation row when that row's
 * avatar is empty.
 */
package com.cyvaza.belriza.jya_message.chat.viewholders.redpacket;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import syvelio.framework.view.image.CircleImageView;
import syvelio.framework.viewholder.MageViewHolderForActivity;
import syvelio.mage.log.Logger;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_framework.c.ChatMessages;
import com.cyvaza.belriza.jya_framework.data.db.bean.ChatInfo;
import com.cyvaza.belriza.jya_framework.data.db.bean.Conversation;
import com.cyvaza.belriza.jya_framework.database.dao.ChatInfoDao;
import com.cyvaza.belriza.jya_framework.database.dao.ConversationDao;
import com.cyvaza.belriza.jya_framework.utils.GoLinkUtil;
import com.cyvaza.belriza.jya_message.R;
import com.cyvaza.belriza.jya_message.chat.ChatActivity;
import com.cyvaza.belriza.jya_message.chat.cache.ChatMessageCache;

import org.json.JSONException;
import org.json.JSONObject;

public class LeftRedPacketHolder extends MageViewHolderForActivity<ChatActivity, ChatInfo> {
    public static int LAYOUT_ID = R.layout.holder_redpacket_rece;

    private CircleImageView avatar;
    private TextView time;
    private ImageView icon;
    private TextView title;
    private TextView content;

    public LeftRedPacketHolder(@NonNull Activity activity, @NonNull View view) {
        super(activity, view);
    }

    @Override
    public void findViews() {
        // loadData dereferences all five fields, so these lookups have to have run before it.
        avatar = (CircleImageView) findViewById(R.id.cim_iv_avatar);
        time = (TextView) findViewById(R.id.cim_tv_time);
        icon = (ImageView) findViewById(R.id.cim_iv_web_icon);
        title = (TextView) findViewById(R.id.cim_tv_title);
        content = (TextView) findViewById(R.id.cim_tv_content);
    }

    @Override
    public void loadData() {

        ChatInfo msg = getData();
        if (StringUtils.isEmpty(msg.avatar)) {
            Logger.debug("Coder", "消息ID＝" + msg.msgId + "头像地址为空");
            // Saving the fallback URL to the message means later binds of this row take the else
            // branch.
            String url = ChatMessageCache.getInstance().getUserInfo().avatarUrl;
            loadImage(avatar, url);
            msg.avatar = url;
            ChatInfoDao.getInstance().update(msg);
            Conversation conversation = ConversationDao.getInstance().getByUid(msg.fuid);
            // The conversation avatar is filled only when it is empty and is never overwritten.
            if (StringUtils.isEmpty(conversation.avatar)) {
                conversation.avatar = url;
                ConversationDao.getInstance().update(conversation);
            }
        } else {
            loadImage(avatar, msg.avatar);
        }
        time.setText(ChatMessages.formatFullTime(msg.dateline));
        try {
            // A malformed ext throws JSONException, which is caught below. In that case the icon,
            // texts and click listener keep whatever they held from an earlier bind. optString
            // returns an empty string for a missing title or subtitle.
            final JSONObject json = new JSONObject(getData().ext);
            icon.setImageResource(R.drawable.ic_red_packet);
            title.setText(json.optString("title"));
            content.setText(json.optString("subtitle"));

            // The parsed json is captured, so the click uses the data from this bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoLinkUtil.processGoLink4(getActivity(), json);
                }
            });
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

    }
}
