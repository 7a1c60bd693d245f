/*
 * Reads the relation-list reply and routes it to one of three hooks that a subclass fills in:
 * error, jump, or the parsed list. The retcode picks the branch: -1 and -2 stop early, and any
 * other value, including a missing one, goes on to read the "data" array. Transport and HTTP
 * errors reach the same error hook after the base class has handled them.
 */
package com.cyvaza.belriza.jya_features.seen;

import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the relation-list reply into SeenUserBean items and sends every failure path to onRequestError.
 */
public abstract class SeenCallback extends ResponseHandler<PageRequest> {

    @Override
    public void onResponse(PageRequest httpRequest, String response) {

        try {
            JSONObject responseJson = new JSONObject(response);
            // optInt gives 0 when "retcode" is absent, so such a reply is parsed as a list.
            int retCode = responseJson.optInt("retcode");
            String message = responseJson.optString("msg");

            // 失败逻辑
            if (retCode == -1) {
                onRequestError(message);
                return;
            }

            // 需要跳转的情况
            if (retCode == -2) {

                if (responseJson.has("jump")) {

                    String jump = responseJson.optString("jump");

                    // 拦截下来，做跳转
                    interceptTokenExpired(jump);
                }
                // With retcode -2 but no "jump" key, no hook runs at all.
                return;
            }



            JSONArray jsonArray = JsonUtil.getJsonArray(responseJson, "data");
            ArrayList<SeenUserBean> arrayList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject beginObj = jsonArray.getJSONObject(i);
                SeenUserBean bean = new SeenUserBean();

                // Without "visittime" the bean keeps its default value.
                if (beginObj.has("visittime")) {
                    bean.lastVisitTime = beginObj.optLong("visittime");
                }
                // Entries without "user" are dropped, so three entries with one missing "user"
                // yield two beans.
                if (beginObj.has("user")) {
                    JSONObject jsonObject = JsonUtil.getJsonObject(beginObj, "user");
                    // User fields are read by numeric string keys, with one key per bean field.
                    bean.avatar = JsonUtil.getStringValue("3", jsonObject);

                    bean.name = JsonUtil.getStringValue("221", jsonObject);
                    bean.mobile = JsonUtil.getStringValue("112", jsonObject);
                    bean.age = JsonUtil.getIntValue("21", jsonObject);
                    JsonUtil.getStringValue("1002", jsonObject);
                    JsonUtil.getStringValue("1003", jsonObject);
                    bean.passport = JsonUtil.getStringValue("1001", jsonObject);
                    bean.verifyState = JsonUtil.getIntValue("117", jsonObject);
                    bean.uid = JsonUtil.getStringValue("1000", jsonObject);
                    arrayList.add(bean);
                }
            }

            // An empty "data" array still arrives here as an empty list, which the presenter reads
            // as the end of the data.
            onListLoaded(arrayList);

        } catch (JSONException e) {
            // After a parse error the reply is reported through onRequestError.
            e.printStackTrace();
            onRequestError(e.getMessage());
        }
    }

    @Override
    public void onError(String errorMsg) {
        // The base handling runs first, and then the message goes to onRequestError.
        super.onError(errorMsg);

        onRequestError(errorMsg);

    }

    @Override
    public void onErrorCode(int code, String errorMsg) {
        super.onErrorCode(code, errorMsg);

        // HTTP error codes also end up in onRequestError, with only the message passed on.
        onRequestError(errorMsg);

    }

    public abstract void onRequestError(String errorMsg);

    public abstract void interceptTokenExpired(String jump);

    public abstract void onListLoaded(ArrayList<SeenUserBean> arrayList);
}
