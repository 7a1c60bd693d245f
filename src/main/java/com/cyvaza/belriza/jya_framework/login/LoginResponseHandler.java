/*
 * Parses a login reply and routes it to one of two abstract callbacks that subclasses implement.
 * On retcode 1 it reads the token from the sign object and builds a UserInfo from the user object
 * via parseUserInfo. It then copies the socket object's ip and port into two UserInfo fields and
 * calls onLoginSuccess. Retcode -1 branches on errorcode. Every other outcome, including parse
 * failures, goes to interceptTokenExpired.
 */
package com.cyvaza.belriza.jya_framework.login;

import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 登录事件的处理器
 */
public abstract class LoginResponseHandler extends ResponseHandler<PageRequest> {


    /**
     * 构造方法
     *
     * @param username 用户名
     * @param password 密码
     */
    public LoginResponseHandler(String username, String password) {

    }

    /**
     * 响应成功后的回调
     *
     * @param request  请求
     * @param response 响应
     */



    @Override
    public void onResponse(PageRequest request, String response) {
        // Any exception, including a missing sign, user or socket object, is caught below and
        // reported through interceptTokenExpired.
        try {
            JSONObject object = new JSONObject(response);
            // optInt yields 0 when retcode is absent, so such a reply lands in the final else.
            int retcode = object.optInt("retcode");
            String msg = object.optString("msg");
            if (retcode == 1) {
                JSONObject signJson = JsonUtil.getJsonObject(object, "sign");
                String token = JsonUtil.getStringValue("token", signJson);
                JSONObject userJson = JsonUtil.getJsonObject(object, "user");
                UserInfo userInfo = parseUserInfo(userJson);
                JSONObject socketJson = JsonUtil.getJsonObject(object, "socket");
                // The socket ip and port are stored as given in backgroundImage and hobby.
                userInfo.backgroundImage = JsonUtil.getStringValue("ip", socketJson);
                userInfo.hobby = JsonUtil.getStringValue("port", socketJson);
                onLoginSuccess(userInfo, token);
            } else if (retcode == -1) {
                int errorCode = object.optInt("errorcode");
                // Only the event-bus branch calls neither abstract method; whatever subscribes to
                // that tag handles the outcome.
                if (errorCode == 1022) {
                    // For this errorcode the subclass receives onLoginSuccess with both arguments
                    // null, so implementations must accept a null UserInfo and a null token.
                    onLoginSuccess(null, null);
                } else if (errorCode == 1028) {
                    //发送重新刷新token通知
                    EventBus.getDefault().post("", "com.cyvaza.abroad.refresh.token.logout");
                } else {
                    // Error codes other than the two handled above pass the server message
                    // through.
                    interceptTokenExpired(msg);
                }
            } else {
                interceptTokenExpired(msg);
            }
        } catch (Exception e) {
            // A failed parse is reported to the subclass as a login failure.
            e.printStackTrace();
            // getMessage can return null, so interceptTokenExpired may receive null.
            interceptTokenExpired(e.getMessage());
        }
    }

    /**
     * 根据登录接口返回结果完成用户信息解析
     */
    public static UserInfo parseUserInfo(JSONObject userJson) {
        // Public and static, so callers outside the handler can build a UserInfo from a user
        // object of the same shape.
        UserInfo userInfo = new UserInfo();
        userInfo.uid = JsonUtil.getStringValue(String.valueOf(1000), userJson);
        userInfo.hometown = JsonUtil.getStringValue(String.valueOf(1), userJson);
        userInfo.city = JsonUtil.getStringValue(String.valueOf(2), userJson);
        userInfo.avatar = JsonUtil.getStringValue(String.valueOf(3), userJson);
        userInfo.age = JsonUtil.getIntValue(String.valueOf(21), userJson);
        userInfo.wechat = JsonUtil.getStringValue(String.valueOf(6), userJson);
        userInfo.email = JsonUtil.getStringValue(String.valueOf(5), userJson);
        userInfo.occupation = JsonUtil.getIntValue(String.valueOf(115), userJson);
        userInfo.name = JsonUtil.getStringValue(String.valueOf(221), userJson);
        // The value is multiplied by 1000 as a long, so 1500 becomes 1500000.
        userInfo.lastActiveTime = JsonUtil.getLongValue(String.valueOf(8), userJson) * 1000L;
        userInfo.marriage = JsonUtil.getIntValue(String.valueOf(7), userJson);
        userInfo.income = JsonUtil.getIntValue(String.valueOf(232), userJson);
        userInfo.qq = JsonUtil.getStringValue(String.valueOf(1017), userJson);
        userInfo.signature = JsonUtil.getStringValue(String.valueOf(178), userJson);

        userInfo.school = JsonUtil.getStringValue(String.valueOf(1002), userJson);
        userInfo.company = JsonUtil.getStringValue(String.valueOf(1001), userJson);
        userInfo.avatarUrl = JsonUtil.getStringValue(String.valueOf(1003), userJson);

        // Key 1016 is collapsed to 1 when positive, otherwise 0. For
        // example, 3 gives 1, and 0 or -2 gives 0.
        userInfo.salary = JsonUtil.getIntValue(String.valueOf(1016), userJson) > 0 ? 1 : 0;
        userInfo.nationality = JsonUtil.getStringValue(String.valueOf(1028), userJson);
        userInfo.visaStatus = JsonUtil.getStringValue(String.valueOf(1029), userJson);
        // incomeRange keeps the whole user object serialized as a JSON string, and a null userJson
        // makes this call throw.
        userInfo.incomeRange = userJson.toString();
        return userInfo;
    }


    /**
     * 登录成功的回调
     *
     * @param userInfo 用户信息
     * @param token    用户的Token
     */
    public abstract void onLoginSuccess(UserInfo userInfo, String token);


    /**
     * 登录失败时的处理
     */
    public abstract void interceptTokenExpired(String message);

}
