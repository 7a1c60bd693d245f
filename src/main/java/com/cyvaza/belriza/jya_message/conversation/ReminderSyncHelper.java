package com.cyvaza.belriza.jya_message.conversation;

import syvelio.mage.log.Logger;
import syvelio.mage.net.request.HttpRequest;

import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.data.db.bean.Conversation;
import com.cyvaza.belriza.jya_framework.data.db.bean.ReminderMessageBean;
import com.cyvaza.belriza.jya_framework.database.dao.ConversationDao;
import com.cyvaza.belriza.jya_framework.database.dao.ReminderMessageDao;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_message.R;
import com.cyvaza.belriza.jya_message.reminder.request.ReminderColumnRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches, for every reminder column already stored, the reminders newer than the newest stored
 * one, stores them and brings the reminder row (itemType -1) of the conversation list up to date.
 */
public class ReminderSyncHelper {

    private ConversationFragment view;

    public ReminderSyncHelper(ConversationFragment view) {
        this.view = view;
    }

    public void syncReminderData() {
        Map<String, List<ReminderMessageBean>> columns = ReminderMessageDao.getInstance().getGroupedByColumnType();
        for (Map.Entry<String, List<ReminderMessageBean>> column : columns.entrySet()) {
            List<ReminderMessageBean> stored = column.getValue();
            // 栏目内按ctime倒序，第一条是最新的
            long newest = stored == null || stored.isEmpty() ? 0 : stored.get(0).ctime;
            requestColumn(column.getKey(), newest);
        }
    }

    private void requestColumn(String columnId, long msgTime) {
        RequestFactory.post()
                .bind(view)
                .setUrl(ReminderColumnRequest.indexUrl)
                .setRequestDesc("同步提醒消息")
                .addParam("msgtime", String.valueOf(msgTime))
                .addParam("columnid", columnId)
                .addParam("token", UserSession.getUid())
                .addParam("m", "foreign")
                .addParam("c", "remindercontrol")
                .addParam("a", "columninfo")
                .send(new ResponseHandler() {
                    @Override
                    public void onResponse(HttpRequest request, String response) {
                        Logger.log("Coder", "syncReminderData.response=" + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.optInt("retcode") == 1) {
                                JSONObject listObject = json.optJSONObject("list");
                                JSONArray array = listObject != null ? listObject.optJSONArray("list") : null;
                                if (array == null) {
                                    array = new JSONArray();
                                }
                                List<ReminderMessageBean> reminders = new ArrayList<>();
                                for (int index = 0; index < array.length(); index++) {
                                    JSONObject item = array.optJSONObject(index);
                                    ReminderMessageBean bean = new ReminderMessageBean();
                                    bean.uid = item.optLong("uid");
                                    bean.columnType = item.optString("columntype");
                                    bean.columnAvatar = item.optString("pic");
                                    bean.ctime = item.optLong("ctime");
                                    bean.columnTitle = item.optString("nickname");
                                    bean.itemTitle = item.optString("title");
                                    bean.content = item.optString("content");
                                    bean.linkcontent = item.optString("linkcontent");
                                    bean.go = item.optString("go");
                                    bean.link = item.optString("link");
                                    bean.isRead = false;
                                    reminders.add(bean);
                                }
                                if (!reminders.isEmpty()) {
                                    ReminderMessageDao.getInstance().insertAll(reminders);
                                    updateReminderConversation(reminders);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 更新（没有就插入）提醒会话：内容和时间取最新一条，未读数加上新取到的条数
     */
    private void updateReminderConversation(List<ReminderMessageBean> reminders) {
        ReminderMessageBean latest = reminders.get(0);
        for (ReminderMessageBean reminder : reminders) {
            if (reminder.ctime > latest.ctime) {
                latest = reminder;
            }
        }
        ConversationDao dao = ConversationDao.getInstance();
        Conversation conversation = dao.getByItemType(-1);
        if (conversation == null) {
            conversation = new Conversation();
            conversation.uid = String.valueOf(latest.uid);
            conversation.itemType = -1;
            conversation.avatar = latest.columnAvatar;
            conversation.unReadNum = reminders.size();
            conversation.isVip = true;
            conversation.nickname = view.getString(R.string.jya_message_reminder);
            conversation.content = latest.content;
            conversation.time = latest.ctime;
            conversation.nationality = "";
            dao.insert(conversation);
        } else {
            if (latest.ctime >= conversation.time) {
                conversation.content = latest.content;
                conversation.time = latest.ctime;
            }
            conversation.unReadNum += reminders.size();
            dao.update(conversation);
        }
        view.updateConversation(conversation);
    }
}
