/*
 * Holds sign-in token strings in static fields, which are null until assigned.
 */
package com.cyvaza.belriza.jya_framework.config;

public class ConfigStrings {

    public static String twitterToken;

    public static String twitterTokenSecret;

    public static String googleIdToken;
}
