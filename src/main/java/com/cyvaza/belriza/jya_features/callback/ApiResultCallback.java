/*
 * Turns a JSON reply into one of four callbacks chosen by its retcode, so subclasses only supply
 * the outcome handlers.
 */
package com.cyvaza.belriza.jya_features.callback;

import com.cyvaza.belriza.jya_framework.c.ChatMessages;
import com.cyvaza.belriza.jya_framework.layer.LayerManager;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求的通用回调处理类
 */
public abstract class ApiResultCallback extends ResponseHandler<PageRequest> {

    @Override
    public void onResponse(PageRequest request, String string) {

        try {
            JSONObject object = new JSONObject(string);
            // optInt gives 0 when retcode is missing or not a number, so such a reply takes the
            // error-code branch.
            int code = object.optInt("retcode");
            if (code == 1) {
                onSuccess();
            } else if (code == -2) {
                String goToLink = ChatMessages.getGo(object.optJSONObject("jump"));
                // A jump the LayerManager supports goes to onJump with the go link; any other jump
                // object goes to the inherited handleRouteJson.
                if (LayerManager.isSupportedCode(goToLink)) {
                    onJump(goToLink, object.optJSONObject("jump"));
                } else {
                    handleRouteJson(object.optJSONObject("jump"));
                }
            } else if (code == 0) { // retcode = 0时会返回一个error
                // getInt throws when error is absent; that JSONException is caught below and no
                // callback fires.
                int errorCode = object.getInt("error");
                onErrorCode(errorCode);
            } else {
                String tips = object.optString("msg");
                interceptTokenExpired(tips);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public abstract void onErrorCode(int code);

    public abstract void interceptTokenExpired(String msg);

    public abstract void onSuccess();

    public abstract void onJump(String goToLink, JSONObject jump);

}
