package com.cyvaza.belriza.jya_message.conversation;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import syvelio.mage.log.Logger;
import syvelio.mage.net.request.HttpRequest;

import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.data.db.bean.Conversation;
import com.cyvaza.belriza.jya_framework.database.dao.ConversationDao;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.utils.BroadcastUtil;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;
import com.cyvaza.belriza.jya_message.conversation.adapter.ConversationAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the conversation list in step with the local database, which the socket fills (chat
 * messages and offline messages are stored by MainActivity), and deletes conversations on the
 * server.
 */
public class ConversationSyncHelper {

    private ConversationFragment view;

    public ConversationSyncHelper(ConversationFragment view) {
        this.view = view;
    }

    public ConversationSyncHelper(Fragment host) {
    }

    public ConversationSyncHelper(Activity host) {
    }

    /**
     * 同步会话列表。所有会话都在本地数据库中，一次全部交给列表，之后不再有下一页。
     *
     * @param refresh 是否是下拉刷新
     * @param page    页码，0为第一页
     */
    public void syncConversations(boolean refresh, int page) {
        Logger.log("Coder", "syncConversations.refresh=" + refresh + ",page=" + page);
        ConversationAdapter.getInstance().setEnabled(false);
        List<Conversation> conversations = ConversationDao.getInstance().getAllSorted();
        view.setConversations(conversations == null ? new ArrayList<Conversation>() : conversations);
    }

    /**
     * 删除会话：服务端删除后，以广播把结果交给MainActivity，由它删除本地的会话和消息。
     *
     * @param fragment 发起删除的页面
     * @param uids     以逗号分隔的会话uid
     */
    public void deleteConversation(Fragment fragment, final String uids) {
        RequestFactory
                .post()
                .bind(fragment)
                .setUrl(ApiUrls.apiIndexUrl)
                .setRequestDesc("删除会话")
                .addParam("m", "foreign")
                .addParam("c", "socket")
                .addParam("a", "init")
                .addParam("cmd", "2")
                .addParam("usys", "jyovs")
                .addParam("data", buildDeleteData(uids))
                .addParam("ishttp", "1")
                .send(new ResponseHandler() {
                    @Override
                    public void onResponse(HttpRequest request, String response) {
                        Logger.log("Coder", "deleteConversation.response=" + response);
                        Intent intent = new Intent("com.cyvaza.abroad.action.delete.conversation");
                        intent.putExtra("response", response);
                        intent.putExtra("to", uids);
                        BroadcastUtil.sendGlobalBroadcast(intent);
                    }
                });
    }

    private String buildDeleteData(String uids) {
        JSONObject data = new JSONObject();
        try {
            data.put("cmd", 2003);
            data.put("to", uids);
            data.put("from", UserSession.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    /**
     * 汇总本地会话的未读数，存起来并广播给消息角标
     */
    public void fetchUnreadCount(Activity activity) {
        int number = 0;
        List<Conversation> conversations = ConversationDao.getInstance().getAllSorted();
        if (conversations != null) {
            for (Conversation conversation : conversations) {
                if (conversation.unReadNum > 0) {
                    number += conversation.unReadNum;
                }
            }
        }
        SharedPrefsHelper.setUnreadNum(number);
        Intent intent = new Intent("com.cyvaza.abroad.message.update.messages");
        intent.putExtra("number", number);
        activity.sendBroadcast(intent);
    }
}
