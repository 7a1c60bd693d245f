/*
 * Parses a user-list reply: retcode 1 builds a BlockedUser per userlist element and hands the list
 * to onLoaded, while any other retcode, or any exception during parsing, reaches
 * interceptTokenExpired with a message.
 */
package com.cyvaza.belriza.jya_features.callback;

import syvelio.mage.util.JsonUtils;

import com.cyvaza.belriza.jya_features.bean.BlockedUser;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户列表数据的解析
 */
public abstract class UserListCallback extends ResponseHandler<PageRequest> {

    @Override
    public void onResponse(PageRequest request, String string) {

        try {
            JSONObject object = new JSONObject(string);
            int code = object.optInt("retcode");
            String msg = JsonUtils.getString("msg", object);
            JsonUtils.getString("link_path", object);

            if (code == 1) {
                JSONArray ja = JsonUtils.getJsonArray(object, "userlist");
                List<BlockedUser> list = new ArrayList<>();
                // An empty userlist still calls onLoaded, with an empty list.
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    BlockedUser user = new BlockedUser();
                    // Each field is read from a key made by String.valueOf of a number, so 221
                    // becomes the key "221".
                    user.nickname = JsonUtils.getString(String.valueOf(221), jo);
                    user.age = JsonUtils.getString(String.valueOf(3), jo);
                    user.height = JsonUtils.getString(String.valueOf(21), jo);
                    user.city = JsonUtils.getString(String.valueOf(112), jo);
                    user.workplace = JsonUtils.getString(String.valueOf(117), jo);
                    user.avatarUrl = JsonUtils.getString(String.valueOf(1000), jo);
                    list.add(user);
                }
                // onLoaded runs inside the try, so an exception thrown by the subscriber is also
                // routed to interceptTokenExpired.
                onLoaded(list);
            } else {
                interceptTokenExpired(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Here the message is the exception's own text, which may be null.
            interceptTokenExpired(e.getMessage());
        }

    }

    public abstract void onLoaded(List<BlockedUser> users);

    public abstract void interceptTokenExpired(String msg);

}
