/*
 * Reads link URLs from JSON, preferring the "_13" keys over the plain ones. It returns an empty
 * string when neither key is present.
 */
package com.cyvaza.belriza.jya_framework.utils;

import org.json.JSONObject;

public class JsonLinkUtil {
    public static String getGoUrl(JSONObject json) {
        // has decides the branch, so a go_13 that is present but empty still wins over go.
        if (json.has("go_13")) {
            return json.optString("go_13");
        } else if (json.has("go")) {
            return json.optString("go");
        }
        return "";
    }

    public static String getLinkUrl(JSONObject json) {
        if (json.has("link_13")) {
            return json.optString("link_13");
        } else if (json.has("link")) {
            return json.optString("link");
        }
        return "";
    }
}
