/*
 * Stores app, login, notification and per-user settings as key/value pairs in several private
 * SharedPreferences files. Each method fetches its file again from the application held by the
 * MageSdk singleton, so the class keeps no state of its own. Most values come in getter/setter
 * pairs that share one file name and key. Many keys embed the current user id from UserSession, so
 * a value written under one login is not seen after switching users, and the open and slide
 * counters also embed today's date. pushNotification keeps a five-slot notification history and
 * passes it to saveNotifications to write back. Setters use either commit, which writes to disk
 * before returning, or apply, which writes in the background.
 */
package com.cyvaza.belriza.jya_framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvaza.belriza.jya_framework.bean.EmptyBean;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.login.LoginResponseHandler;
import com.cyvaza.belriza.jya_framework.user.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import syvelio.mage.MageSdk;
import syvelio.mage.util.StringUtils;

public class SharedPrefsHelper {

    /**
     * Per-user counter in the "message" file, keyed "unreadNum" followed by the user id; returns 0
     * when nothing was stored for that user.
     */
    public static int getUnreadNum() {
        SharedPreferences sharePrefrences = MageSdk.getInstance().getApplication().getSharedPreferences("message", Context.MODE_PRIVATE);
        return sharePrefrences.getInt("unreadNum" + UserSession.getUserId(), 0);
    }

    /**
     * Uses commit, so the count is on disk when this returns; the key matches getUnreadNum only
     * while the same user id is active.
     */
    public static void setUnreadNum(int unreadNum) {
        SharedPreferences sharePrefrences = MageSdk.getInstance().getApplication().getSharedPreferences("message", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePrefrences.edit();
        editor.putInt("unreadNum" + UserSession.getUserId(), unreadNum);
        editor.commit();
    }

    /**
     * Records jsonStr in the five-slot history stored as notifiaction0 to notifiaction4, then
     * returns a new EmptyBean without setting anything on it.
     */
    public static EmptyBean pushNotification(String jsonStr) {
        EmptyBean emptyBean = new EmptyBean();
        ArrayList<String> notificationList = new ArrayList<String>();
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("notification", Context.MODE_PRIVATE);
        // index ends at the last slot whose text equals jsonStr, or -1 if none does; emptyIndex
        // ends at the first empty slot, or -1 when all five are filled.
        int index = -1;
        int emptyIndex = 0;
        for (int i = 0; i < 5; i++) {
            // Missing keys read as "", so a slot that was never written counts as empty in the
            // next loop.
            String string = share.getString("notifiaction" + i, "");
            notificationList.add(string);
            // The loop does not stop at a match, so when several slots hold jsonStr the last one
            // wins.
            if (string.equals(jsonStr)) {
                index = i;
            }
        }
        for (int i = 0; i < 5; i++) {
            if (StringUtils.isEmpty(notificationList.get(i))) {
                emptyIndex = i;
                break;
            } else {
                // Set on each filled slot, so if the loop ends without reaching an empty slot,
                // emptyIndex stays -1.
                emptyIndex = -1;
            }
        }
        // A repeat is moved to the end: slots [A,B,C,"",""] with jsonStr B become [A,C,"","",B],
        // and the list still has five entries.
        if (index != -1) {// 重复推送
            notificationList.remove(index);
            notificationList.add(jsonStr);
        } else {
            // With no repeat and no free slot, the entry at slot 0 is dropped: [A,B,C,D,E] plus F
            // becomes [B,C,D,E,F].
            if (emptyIndex == -1) {// 满了
                notificationList.remove(0);
                notificationList.add(jsonStr);
            } else {
                // Otherwise the first free slot is overwritten in place: [A,B,"","",""] plus C
                // becomes [A,B,C,"",""].
                notificationList.remove(emptyIndex);
                notificationList.add(emptyIndex, jsonStr);
            }
        }
        // Each branch above leaves exactly five elements, which saveNotifications reads by index.
        saveNotifications(notificationList);
        return emptyBean;
    }

    // Region Code DB
    public static String getRegionDbFileMd5() {
        // Returns "" until setRegionDbFileMd5 has stored a value; both methods use the "app_info"
        // file.
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE);
        return share.getString("region_db_file_md5", "");
    }

    public static void saveUserInfo(UserInfo info) {
        // Writes with commit under "userJson" in "login_info", the same key that getUserInfo
        // parses.
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putString("userJson", info.incomeRange);
        edit.commit();
    }

    /**
     * Reads the "userJson" string and builds a UserInfo with LoginResponseHandler.parseUserInfo.
     * When nothing was saved, the default "" is not valid JSON, so the JSONException branch
     * returns a new empty UserInfo instead of null.
     */
    public static UserInfo getUserInfo() {
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE);
        String userJson = share.getString("userJson", "");
        JSONObject jo = null;
        try {
            jo = new JSONObject(userJson);
            return LoginResponseHandler.parseUserInfo(jo);
        } catch (JSONException e) {
            e.printStackTrace();
            return new UserInfo();
        }
    }

    public static String getLoginType() {
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE);
        // The login type is a string that defaults to "0". getAccountLoginType below is a separate
        // int key that defaults to 1.
        return share.getString("login_type", "0");
    }

    public static void setLoginType(String mLoginType) {
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putString("login_type", mLoginType);
        edit.apply();
    }

    public static int getAccountLoginType() {
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE);
        return share.getInt("account_login_type", 1);
    }

    public static void setAccountLoginType(int accountLoginType) {
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putInt("account_login_type", accountLoginType);
        edit.apply();
    }

    public static void setAccount(String account) {
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putString("account", account);
        edit.apply();
    }

    public static String getAccount() {
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE);
        String account = share.getString("account", "");
        return account;
    }

    public static void setAvatar(String avatar) {
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putString("avatar", avatar);
        edit.apply();
    }

    public static String getAvatar() {
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE);
        String avatar = share.getString("avatar", "");
        return avatar;
    }

    public static void setGooglePushId(String pushToken) {
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putString("GooglePushId", pushToken);
        edit.apply();
    }

    public static String getGooglePushId() {
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE);
        String pushToken = share.getString("GooglePushId", "");
        return pushToken;
    }

    public static void setPassword(String password) {
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putString("password", password);
        edit.apply();
    }

    public static String getPassword() {
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE);
        String password = share.getString("password", "");
        return password;
    }

    public static void setNationCode(String nationCode) {
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putString("nationCode", nationCode);
        edit.apply();
    }

    public static String getNationCode() {
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE);
        String nationCode = share.getString("nationCode", "");
        return nationCode;
    }

    /**
     * Uses commit, so this blocks until the token is on disk, unlike most of the neighbouring
     * login setters, which use apply.
     */
    public static void setToken(String token) {
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putString("token", token);
        edit.commit();
    }

    public static String getToken() {
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE);
        // Returns "" when no token has been saved.
        String token = share.getString("token", "");
        return token;
    }

    public static void setAdjustId(String adjustId) {
        // Adjust and advertising ids live in "app_info" rather than "login_info" and are not
        // scoped to a user.
        SharedPreferences mSharePref = MageSdk.getInstance().getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = mSharePref.edit();
        edit.putString("adjust_id", adjustId);
        edit.apply();
    }

    public static String getAdjustId() {
        SharedPreferences mSharePref = MageSdk.getInstance().getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE);
        return mSharePref.getString("adjust_id", "");
    }

    public static void setGpsAdid(String adid) {
        SharedPreferences mSharePref = MageSdk.getInstance().getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = mSharePref.edit();
        edit.putString("gps_adid", adid);
        edit.apply();
    }

    public static String getGpsAdid() {
        SharedPreferences mSharePref = MageSdk.getInstance().getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE);
        return mSharePref.getString("gps_adid", "");
    }

    public static boolean isAutoLogin() {
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE);
        // Defaults to true, so auto login counts as on until setAutoLogin(false) has been stored.
        return share.getBoolean("isAutoLogin", true);
    }

    public static void setAutoLogin(boolean isAutoLogin) {
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putBoolean("isAutoLogin", isAutoLogin);
        edit.apply();
    }

    /**
     * The key is "setting_" + user id + "greeting_classify" with no separator, e.g. id 42 gives
     * "setting_42greeting_classify"; it defaults to 1 for a user who never set it.
     */
    public static int getGreetingClassify() {
        String userId = UserSession.getUserId();
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("setting_info", Context.MODE_PRIVATE);
        return share.getInt("setting_" + userId + "greeting_classify", 1);
    }

    public static void setGreetingClassify(int greetingClassify) {
        String userId = UserSession.getUserId();
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("setting_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putInt("setting_" + userId + "greeting_classify", greetingClassify);
        edit.apply();
    }

    /**
     * Same key layout as the classify setting but ending in "greeting_content"; returns "" until
     * set.
     */
    public static String getGreetingContent() {
        String userId = UserSession.getUserId();
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("setting_info", Context.MODE_PRIVATE);
        return share.getString("setting_" + userId + "greeting_content", "");
    }

    public static void setGreetingContent(String greetingContent) {
        String userId = UserSession.getUserId();
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("setting_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putString("setting_" + userId + "greeting_content", greetingContent);
        edit.apply();
    }

    /**
     * Keyed by the userId argument rather than the session user, as "isCloseCupid_" + userId in
     * "setting_info", and written with commit.
     */
    public static void setCloseCupid(String userId, boolean isClose) {
        SharedPreferences settingUpRecord = MageSdk.getInstance().getApplication().getSharedPreferences("setting_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settingUpRecord.edit();
        editor.putBoolean("isCloseCupid" + "_" + userId, isClose);
        editor.commit();
    }

    /**
     * Stores one user id per logged-in user under "topuser_" + session id; each call replaces the
     * previous value, and getTopUser returns "" when none was set.
     */
    public static void setTopUser(String userId) {
        String uid = UserSession.getUserId();
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putString("topuser_" + uid, userId);
        edit.commit();
    }

    public static String getTopUser() {
        String uid = UserSession.getUserId();
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE);
        String returnString = share.getString("topuser_" + uid, "");
        return returnString;
    }

    /**
     * Not scoped to a user, so one flag is shared by all logins in this install;
     * getRegisterInfoPrompt defaults to true.
     */
    public static void setRegisterInfoPrompt(boolean isPrompt) {
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putBoolean("register_info_prompt", isPrompt);
        edit.commit();
    }

    public static boolean getRegisterInfoPrompt() {
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE);
        return share.getBoolean("register_info_prompt", true);
    }

    public static void setRedPacket(boolean isRedPacket) {
        // Per-user flag under "red_packet_" + session id, written with commit and read back as
        // false when never set.
        String uid = UserSession.getUserId();
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putBoolean("red_packet_" + uid, isRedPacket);
        edit.commit();
    }

    public static boolean getRedPacket() {
        String uid = UserSession.getUserId();
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE);
        return share.getBoolean("red_packet_" + uid, false);
    }

    public static void setRegionDbFileMd5(String md5) {
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putString("region_db_file_md5", md5);
        edit.apply();
    }

    /**
     * getLocationInfo returns null rather than "" when nothing is stored, so callers have to
     * handle null.
     */
    public static void setLocationInfo(String info) {
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putString("location_info", info);
        edit.apply();
    }

    public static String getLocationInfo() {
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE);
        return share.getString("location_info", null);
    }

    /**
     * Per-user daily counter. The key is today's date as yyyy-MM-dd in the default time zone
     * followed by the user id, so the key changes at local midnight and the count falls back to 1.
     * Keys from earlier days remain in the file.
     */
    public static int getOpenCount() {
        String userId = UserSession.getUserId();
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("open_count", Context.MODE_PRIVATE);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return share.getInt(format.format(new Date()) + userId, 1);
    }

    /**
     * Builds the same date-plus-id key as getOpenCount, so a write just before midnight and a read
     * just after use different keys.
     */
    public static void setOpenCount(int openCount) {
        String userId = UserSession.getUserId();
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("open_count", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        edit.putInt(format.format(new Date()) + userId, openCount);
        edit.commit();
    }

    /**
     * Same daily key scheme as the open count, but in the "slide_count" file and with 0 as the
     * default.
     */
    public static int getSlideCount() {
        String userId = UserSession.getUserId();
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("slide_count", Context.MODE_PRIVATE);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return share.getInt(format.format(new Date()) + userId, 0);
    }

    public static void setSlideCount(int slideCount) {
        String userId = UserSession.getUserId();
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("slide_count", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        edit.putInt(format.format(new Date()) + userId, slideCount);
        edit.commit();
    }

    public static void setHasShowRedPacket(boolean isShow) {
        // Per-user flag under "has_show_red_packet_" + session id, kept apart from the red_packet_
        // flag above.
        String uid = UserSession.getUserId();
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putBoolean("has_show_red_packet_" + uid, isShow);
        edit.commit();
    }

    public static boolean getHasShowRedPacket() {
        String uid = UserSession.getUserId();
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE);
        return share.getBoolean("has_show_red_packet_" + uid, false);
    }

    /**
     * The who_follow_me, who_look_me, who_like_me and setting_net flags below share one pattern: a
     * per-user boolean in "app_info" keyed as prefix + session id, written with commit and read
     * with false as the default.
     */
    public static void setWhoFollowMe(boolean whoFollowMe) {
        String uid = UserSession.getUserId();
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putBoolean("who_follow_me_" + uid, whoFollowMe);
        edit.commit();
    }

    public static boolean getWhoFollowMe() {
        String uid = UserSession.getUserId();
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE);
        return share.getBoolean("who_follow_me_" + uid, false);
    }

    public static void setWhoLookMe(boolean whoLookMe) {
        String uid = UserSession.getUserId();
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putBoolean("who_look_me_" + uid, whoLookMe);
        edit.commit();
    }

    public static boolean getWhoLookMe() {
        String uid = UserSession.getUserId();
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE);
        return share.getBoolean("who_look_me_" + uid, false);
    }

    public static void setWhoLikeMe(boolean whoLikeMe) {
        String uid = UserSession.getUserId();
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putBoolean("who_like_me_" + uid, whoLikeMe);
        edit.commit();
    }

    public static boolean getWhoLikeMe() {
        String uid = UserSession.getUserId();
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE);
        return share.getBoolean("who_like_me_" + uid, false);
    }

    public static void setSettingNet(boolean settingNet) {
        String uid = UserSession.getUserId();
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putBoolean("setting_net_" + uid, settingNet);
        edit.commit();
    }

    public static boolean getSettingNet() {
        String uid = UserSession.getUserId();
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE);
        return share.getBoolean("setting_net_" + uid, false);
    }

    /**
     * Writes data entries 0 to 4 to slots notifiaction0 to notifiaction4, so data needs at least
     * five items or get throws IndexOutOfBoundsException; after staging, the caller's list is
     * cleared.
     */
    public static void saveNotifications(ArrayList<String> data) {
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("notification", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        for (int i = 0; i < 5; i++) {
            edit.putString("notifiaction" + i, data.get(i));
        }
        data.clear();
        // apply returns before the disk write finishes, but later reads from this file in the same
        // process already see the new values.
        edit.apply();
    }

    /**
     * Kept in its own "percent_status" file, keyed "percent_status_" + user id; reads as false
     * until set.
     */
    public static void setPercentStatus(boolean status) {
        String userId = UserSession.getUserId();
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("percent_status", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putBoolean("percent_status_" + userId, status);
        edit.commit();
    }

    public static boolean getPercentStatus() {
        String userId = UserSession.getUserId();
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("percent_status", Context.MODE_PRIVATE);
        return share.getBoolean("percent_status_" + userId, false);
    }

    /**
     * Same pattern as the percent status, in its own "upload_status" file.
     */
    public static void setUploadStatus(boolean status) {
        String userId = UserSession.getUserId();
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("upload_status", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putBoolean("upload_status_" + userId, status);
        edit.commit();
    }

    public static boolean getUploadStatus() {
        String userId = UserSession.getUserId();
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("upload_status", Context.MODE_PRIVATE);
        return share.getBoolean("upload_status_" + userId, false);
    }

    /**
     * Takes the user id as an argument; the long is stored as given, and getLastCupidDate returns
     * 0 when none was saved for that id.
     */
    public static void setLastCupidDate(String userId, long date) {
        SharedPreferences settingUpRecord = MageSdk.getInstance().getApplication().getSharedPreferences("setting_sharedpre", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settingUpRecord.edit();
        editor.putLong("last_cupid_date" + "_" + userId, date);
        editor.commit();
    }

    public static long getLastCupidDate(String userId) {
        SharedPreferences tutorialSp = MageSdk.getInstance().getApplication().getSharedPreferences("setting_sharedpre", Context.MODE_PRIVATE);
        return tutorialSp.getLong("last_cupid_date" + "_" + userId, 0);
    }

    /**
     * The key joins the prefix, session id and caller key with no separator after the id, e.g. id
     * 42 and key "age" give "custom_match_content_42age". The getter needs the same key and takes
     * its own default.
     */
    public static void setCustomMatchContent(String key, boolean isShow) {
        String uid = UserSession.getUserId();
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("setting_sharedpre", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putBoolean("custom_match_content" + "_" + uid + key, isShow);
        edit.commit();
    }

    public static boolean getCustomMatchContent(String key, boolean defaultValue) {
        String uid = UserSession.getUserId();
        SharedPreferences share = MageSdk.getInstance().getApplication().getSharedPreferences("setting_sharedpre", Context.MODE_PRIVATE);
        return share.getBoolean("custom_match_content" + "_" + uid + key, defaultValue);
    }

}
