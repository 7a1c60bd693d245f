/*
 * Base response callback that adds token-expiry handling and route opening to ResponseCallback.
 * handleError parses a JSON body; a "retcode" of -1025 hands the request to TokenManager to be
 * refreshed and resent, and returns false. onError splits errors by code into three hooks, which
 * are empty by default for subclasses to override. openTarget builds a route from a "go" target
 * and a "link" value and opens it from the request's activity, fragment or context.
 */
package com.cyvaza.belriza.jya_framework.request;


import syvelio.mage.net.ResponseCallback;
import syvelio.mage.net.request.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseHandler<T extends HttpRequest> extends ResponseCallback<T> {


    /**
     * token是否过期了
     */
    private boolean interceptTokenExpired(String response) throws JSONException {

        boolean isIntercept;

        JSONObject jsonObjectResponse = new JSONObject(response);
        // Default used when "retcode" is absent, so a body without that field never matches -1025
        // and is not intercepted.
        int code = 8888;
        if (jsonObjectResponse.has("retcode")) {
            code = jsonObjectResponse.getInt("retcode");
        }

        if (code == -1025) {
            isIntercept = true;
            syvelio.mage.log.Logger.debug("shouldIntercepteResponse(): Token过期");
            // The cast requires the request behind this callback to be a PageRequest; it is queued
            // for resending once a new token arrives.
            TokenManager.getInstance().enqueue((PageRequest) getRequest());
        } else {
            syvelio.mage.log.Logger.debug("shouldIntercepteResponse(): 不做拦截");
            isIntercept = false;

        }

        return isIntercept;
    }



    protected void openTarget(String go, String link){
        syvelio.mage.jump.route.RouteBuilder builder = new syvelio.mage.jump.route.RouteBuilder(go);
        boolean isJson = syvelio.mage.util.JsonUtils.isJsonObject(link);
        // A link that is a JSON object has all its keys copied into the route extras; any other
        // string is passed whole as the "link" extra.
        if (isJson) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(link);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // If parsing fails despite the JSON check, jsonObject stays null and the route opens
            // with no extras.
            if (jsonObject != null) {
                builder.putExtras(jsonObject);
            }
        } else {
            builder.putExtra("link", link);
        }
        // Start point priority is activity, then fragment, then context; if the request has none
        // of these, nothing is opened.
        if (getRequest().getActivity() != null) {
            builder.go(getRequest().getActivity());
        } else if (getRequest().getFragment() != null) {
            builder.go(getRequest().getFragment());
        } else if (getRequest().getContext() != null) {
            builder.go(getRequest().getContext());
        }
    }

    @Override
    public boolean handleError(T request, String response) {
        try {
            // Non-JSON bodies skip the expiry check and return true, as do JSON bodies with any
            // other retcode or that throw while parsing.
            if (syvelio.mage.util.JsonUtils.isJsonObject(response)) {
                if (interceptTokenExpired(response)) {
                    return false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return true;
    }
    /**
     * optString returns "" for missing keys, so a JSON without "go" or "link" still calls
     * openTarget with empty strings.
     */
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
    public void onError(int errorCode, String errorMsg) {
        // The parent handler runs first, before the code-specific hook.
        super.onError(errorCode, errorMsg);

        if (errorCode == -10001) {//Token过期
            onTokenInvalid(errorMsg);
        } else if (errorCode == -10000) { //特殊错误码
            // Forwards the value of getErrorCode() rather than the -10000 argument, so the hook
            // receives that specific code.
            onErrorCode(getErrorCode(), errorMsg);
        } else { //其他错误
            // Calls the one-argument overload, not this method, so there is no recursion.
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
