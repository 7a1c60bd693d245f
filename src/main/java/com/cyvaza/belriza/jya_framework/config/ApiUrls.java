/*
 * Builds the server endpoints from one choice made at class load. The belriza.server.url system
 * property wins when set; otherwise DebugConfig.debugEnabled picks a debug or a release domain.
 * The fields are static final, so the property must be set before ApiUrls is first used.
 */
package com.cyvaza.belriza.jya_framework.config;

import com.cyvaza.belriza.jya_framework.DebugConfig;

/**
 * 接口路径
 */

public class ApiUrls {
    /**
     * 服务器地址的设置(系统属性 belriza.server.url，例如本机的替身服务器)，没有设置时用下面的域名
     */
    public static final String serverUrl = System.getProperty("belriza.server.url");

    public static final String apiHost = serverUrl != null ? serverUrl : DebugConfig.debugEnabled ?
            "http://api.alpha.example/" : "http://api.beta.example/";  //接口域名
    /**
     * The two forms differ only in the trailing '?', so this one is ready for query parameters to
     * be appended.
     */
    public static final String apiIndexUrl = apiHost + "appunit/index.php?"; //接口路径
    public static final String apiIndexPath = apiHost + "appunit/index.php"; //接口路径

    public static final String mobileServiceHost = serverUrl != null ? serverUrl : DebugConfig.debugEnabled ?
            "http://mobile-app-service.alpha.example/" : "http://api.beta.example/mobile_service/";


    /**
     * With the property set, this reuses apiIndexUrl, so both index urls point at the same server.
     */
    public static final String api2IndexUrl = serverUrl != null ? apiIndexUrl : DebugConfig.debugEnabled ?
            "http://api2.alpha.example/appunit/index.php?" : "http://api.beta.example/appunit/index.php?"; //接口路径


}
