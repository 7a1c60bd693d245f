/*
 * Parses the server reply after posting a comment and routes it by retcode to one of three
 * abstract callbacks. A retcode of 1 turns the info object into a DynamicCommentBean whose author
 * is the logged-in user. A retcode of -1 passes the message to interceptTokenExpired, and -2 hands
 * the jump object to onJumpParsed.
 */
package com.cyvaza.belriza.jya_dynamics.detail.parser;

import syvelio.mage.net.request.HttpRequest;

import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicCommentBean;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CommentResultHandler extends ResponseHandler {

    @Override
    public void onResponse(HttpRequest request, String response) {
        try {

            JSONObject objResponse = new JSONObject(response);
            int status = objResponse.optInt("retcode");
            String msg = objResponse.optString("msg");

            // Any other retcode, including a missing one that optInt reads as 0, fires no
            // callback.
            if (status == -1) {
                interceptTokenExpired(msg);

            } else if (status == 1) {
                JSONObject json = JsonUtil.getJsonObject(objResponse, "info");
                DynamicCommentBean bean = new DynamicCommentBean();
                // The numeric id is turned into text, e.g. 57 becomes "57".
                bean.commentId = JsonUtil.getIntValue("id", json) + "";
                bean.content = JsonUtil.getStringValue("text", json);
                bean.createdAt = JsonUtil.getStringValue("created_at", json);

                // 评论者为当前登录用户
                JSONObject objUser = JsonUtil.getJsonObject(json, "user");
                bean.user = new UserInfo();
                // The uid comes from the session, not the response; only the remaining user fields
                // are read from the user object.
                bean.user.uid = UserSession.getUserId();
                bean.user.city = JsonUtil.getStringValue("2", objUser);
                bean.user.avatar = JsonUtil.getStringValue("3", objUser);
                bean.user.name = JsonUtil.getStringValue("221", objUser);

                this.onCommentParsed(bean);

            } else if (status == -2) {
                JSONObject objJump = JsonUtil.getJsonObject(objResponse, "jump");
                this.onJumpParsed(objJump);

            }

        } catch (JSONException e) {
            // A body that fails to parse is only printed, and no callback fires, so the caller
            // gets no result.
            e.printStackTrace();
        }
    }

    /**
     * 接口返回错误信息时的回调
     */
    public abstract void interceptTokenExpired(String msg);

    /**
     * 解析出评论数据后的回调
     */
    public abstract void onCommentParsed(DynamicCommentBean bean);

    /**
     * 获取到跳转的数据源之后的回调
     */
    public abstract void onJumpParsed(JSONObject jump);

}
