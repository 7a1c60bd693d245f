/*
 * Stand-in for AndroidSocketClient's CharsetUtil (com.vilyever:AndroidSocketClient 3.0.3, not served
 * by any registry). Written from SocketService's calls.
 */
package com.vilyever.socketclient.util;

import java.nio.charset.Charset;

public class CharsetUtil {

    /** The text's bytes in the named charset; null text gives null. */
    public static byte[] stringToData(String text, String charsetName) {
        if (text == null) return null;
        return text.getBytes(Charset.forName(charsetName));
    }
}
