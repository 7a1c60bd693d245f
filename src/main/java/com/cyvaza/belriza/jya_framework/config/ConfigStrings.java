package com.cyvaza.belriza.jya_framework.config;

public class ConfigStrings {

    public static String appName;

    public static String appVersion;

    public static String appChannel;
}
