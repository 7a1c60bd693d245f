/*
 * Stand-in for OkGo 3.0.4's cookie.store.CookieStore (com.lzy.net:okgo, not served by any registry
 * here): where CookieJarImpl keeps the cookies.
 */
package com.lzy.okgo.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {

    void saveCookie(HttpUrl url, List<Cookie> cookies);

    /** The cookies, not expired, that are to be sent to the url. */
    List<Cookie> loadCookie(HttpUrl url);
}
