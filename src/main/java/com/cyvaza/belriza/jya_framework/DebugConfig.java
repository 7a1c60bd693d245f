/*
 * Holds two public, mutable static switches, both true by default.
 */
package com.cyvaza.belriza.jya_framework;

public class DebugConfig {

    public static boolean debugEnabled = true;

    public static boolean traceEnabled = true;

}
