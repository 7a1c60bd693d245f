/*
 * Builds an InterceptBean from an intercept response. The "link" object supplies the title,
 * description and icon, and each entry of its "actions" list becomes a button. Parsed beans are
 * dismissed on click and cannot be cancelled by the back key or an outside touch.
 */
package com.cyvaza.belriza.jya_framework.layer.parser;

import com.cyvaza.belriza.jya_framework.layer.bean.InterceptBean;
import com.cyvaza.belriza.jya_framework.interceptor.beans.JY_ButtonInfo;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拦截层数据解析
 */
public class InterceptParser {

    public static InterceptBean parse(JSONObject jo) throws JSONException {

        // A null response yields a bean with the base defaults, not the stricter flags set below.
        if (jo == null) {
            return new InterceptBean();
        }

        InterceptBean bean = new InterceptBean();
        bean.setDismissOnClick(true);
        bean.setCancelable(false);
        bean.setCanceledOnTouchOutside(false);

        // LINK
        JSONObject link = JsonUtil.getJsonObject(jo, "link");

        bean.setTitle(JsonUtil.getStringValue("title", link));
        bean.setContent(JsonUtil.getStringValue("desc", link));
        bean.setIcon(JsonUtil.getStringValue("icon", link));

        if (link.has("actions")) {
            // "actions" is read as a string and parsed again, so it may be stored either as a JSON
            // array or as a string holding one; a value that is not an array throws JSONException
            // to the caller.
            JSONArray actions = new JSONArray(link.optString("actions"));
            if (actions.length() > 0) {
                for (int i = 0; i < actions.length(); i++) {
                    // Each entry must be a JSON object, since addButton reads from it directly.
                    JSONObject action = actions.optJSONObject(i);
                    addButton(action, bean);
                }
            }
        }

        return bean;
    }

    private static void addButton(JSONObject jo, InterceptBean bean) throws JSONException {
        JY_ButtonInfo mButton = new JY_ButtonInfo();
        // Missing keys fall back to org.json defaults: empty strings for title and params, and 0
        // for cmd, so such a button has no default action in the dialog.
        mButton.label = jo.optString("title");
        mButton.type = jo.optInt("cmd");
        mButton.target = jo.optString("params");
        bean.getButtons().add(mButton);
    }

}
