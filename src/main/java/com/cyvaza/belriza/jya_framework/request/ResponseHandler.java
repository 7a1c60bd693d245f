package com.cyvaza.belriza.jya_framework.request;

import android.content.Context;

import syvelio.mage.net.d;
import syvelio.mage.h.g.b_2;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseHandler<T extends b_2> extends d<T> {


    /**
     * token是否过期了
     */
    private boolean interceptTokenExpired(String response) throws JSONException {

        boolean isIntercept;

        JSONObject jsonObjectResponse = new JSONObject(response);
        int code = 8888;
        if (jsonObjectResponse.has("retcode")) {
            code = jsonObjectResponse.getInt("retcode");
        }

        if (code == -1025) {
            isIntercept = true;
            syvelio.mage.e.a_2.c("shouldIntercepteResponse(): Token过期");
            TokenManager.getInstance().enqueue((PageRequest) c());
        } else {
            syvelio.mage.e.a_2.c("shouldIntercepteResponse(): 不做拦截");
            isIntercept = false;

        }

        return isIntercept;
    }



    protected void openTarget(String go, String link){
        syvelio.mage.d.c.b_2 builder = new syvelio.mage.d.c.b_2(go);
        boolean isJson = syvelio.mage.k.d.b(link);
        if (isJson) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(link);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (jsonObject != null) {
                builder.a(new syvelio.mage.d.d.a_2(jsonObject));
            }
        } else {
            builder.b("link", link);
        }
        if (c().g() != null) {
            builder.a(c().g());
        } else if (c().m() != null) {
            builder.a(c().m());
        } else if (c().h() != null) {
            builder.a((Context) c().h());
        }
    }

    @Override
    public boolean b(T request, String response) {
        try {
            if (syvelio.mage.k.d.b(response)) {
                if (interceptTokenExpired(response)) {
                    return false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return true;
    }
    protected void handleRouteJson(JSONObject json) {
        String actionType = json.optString("go");
        String actionLink = json.optString("link");
        openTarget(actionType, actionLink);
    }


    /**
     * 自动扔出token无效异常，错误异常，还是请求失败
     *
     * @param errorCode 错误码
     * @param errorMsg  详细错误
     */
    @Override
    public void a(int errorCode, String errorMsg) {
        super.a(errorCode, errorMsg);

        if (errorCode == -10001) {//Token过期
            onTokenInvalid(errorMsg);
        } else if (errorCode == -10000) { //特殊错误码
            onErrorCode(b(), errorMsg);
        } else { //其他错误
            onError(errorMsg);
        }
    }

    /**
     * Token失效
     */
    public void onTokenInvalid(String errorMsg) {

    }

    /**
     * 特殊错误码
     */
    public void onErrorCode(int errorCode, String errorMsg) {

    }

    /**
     * 其他错误
     */
    public void onError(String errorMsg) {

    }
}
