/*
 * Keeps the current user and uid in static fields and writes each through to SharedPrefsHelper.
 * Reads then fall back to the stored values while memory holds nothing, as in a fresh process.
 */
package com.cyvaza.belriza.jya_framework.cache;

import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;

/**
 * 用户会话信息的缓存
 */
public class UserSession {

    private static UserInfo currentUser;

    private static String currentUid;
    /**
     * 设置用户信息
     */
    public static void setUser(UserInfo user) {
        currentUser = user;
        // 同时保存到SharedPreferences
        SharedPrefsHelper.saveUserInfo(user);
    }

    /**
     * 获取用户信息
     */
    public static UserInfo getUser() {
        // Memory wins. The stored copy is read only while no user has been set in this process, or
        // after clearUser.
        if (currentUser != null) {
            return currentUser;
        }
        // 如果内存中没有，尝试从SharedPreferences获取
        return SharedPrefsHelper.getUserInfo();
    }

    /**
     * 获取uid
     */
    public static String getUid() {
        // setUid stores the uid through setToken, so this fallback reads the same value back under
        // the token key.
        if (StringUtils.isEmpty(currentUid)) {
            return SharedPrefsHelper.getToken();
        } else {
            return currentUid;
        }
    }

    /**
     * 检查是否已登录
     */
    public static boolean isLoggedIn() {
        // Looks only at the in-memory user, so it is false even when getUser would return a stored
        // user.
        return currentUser != null;
    }

    /**
     * 清空用户信息
     */
    public static void clearUser() {
        currentUser = null;
        // an empty user removes the stored one, so getUser no longer falls back to it
        SharedPrefsHelper.saveUserInfo(new UserInfo());
    }

    public static void setUid(String uid) {
        currentUid = uid;
        SharedPrefsHelper.setToken(uid);
    }

    public static String getUserId(){
        // getUser runs twice here, and each call may read storage when memory is empty. A null
        // user gives a null id.
        if (getUser() != null){
            return getUser().uid;
        }

        return null;
    }
}
