/*
 * Treats null, blank text and "null" in any letter case, with or without surrounding spaces, as
 * empty.
 */
package syvelio.mage.util;

import androidx.annotation.NonNull;

/**
 * 字符串工具类。
 */

public class StringUtils {

    public static boolean isEmpty(@NonNull String originalStr) {
        return originalStr == null || originalStr.trim().equals("") || originalStr.toLowerCase().trim().equals("null");
    }
}
