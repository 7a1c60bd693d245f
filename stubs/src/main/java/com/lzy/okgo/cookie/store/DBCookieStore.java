/*
 * Stand-in for OkGo 3.0.4's cookie.store.DBCookieStore (com.lzy.net:okgo, not served by any registry
 * here): keeps the cookies in memory and persists them, per host, in SharedPreferences.
 */
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class DBCookieStore implements CookieStore {

    private final SharedPreferences prefs;
    /** host the cookies came from -> name@domain@path -> cookie */
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public DBCookieStore(Context context) {
        prefs = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
        for (String host : prefs.getAll().keySet()) {
            HttpUrl url = HttpUrl.get("http://" + host + "/");
            List<Cookie> saved = new ArrayList<>();
            for (String setCookie : prefs.getStringSet(host, new HashSet<String>())) {
                Cookie cookie = Cookie.parse(url, setCookie);
                if (cookie != null) {
                    saved.add(cookie);
                }
            }
            put(host, saved);
        }
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        Set<String> setCookies = new HashSet<>();
        for (Cookie cookie : put(url.host(), cookies).values()) {
            setCookies.add(cookie.toString());
        }
        prefs.edit().putStringSet(url.host(), setCookies).apply();
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Map<String, Cookie> hostCookies : cookies.values()) {
            for (Cookie cookie : hostCookies.values()) {
                if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    /** Replaces the host's cookies of the same name, domain and path; an expired one removes it. */
    private Map<String, Cookie> put(String host, List<Cookie> newCookies) {
        Map<String, Cookie> hostCookies = cookies.get(host);
        if (hostCookies == null) {
            hostCookies = new LinkedHashMap<>();
            cookies.put(host, hostCookies);
        }
        for (Cookie cookie : newCookies) {
            String key = cookie.name() + "@" + cookie.domain() + "@" + cookie.path();
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                hostCookies.put(key, cookie);
            } else {
                hostCookies.remove(key);
            }
        }
        return hostCookies;
    }
}
