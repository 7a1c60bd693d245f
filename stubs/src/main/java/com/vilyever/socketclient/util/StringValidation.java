/*
 * Stand-in for AndroidSocketClient's StringValidation (com.vilyever:AndroidSocketClient 3.0.3, not
 * served by any registry). Written from SocketService's call.
 */
package com.vilyever.socketclient.util;

public class StringValidation {

    /** True when the whole text matches the pattern; null text never matches. */
    public static boolean validateRegex(String text, String regex) {
        return text != null && text.matches(regex);
    }
}
