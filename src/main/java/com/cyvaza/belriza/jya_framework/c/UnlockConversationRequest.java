/*
 * Sends the unlock request for one conversation and reports the server's answer through
 * UnlockCallback. unlockConversation posts fixed routing parameters plus a JSON payload built by
 * buildRequestStr. It then parses the reply: retcode 1 with a user object becomes a Conversation
 * passed to onSuccess2, -2 goes to onReauth, and anything else, or a reply that can't be parsed as
 * JSON, goes to onFailure.
 */
package com.cyvaza.belriza.jya_framework.c;

import android.app.Activity;

import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.data.db.bean.Conversation;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.utils.RegionInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解锁会话请求
 */
public class UnlockConversationRequest {
    /**
     * Built once, when the class is initialised, from ApiUrls.apiHost.
     */
    public static final String indexUrl = ApiUrls.apiHost + "appunit/index.php?";

    /**
     * The response handler reports each parsed reply through one of these methods; onReauth gets
     * the whole reply object.
     */
    public interface UnlockCallback {
        void onSuccess2(Conversation conversation, String msgId);

        void onFailure(String errorRes);

        void onReauth(JSONObject jsonObject);
    }


    /**
     * 解锁会话
     *
     * @param linkPath    链路
     * @param uid         解锁的目标会话id
     * @param callback    回调接口
     */
    public void unlockConversation(Activity activity, int sourceId, int linkPath,
                                   String uid, int goldConsume,
                                   boolean popList, final UnlockCallback callback) {
        // The outer request carries cmd 2 together with the m, c and a routing values, while the
        // JSON inside data carries cmd 2002.
        RequestFactory
                .post()
                .bind(activity)
                .setUrl(indexUrl)
                .setRequestDesc("解锁会话")
                .addParam("m", "foreign")
                .addParam("c", "socket")
                .addParam("a", "init")
                .addParam("cmd", "2")
                .addParam("usys", "jyovs")
                .addParam("data", buildRequestStr(sourceId, linkPath, uid, goldConsume))
                .addParam("ishttp", "1")
                .send(new ResponseHandler() {
                    @Override
                    public void onResponse(syvelio.mage.net.request.HttpRequest request, String string) {
                        syvelio.mage.log.Logger.debug("Coder", "unlockConversation.dataConversion=" + string);
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            int code = jsonObject.optInt("retcode");
                            if (code == 1) {
                                // A retcode of 1 without a user object is still treated as a
                                // failure, using the server's msg text.
                                if (jsonObject.has("user")) {
                                    JSONObject user_json = jsonObject.optJSONObject("user");
                                    Conversation conversation = new Conversation();
                                    conversation.itemType = 0;
                                    // Several fields are read under numeric keys built with
                                    // String.valueOf, so the actual key strings are "1000", "221",
                                    // "244", "3" and "1001".
                                    conversation.uid = user_json.optString(String.valueOf(1000));
                                    conversation.isLock = user_json.optInt("islock") == 1;
                                    conversation.avatar = user_json.optString(String.valueOf(221));

                                    int noRead = user_json.optInt("noread");
                                    //未读消息数小于0时设置为0
                                    conversation.unReadNum = noRead < 0 ? 0 : noRead;

                                    conversation.isVip = (user_json.optInt(String.valueOf(244)) == 1);

                                    conversation.nickname = user_json.optString(String.valueOf(3));
                                    conversation.content = user_json.optString("chatmsg");
                                    conversation.msgtype = user_json.optInt("msgtype");

                                    // ctime is stored as received, without the multiplication by
                                    // 1000 that parseMessage applies to message times.
                                    conversation.time = user_json.optLong("ctime");

                                    conversation.nationality = user_json.optString(String.valueOf(1001));

                                    //保存go&link
                                    conversation.go = ChatMessages.getGo(user_json);
                                    conversation.link = ChatMessages.getLink(user_json);

                                    // The msgid is passed beside the conversation and is an empty
                                    // string when absent.
                                    callback.onSuccess2(conversation, user_json.optString("msgid"));
                                } else {
                                    callback.onFailure(jsonObject.optString("msg"));
                                }

                            } else if (code == -2) {
                                callback.onReauth(jsonObject);
                            } else {
                                callback.onFailure(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that isn't valid JSON reaches onFailure with the exception's
                            // message instead of the server's msg.
                            callback.onFailure(e.getMessage());
                        }
                    }
                });

    }

    /**
     * 拼接解锁会话的数据包
     *
     * @param linkPath    链路
     * @param uid         解锁的目标会话id
     * @return json请求串
     */
    protected String buildRequestStr(int sourceId, int linkPath, String uid, int goldConsume) {
        // s stays empty if anything while building the payload throws, and that empty string is
        // both logged and returned.
        String s = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmd", 2002);
            // sourceId is sent under the key "pay" and linkPath under "link_path".
            jsonObject.put("pay", sourceId);
            jsonObject
                    .put("link_path", linkPath);
            jsonObject.put("uid", uid);
            // The sender id is read from UserSession when the payload is built, not passed in.
            jsonObject.put("from", UserSession.getUserId());

            //添加标识clientid
            jsonObject.put("clientid", RegionInfo.getCountryCode());
            //添加渠道号标识channelid
            jsonObject.put("channelid", RegionInfo.getChannel());
            // ver is the app's version name, read from the application held by MageSdk.
            jsonObject.put("ver", syvelio.mage.util.AppUtils.getVersionName(syvelio.mage.MageSdk.getInstance().getApplication()));
            // 当前语言
            jsonObject.put("lang", RegionInfo.getLocale());
            s = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        syvelio.mage.log.Logger.debug("getRequestStr=====", s);
        return s;
    }

}
