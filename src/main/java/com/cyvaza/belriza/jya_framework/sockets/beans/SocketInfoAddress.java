/*
 * Holds the server address and port of the long-lived connection plus the user it logs in as, and
 * builds the JSON login string sent after connecting. getAuthInfo() picks the user builder when
 * userInfo is set and the visitor builder otherwise. Both builders read region, channel, locale
 * and app version through static helpers. The user builder also reads the saved password and login
 * type, and the partner token that matches that login type.
 */
package com.cyvaza.belriza.jya_framework.sockets.beans;

import android.provider.Settings;

import syvelio.mage.MageSdk;
import syvelio.mage.log.Logger;
import syvelio.mage.util.AppUtils;
import syvelio.mage.util.DeviceInfo;
import syvelio.mage.util.StringUtils;

import com.facebook.AccessToken;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ConfigStrings;
import com.cyvaza.belriza.jya_framework.crypto.Sha1Digest;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.RegionInfo;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 长连接
 */

public class SocketInfoAddress implements Serializable {

    public String addressIP;

    public int port;

    public UserInfo userInfo;

    public boolean isGroupChat = false;

    /**
     * 根据用户信息构造长连接地址
     */
    public SocketInfoAddress(UserInfo userInfo) {

        // The address comes from the user's backgroundImage field and the port from hobby, parsed
        // as a decimal int; an empty hobby leaves port at 0, and non-numeric text throws
        // NumberFormatException.
        this.addressIP = userInfo.backgroundImage;
        if (!StringUtils.isEmpty(userInfo.hobby)) {
            this.port = Integer.parseInt(userInfo.hobby);
        }
        this.userInfo = userInfo;
    }

    /**
     * Visitor login identifies the device by its device id and marks the session type in the s
     * field; any exception is printed, and the fields already put are still returned.
     */
    private static String buildVisitorAuthInfo() {

        String countryCode = RegionInfo.getCountryCode();
        String channel = RegionInfo.getChannel();

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("user", DeviceInfo.getDeviceId(MageSdk.getInstance().getApplication()));
            jsonObject.put("cid", countryCode);
            jsonObject.put("ver", AppUtils.getVersionName(MageSdk.getInstance().getApplication()));
            jsonObject.put("chanid", channel);
            jsonObject.put("s", "JyVisitor");
            jsonObject.put("lang", RegionInfo.getLocale());
        } catch (Exception e) {

            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * 获取长连接鉴权信息
     */
    public String getAuthInfo() {

        String authInfo;

        // The visitor branch runs only when the public userInfo field is null.
        if (userInfo != null) {

            Logger.log("NIO", "即将生成用户模式认证信息");
            authInfo = buildUserAuthInfo(userInfo, isGroupChat);

        } else {

            Logger.log("NIO", "即将生成访客模式认证信息");
            authInfo = buildVisitorAuthInfo();
        }

        // 认证信息含有令牌，只记录长度
        Logger.log("NIO", "认证信息长度: " + authInfo.length());

        return authInfo;
    }

    @Override
    public String toString() {
        return "SocketInfoAddress{" +
                "userInfo.uid=" + userInfo.uid +
                ", isGroupChat=" + isGroupChat +
                ", addressIP='" + addressIP + '\'' +
                ", port=" + port +
                '}';
    }

    /**
     * 如果是用户模式，这里拼出用户登录信息
     */
    private static String buildUserAuthInfo(UserInfo user, boolean isGroupChat) {

        String nameOrUid = user.hometown;

        // The digests are hex strings of the lowercased nameOrUid and of the stored password; both
        // are lowercased again and appended to a constant prefix, and the lowercased SHA-1 of that
        // string is sent as hash. getBytes() uses the platform default charset, so a different
        // charset gives a different hash for non-ASCII input.
        String pwdSha1 = new Sha1Digest().digestHex(nameOrUid.toLowerCase().getBytes());
        String pwdSha2 = new Sha1Digest().digestHex(SharedPrefsHelper.getPassword().getBytes());

        String hash = "placeholder-salt.example" + pwdSha1.toLowerCase() + pwdSha2.toLowerCase();
        String sha1 = new Sha1Digest().digestHex(hash.getBytes()).toLowerCase();

        // ANDROID_ID is sent in mid with an android_ prefix.
        String android_id = Settings.Secure.getString(MageSdk.getInstance().getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);


        JSONObject object = new JSONObject();
        try {
            object.put("user", user.uid + "");
            object.put("nameoruid", nameOrUid);
            object.put("hash", sha1);
            object.put("mid", "android_" + android_id);
            object.put("cid", RegionInfo.getCountryCode());
            object.put("ver", AppUtils.getVersionName(MageSdk.getInstance().getApplication()));
            object.put("clientid", RegionInfo.getCountryCode());
            object.put("channelid", RegionInfo.getChannel());
            object.put("token", UserSession.getUid());
            object.put("s", "jyovs");

            object.put("lang", RegionInfo.getLocale());

            // Login type 0 marks a normal login; 1 and 3 send the Facebook SDK's current access
            // token, 4 sends twitterToken and its secret, and 2 sends googleIdToken. In the
            // partner cases logtype and partner_plat are set only when the token exists, so a
            // missing token leaves logtype out.
            if (SharedPrefsHelper.getLoginType().equals("0")) {
                object.put("logtype", "normal");
            } else if (SharedPrefsHelper.getLoginType().equals("1") || SharedPrefsHelper.getLoginType().equals("3")) {
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                if (accessToken != null) {
                    object.put("partner_token", accessToken.getToken());
                    object.put("partner_plat", "1");
                    object.put("logtype", "partner");
                }
            } else if (SharedPrefsHelper.getLoginType().equals("4")) {
                if (ConfigStrings.twitterToken != null) {
                    object.put("partner_token", ConfigStrings.twitterToken);
                    object.put("partner_token_secret", ConfigStrings.twitterTokenSecret);
                    object.put("partner_plat", "4");
                    object.put("logtype", "partner");
                }
            } else if (SharedPrefsHelper.getLoginType().equals("2")) {
                if (ConfigStrings.googleIdToken != null) {
                    object.put("partner_token", ConfigStrings.googleIdToken);
                    object.put("partner_plat", "2");
                    object.put("logtype", "partner");
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return object.toString();

    }

}
