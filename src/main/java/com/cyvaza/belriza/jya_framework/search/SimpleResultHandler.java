/*
 * Routes a status-only API response to one of three abstract callbacks. retcode 1 sends msg to
 * onSuccess, and -2 sends the jump object to onJump. Any other value, including 0 when retcode is
 * absent, sends msg to interceptTokenExpired.
 */
package com.cyvaza.belriza.jya_framework.search;

import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SimpleResultHandler extends ResponseHandler<PageRequest> {

    @Override
    public void onResponse(PageRequest request, String json_result) {
        try {
            JSONObject jsonObject = new JSONObject(json_result);
            //先获取retcode
            int retCode = jsonObject.optInt("retcode");
            //再获取msg的值
            String msg = jsonObject.optString("msg");
            if (retCode == 1) {//请求成功
                onSuccess(msg);
            } else if (retCode == -2) {
                // The jump object goes to the subclass as JsonUtil returns it, without inspection
                // here.
                JSONObject jumpObj = JsonUtil.getJsonObject(jsonObject, "jump");
                // 执行跳转动作
                onJump(jumpObj);
            } else {
                interceptTokenExpired(msg);
            }
        } catch (JSONException e) {
            // Malformed JSON is handled like a missing retcode.
            e.printStackTrace();
            interceptTokenExpired("");
        }
    }

    public abstract void onJump(JSONObject jumpParams);

    public abstract void interceptTokenExpired(String msg);

    public abstract void onSuccess(String succeedMsg);

}
