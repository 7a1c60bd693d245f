/*
 * Parses one page of a user-list response from JSON and hands the result to one of three abstract
 * hooks that a subclass supplies. The retcode decides between an error, a token-expiry jump and a
 * normal list. Each array entry becomes a UserInfo read by numeric string keys, kept in response
 * order.
 */
package com.cyvaza.belriza.jya_features.focuser.callback;

import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注我的列表 - 请求回调函数
 */

public abstract class FocuserCallback extends ResponseHandler<PageRequest> {

    /**
     * retcode -1 goes to onRequestError. retcode -2 goes to interceptTokenExpired only when "jump" is
     * present, and is otherwise silent. Any other retcode, including a missing one (optInt gives
     * 0), is handled as a user list.
     */
    @Override
    public void onResponse(PageRequest request, String response)
    {
        JSONObject json = null;
        try
        {
            json = new JSONObject(response);
            int retcode = json.optInt("retcode");
            String msg = json.optString("msg");

            // retcode为-1时，表示请求意外错误
            if( retcode == -1 )
            {
                this.onRequestError(msg);
                return;
            }

            //retcode为-2时，表示请求被拦截
            if( retcode == -2 )
            {
                if( json.has("jump"))
                {
                    this.interceptTokenExpired(json.optString("jump"));
                }
                return;
            }

            // Each element of the "user" array fills a new UserInfo; the list keeps the order of
            // the response.
            JSONArray userJson = JsonUtil.getJsonArray(json,"user");
            ArrayList<UserInfo> userList = new ArrayList<UserInfo>();
            for(int i = 0; i < userJson.length();i++){
                JSONObject object = userJson.getJSONObject(i);
                UserInfo user = new UserInfo();

                user.uid = JsonUtil.getStringValue("1000",object);
                user.city = JsonUtil.getStringValue("2",object);
                user.avatar = JsonUtil.getStringValue("3",object);
                user.name = JsonUtil.getStringValue("221",object);
                user.mobile = JsonUtil.getStringValue("112",object);
                user.age = JsonUtil.getIntValue("21",object);
                user.passport = JsonUtil.getStringValue("1001",object);
                user.verifyState = JsonUtil.getIntValue("117",object);
                JsonUtil.getIntValue("244",object);
                int hasPhoto =  JsonUtil.getIntValue("1007",object);
                // Only an exact value of 1 counts as true; 0, any other number or a missing key
                // gives false.
                user.hasPhoto = hasPhoto == 1;

                userList.add(user);
            }

            // Called even when the array is empty; the presenter treats an empty page as the end
            // of the data.
            this.onUsersParsed(userList);
        } catch (JSONException e)
        {
            // If the JSON is malformed or an element is not an object, none of the three hooks is
            // called for this response.
            e.printStackTrace();
        }
    }

    /**
     * Receives the parsed page, which may be empty.
     */
    public abstract void onUsersParsed(ArrayList<UserInfo> users);
    /**
     * Receives the raw "jump" string, which is passed on unparsed.
     */
    public abstract void interceptTokenExpired(String tokenExpiredUrl);
    public abstract void onRequestError(String errMsg);
}
