/*
 * Parses the recommended-user list response into SayHiUserInfo objects and passes them to a
 * subclass through onUsersLoaded or onLoadFailed; SayHiLauncher supplies the subclass that fills
 * the cache and opens the screen.
 */
package com.cyvaza.belriza.jya_match.sayhi;

import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页群打招呼列表回调
 */

public abstract class SayHiListCallback extends ResponseHandler<PageRequest> {
    /**
     * Only retcode 1 yields users. Any other code passes the server msg to onLoadFailed,
     * and unparsable JSON passes an empty message.
     */
    @Override
    public void onResponse(PageRequest pageRequest, String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);

            int retcode = jsonObject.optInt("retcode");
            String msg = jsonObject.optString("msg");
            if (retcode == 1) {
                JSONArray jsonArray = JsonUtil.getJsonArray(jsonObject, "list");

                ArrayList<SayHiUserInfo> users = new ArrayList<>();
                // An empty list still reaches onUsersLoaded, with no users.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jSONObject = jsonArray.getJSONObject(i);
                    // Each new user starts selected, since SayHiUserInfo defaults selected to
                    // true.
                    SayHiUserInfo userInfo = new SayHiUserInfo();
                    // Fields are read from numeric-string keys of each entry: "3" to name, "221"
                    // to avatar, "15" to score and "1000" to uid.
                    userInfo.name = JsonUtil.getStringValue("3", jSONObject);
                    userInfo.avatar = JsonUtil.getStringValue("221", jSONObject);
                    userInfo.score = JsonUtil.getIntValue("15", jSONObject);
                    userInfo.uid = JsonUtil.getStringValue("1000", jSONObject);
                    users.add(userInfo);
                }
                onUsersLoaded(users);
            } else {
                onLoadFailed(msg);
            }
        } catch (JSONException e) {
            // A failure on any single entry discards the whole list rather than skipping that
            // entry.
            e.printStackTrace();
            onLoadFailed("");
        }
    }

    public abstract void onUsersLoaded(ArrayList<SayHiUserInfo> users);

    public abstract void onLoadFailed(String msg);
}
