/*
 * Parses a server reply as JSON and passes the result to subclasses. onSuccess receives the "fid"
 * value when "retcode" is 1. onFailure is called for any other code, and also when the text is not
 * valid JSON.
 */
package com.cyvaza.belriza.browser.callback;

import syvelio.mage.net.request.HttpRequest;

import com.cyvaza.belriza.jya_framework.request.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json回调
 */
public abstract class JsonResponseCallback extends ResponseHandler
{

    @Override
    public void onResponse(HttpRequest request, String response)
    {
        // 处理返回值数据
        try
        {
            JSONObject responseObject = new JSONObject(response);

            int retcode = responseObject.optInt("retcode");
            String msg = responseObject.optString("msg");

            // optInt yields 0 when "retcode" is absent, so a reply without it counts as a failure;
            // likewise optLong gives 0 if "fid" is missing.
            if (retcode == 1)
            {
                onSuccess(responseObject.optLong("fid"));
            }
            else
            {
                onFailure();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            onFailure();
        }

    }

    /**
     * 成功的回调
     *
     * @param fid 返回的fid
     */
    public abstract void onSuccess(long fid);

    /**
     * 失败的回调
     */
    public abstract void onFailure();
}
