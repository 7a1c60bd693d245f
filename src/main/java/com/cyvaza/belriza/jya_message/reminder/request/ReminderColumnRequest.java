/*
 * Fetches one column's reminder messages from the server and stores them. requestReminderColumn
 * builds a POST bound to the given fragment and sends msgtime, columnid, the session uid and the
 * m/c/a routing parameters to indexUrl. The response handler parses list.list into
 * ReminderMessageBean objects. When retcode is 1 it appends them to the shared ReminderListCache
 * singleton and then notifies the CyvazaReminderListBFragment adapter; any other reply changes
 * nothing.
 */
package com.cyvaza.belriza.jya_message.reminder.request;

import androidx.fragment.app.Fragment;

import syvelio.mage.log.Logger;
import syvelio.mage.net.request.HttpRequest;

import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.data.db.bean.ReminderMessageBean;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_message.reminder.CyvazaReminderListBFragment;
import com.cyvaza.belriza.jya_message.reminder.cache.ReminderListCache;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReminderColumnRequest {

    /**
     * Concatenated once at class initialisation from ApiUrls.apiHost, so a later change to that
     * value is not reflected here.
     */
    public static final String indexUrl = ApiUrls.apiHost + "appunit/index.php?";

    public ReminderColumnRequest() {

    }

    /**
     * Posts a columninfo request bound to the fragment. When retcode is 1, the parsed items are
     * handed to ReminderListCache and the fragment's adapter is refreshed. The fragment must be a
     * CyvazaReminderListBFragment, because the handler casts it to that type.
     */
    public void requestReminderColumn(final Fragment fragment, int columnId, long msgTime) {

        PageRequest request = RequestFactory.post().bind(fragment);
        request.setUrl(indexUrl);
        request.setRequestDesc("获取某栏目Acme提醒消息");
        request.addParam("msgtime", String.valueOf(msgTime));
        request.addParam("columnid", String.valueOf(columnId));
        // The token parameter carries UserSession.getUid() rather than a separate token value.
        request.addParam("token", UserSession.getUid());
        request.addParam("m", "foreign");
        request.addParam("c", "remindercontrol");
        request.addParam("a", "columninfo");
        request.send(new ResponseHandler() {
            @Override
            public void onResponse(HttpRequest request, String response) {
                Logger.log("Coder", "getAcmeReminderDataByUid.dataConversion=" + response);

                try {
                    // A reply that is not valid JSON throws here, so the catch prints the trace
                    // and leaves the cache and adapter untouched.
                    JSONObject json = new JSONObject(response);
                    // optInt yields 0 when retcode is missing, so a reply without it is treated
                    // like a failure and nothing is stored or refreshed.
                    if (json.optInt("retcode") == 1) {

                        JSONObject listObject = json.optJSONObject("list");
                        // A missing outer list object or inner list array falls back to an empty
                        // array. A successful reply with no items therefore still reaches the
                        // cache and the adapter refresh, with zero beans.
                        JSONArray array = listObject != null ? listObject.optJSONArray("list") : null;
                        if (array == null) {
                            array = new JSONArray();
                        }
                        List<ReminderMessageBean> reminderBeanList = new ArrayList<ReminderMessageBean>();
                        for (int index = 0; index < array.length(); index++) {
                            ReminderMessageBean reminderBean = new ReminderMessageBean();
                            JSONObject item = array.optJSONObject(index);
                            // The opt getters substitute defaults for absent keys: 0 for uid and
                            // ctime, and an empty string for every text field.
                            reminderBean.uid = item.optLong("uid");
                            reminderBean.columnType = item.optString("columntype");
                            reminderBean.columnAvatar = item.optString("pic");
                            reminderBean.ctime = item.optLong("ctime");
                            reminderBean.columnTitle = item.optString("nickname");
                            reminderBean.itemTitle = item.optString("title");
                            reminderBean.content = item.optString("content");
                            reminderBean.linkcontent = item.optString("linkcontent");
                            reminderBean.go = item.optString("go");
                            reminderBean.link = item.optString("link");
                            // Every fetched bean starts unread, whatever the server reply
                            // contains.
                            reminderBean.isRead = false;
                            reminderBeanList.add(reminderBean);
                        }

                        Logger.log("Coder", "查询到的Acme提醒消息条目＝" + reminderBeanList.size());

                        // 存入缓存
                        ReminderListCache.getInstance().addAll(reminderBeanList);

                        // 刷新列表
                        ((CyvazaReminderListBFragment) fragment).adapter.notifyDataSetChanged();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
