package com.cyvaza.belriza.jya_message.comment.proxy;

import syvelio.mage.log.Logger;

import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;
import com.cyvaza.belriza.jya_message.comment.bean.CommentMessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a paged comment-list response into CommentMessage beans. Each call ends in exactly one of
 * the two callbacks, unless the JSON fails to parse.
 */
public abstract class CommentListParser extends ResponseHandler<PageRequest> {
    @Override
    public void onResponse(PageRequest request, String response) {
        Logger.log("Coder","DynamicMessageProxy.DynamicMessageProxy="+response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.optString("msg");
            int retCode = jsonObject.optInt("retcode");
            // Any retcode other than 1 goes to onLoadFailed and no list is delivered. A
            // missing retcode reads as 0, so it is treated the same way.
            if (retCode != 1) {
                onLoadFailed(msg);
                return;
            }

            JSONArray data = JsonUtil.getJsonArray(jsonObject, "data");
            ArrayList<CommentMessage> beans = new ArrayList<>();
            int commentCount = JsonUtil.getIntValue("msgcount", jsonObject);
            if (data.length() > 0) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject itemObject = data.getJSONObject(i);
                    CommentMessage bean = new CommentMessage();
                    bean.setId(JsonUtil.getIntValue("msgid", itemObject));
                    bean.setContent(JsonUtil.getStringValue("showcontent", itemObject));
                    bean.setTime(JsonUtil.getStringValue("insertTime", itemObject));
                    bean.setDynamicId(JsonUtil.getStringValue("id", itemObject));
                    bean.setExtraInfo(JsonUtil.getStringValue("receiveid", itemObject));
                    JSONObject user = JsonUtil.getJsonObject(itemObject, "user");
                    bean.setUserId(JsonUtil.getStringValue("1000", user));
                    bean.setTagInfo(JsonUtil.getStringValue("2", user));
                    bean.setName(JsonUtil.getStringValue("3", user));
                    bean.setAvatarUrl(JsonUtil.getStringValue("221", user));
                    beans.add(bean);
                }
            }
            // Runs even when "data" is empty, so the subclass gets the count with an empty list.
            onCommentsLoaded(commentCount, beans);
        } catch (JSONException e) {
            e.printStackTrace();
            onLoadFailed("");
        }
    }

    public abstract void onCommentsLoaded(int count, ArrayList<CommentMessage> beans);

    public abstract void onLoadFailed(String msg);
}
