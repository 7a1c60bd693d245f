package com.cyvaza.belriza.jya_framework.config;

import com.cyvaza.belriza.jya_framework.DebugConfig;

/**
 * 接口路径
 */

public class ApiUrls {
    public static final String apiHost = DebugConfig.debugEnabled ?
            "http://api.alpha.example/" : "http://api.beta.example/";  //接口域名
    public static final String apiIndexUrl = apiHost + "appunit/index.php?"; //接口路径
    public static final String apiIndexPath = apiHost + "appunit/index.php"; //接口路径

    public static final String mobileServiceHost = DebugConfig.debugEnabled ?
            "http://mobile-app-service.alpha.example/" : "http://api.beta.example/mobile_service/";


    public static final String api2IndexUrl = DebugConfig.debugEnabled ?
            "http://api2.alpha.example/appunit/index.php?" : "http://api.beta.example/appunit/index.php?"; //接口路径


}
