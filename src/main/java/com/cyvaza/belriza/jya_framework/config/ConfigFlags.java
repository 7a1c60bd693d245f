/*
 * Holds one global mutable flag, which is false until a caller sets it.
 */
package com.cyvaza.belriza.jya_framework.config;

public class ConfigFlags {

    public static boolean isEnabled = false;
}
