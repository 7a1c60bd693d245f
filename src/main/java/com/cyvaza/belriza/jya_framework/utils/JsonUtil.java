/*
 * Null-tolerant readers for org.json objects: typed getters that fall back to a default, parse
 * checks for JSON object and array strings, and array extractors. getString and getJsonObject look
 * up the key with a "_13" suffix before the plain key. The typed getters check only the plain key
 * through hasKey, which also turns a null object into the default.
 */
package com.cyvaza.belriza.jya_framework.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * For {"go":"a","go_13":"b"} with key "go" the result is "b"; with neither key present, or a
     * null object, it is "".
     */
    public static String getString(JSONObject json, String key) {
        if (null != json) {
            if (json.has(key + "_13")) {
                return json.optString(key + "_13");
            } else {
                return json.has(key) ? json.optString(key) : "";
            }
        }

        return "";
    }

    private static boolean hasKey(String key, JSONObject jsonObject) {
        if (null == jsonObject) {
            return false;
        }
        if (!jsonObject.has(key)) {
            return false;
        }
        return true;
    }

    public static String getStringValue(String key, JSONObject jsonObject) {
        return getStringValue(key, jsonObject, "");
    }

    /**
     * The hasKey guard returns defValue for a null object or a missing key before optString is
     * reached.
     */
    public static String getStringValue(String key, JSONObject jsonObject, String defValue) {
        if (!hasKey(key, jsonObject)) {
            return defValue;
        }
        return jsonObject.optString(key, defValue);
    }

    public static int getIntValue(String key, JSONObject jsonObject) {
        return getIntValue(key, jsonObject, 0);
    }

    /**
     * optInt coerces a numeric string such as "42" to 42 and returns defValue for a stored value
     * that cannot be read as a number.
     */
    public static int getIntValue(String key, JSONObject jsonObject, int defValue) {
        if (!hasKey(key, jsonObject)) {
            return defValue;
        }
        return jsonObject.optInt(key, defValue);
    }

    public static long getLongValue(String key, JSONObject jsonObject) {
        return getLongValue(key, jsonObject, 0);
    }

    public static long getLongValue(String key, JSONObject jsonObject, long defValue) {
        if (!hasKey(key, jsonObject)) {
            return defValue;
        }
        return jsonObject.optLong(key, defValue);
    }

    public static boolean getBooleanValue(String key, JSONObject jsonObject) {
        return getBooleanValue(key, jsonObject, false);
    }

    public static boolean getBooleanValue(String key, JSONObject jsonObject, boolean defValue) {
        if (!hasKey(key, jsonObject)) {
            return defValue;
        }
        return jsonObject.optBoolean(key, defValue);
    }

    /**
     * 判断字符串是否是一个标准的json数组.
     *
     * @param str json串.
     * @return true=是JSON数组.
     */
    public static boolean isJsonArray(String str) {
        // Only JSONException counts as "not an array"; any other Throwable is swallowed and the
        // method returns true.
        try {
            @SuppressWarnings("unused")
            JSONArray json = new JSONArray(str);
        } catch (JSONException e) {
            return false;
        } catch (Throwable e) {

        }
        return true;
    }

    /**
     * 判断字符串是否是一个标准的json对象.
     *
     * @param str json串.
     * @return true=是JSON对象.
     */
    public static boolean isJsonObject(String str) {
        // Same rule as isJsonArray: only a JSONException makes it return false.
        try {
            @SuppressWarnings("unused")
            JSONObject json = new JSONObject(str);
        } catch (JSONException e) {
            return false;
        } catch (Throwable e) {

        }
        return true;
    }

    /**
     * 获取json对象中指定key的JSON数组,不存在或不是数组时返回空数组.
     *
     * @param json json对象.
     * @param key  JSON数组的key.
     * @return JSON数组结果.
     */
    public static JSONArray getJsonArray(JSONObject json, String key) {
        if (null == json) {
            return new JSONArray();
        }
        if (!json.has(key)) {
            return new JSONArray();
        }
        // The stored value's string form is parsed first, then optJSONArray is read. A stored
        // JSONArray passes both steps, but a string value such as "[1,2]" passes the parse while
        // optJSONArray yields null for it, so an empty array comes back.
        if (isJsonArray(json.optString(key))) {
            JSONArray array = json.optJSONArray(key);
            return null != array ? array : new JSONArray();
        } else {
            return new JSONArray();
        }
    }

    /**
     * 获取json对象中指定key的子对象,优先取带"_13"后缀的key,都不存在时返回空对象.
     */
    public static JSONObject getJsonObject(JSONObject json, String key) throws JSONException {
        // Unlike getString there is no null check on json, and getJSONObject throws JSONException
        // when the stored value is not a JSON object.
        if (json.has(key + "_13"))
            return json.getJSONObject(key + "_13");
        else if (json.has(key)) {
            return json.getJSONObject(key);
        }
        return new JSONObject();
    }

    /**
     * 获取指定key的整数数组,key不存在时返回null.
     */
    public static int[] getIntArray(JSONObject obj, String str) {
        // Returns null when the key is missing or the value is not an array. If an element fails
        // getInt after allocation, the partly filled array is returned, so [1,"x",3] gives
        // [1,0,0].
        int[] index = null;
        if (obj.has(str)) {
            try {
                JSONArray js = obj.getJSONArray(str);
                index = new int[js.length()];
                for (int i = 0; i < index.length; i++) {
                    index[i] = js.getInt(i);
                }
            } catch (JSONException e) {
                syvelio.mage.log.Logger.error("json:" + obj.toString() + " get property:" + str + " error!");
            }
        }
        return index;
    }

    /**
     * 获取指定key的字符串数组,key不存在时返回null.
     */
    public static String[] getStringArray(JSONObject obj, String str) {

        // Same pattern as getIntArray: null when the key is missing or not an array, and entries
        // from a failing element onward stay null.
        String[] values = null;

        if (obj.has(str)) {
            try {
                JSONArray js = obj.getJSONArray(str);

                values = new String[js.length()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = js.getString(i);
                }
            } catch (JSONException e) {
                syvelio.mage.log.Logger.error("json:" + obj.toString() + " get property:" + str + " error!");
            }
        }
        return values;
    }
}
